/*
 * Plain holder for one tracking event of a package: its description, where and when it happened,
 * any non-delivery reason and action, the country, whether it marks delivery, and a map point as a
 * Google Maps LatLng. Every value enters through the constructor and has its own getter and
 * setter. Nothing is validated, derived or copied, so nulls pass straight through, including a
 * null location.
 */
package lv.pasts.app.data.model;

import com.google.android.gms.maps.model.LatLng;

public class DeliveryEvent {
    private String nondeliveryReason;
    private String locationAddress;
    private String eventDescription;
    private String nondeliveryAction;
    private String country;
    private String packageId;
    private long eventTimestamp;
    private boolean delivered;
    private LatLng location;

    /**
     * Parameter order differs from field order: packageId comes first, delivered precedes
     * eventTimestamp, and location is last. With six String parameters in a row, a swapped
     * argument still compiles.
     */
    public DeliveryEvent(String packageId, String nondeliveryReason, String locationAddress, String eventDescription, String nondeliveryAction, String country, boolean delivered, long eventTimestamp, LatLng location) {
        this.nondeliveryReason = nondeliveryReason;
        this.locationAddress = locationAddress;
        this.eventDescription = eventDescription;
        this.nondeliveryAction = nondeliveryAction;
        this.country = country;
        this.packageId = packageId;
        this.delivered = delivered;
        this.eventTimestamp = eventTimestamp;
        this.location = location;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public String getNondeliveryReason() {
        return nondeliveryReason;
    }

    public void setNondeliveryReason(final String nondeliveryReason) {
        this.nondeliveryReason = nondeliveryReason;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(final String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(final String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getNondeliveryAction() {
        return nondeliveryAction;
    }

    public void setNondeliveryAction(final String nondeliveryAction) {
        this.nondeliveryAction = nondeliveryAction;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(final long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }


}
