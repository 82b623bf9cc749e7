/*
 * Lets an address part travel between Android components as a Parcel. writeToParcel writes id then
 * name, the Parcel constructor reads them back in that order, and CREATOR rebuilds the object.
 */
package lv.pasts.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address part (county, city, street...) with its server id and display name.
 */
public class AddressEntity implements Parcelable {
    private String id;
    private String name;

    public AddressEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads must match the write order; swapping them would put the id into name.
     */
    protected AddressEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the field name CREATOR when unparcelling.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}
