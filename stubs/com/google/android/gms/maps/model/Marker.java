/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps). Only the
 * members that the app calls: a marker keeps its options and a tag.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
