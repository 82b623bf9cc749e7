/*
 * Stores a redirect destination's coordinates as two doubles and rebuilds them on each call, as a
 * LatLng for map code or as a Location. All values are fixed at construction.
 */
package lv.pasts.app.data.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * A parcel machine, filling station or post office that a parcel can be redirected to.
 */
public class Place {
    private String id;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private boolean busy;

    /**
     * coordinate must not be null; only its latitude and longitude are kept, not the object.
     */
    public Place(String id, String name, String address, LatLng coordinate, boolean busy) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = coordinate.latitude;
        this.lng = coordinate.longitude;
        this.busy = busy;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getCoordinate() {
        return new LatLng(lat, lng);
    }

    /**
     * Empty provider name, and a fresh object on each call, like getCoordinate.
     */
    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    public boolean isBusy() {
        return busy;
    }
}
