/*
 * Holds one search result. Identity, type and position are fixed at construction, while the two
 * queue fields are set afterwards through their setters.
 */
package lv.pasts.app.data.model;

import android.location.Location;

/**
 * A post office (type 1) or mailbox from the "nearby" search. inoutId is -1 when the office takes
 * no queue tickets.
 */
public class MapItem {
    private final int id;
    private final int type;
    private final String name;
    private final String address;
    private final double lat;
    private final double lng;
    /**
     * Stays 0, not -1, until setInoutId is called, and hasInout stays false until it is set.
     */
    private int inoutId;
    private boolean hasInout;

    public MapItem(int id, int type, String name, String address, double lat, double lng) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the constructor's type argument, which is 1 for a post office.
     */
    public int getOfficeType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        // A new Location on each call with an empty provider name, so callers may change it
        // without affecting this item.
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    public int getInoutId() {
        return inoutId;
    }

    public void setInoutId(int inoutId) {
        this.inoutId = inoutId;
    }

    public boolean isHasInout() {
        return hasInout;
    }

    public void setHasInout(boolean hasInout) {
        this.hasInout = hasInout;
    }
}
