/*
 * Stand-in for com.facebook.stetho.Stetho (the Stetho debugging bridge), which no registry here
 * serves. Only the member that the app calls; the debug bridge itself is not rebuilt, so this
 * initialises nothing.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {

    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
