package lv.pasts.app.data.model;

/**
 * Where a redirect goes: an address, or a place of one of the other types.
 */
public class Destination {
    private Type type;
    private Place place;
    private Address address;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * The value is both the server's destination type and the position in the destination
     * spinner (position 0 is the placeholder).
     */
    public enum Type {
        /**
         * Values 1 to 4 match spinner positions 1 to 4. Reordering or inserting a type shifts both
         * the server value and the spinner index.
         */
        ADDRESS(1),
        FILLING_STATION(2),
        POST_OFFICE(3),
        PARCEL_MACHINE(4);

        /**
         * Stored explicitly because ordinal() is one lower, e.g. ADDRESS has ordinal 0 and value
         * 1.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
