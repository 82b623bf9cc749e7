package lv.pasts.app.data.model;

/**
 * A redirect of a parcel to a new destination; price is in cents.
 */
public class Redirect {
    private String id;
    /**
     * In cents: 250 means 2.50.
     */
    private int price;
    private String packageId;
    private Address originalDestinationAddress;

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * May be null.
     */
    public Address getOriginalDestinationAddress() {
        return originalDestinationAddress;
    }
}
