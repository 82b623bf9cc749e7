/*
 * Profile that is read-only except for the address, which setAddress replaces on this same object.
 */
package lv.pasts.app.data.model;

/**
 * The logged-in user's profile; paymentCard is the masked saved card, or null.
 */
public class User {
    private String id;
    private String name;
    private String surname;
    private String phone;
    private Address address;
    private String paymentCard;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPhone() {
        return phone;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Any code holding this User sees the new address, since this changes the object rather than
     * making a copy.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public String getPaymentCard() {
        return paymentCard;
    }
}
