/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps): the
 * picture of a marker, here just the resource it names.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
