/*
 * Receives either a loaded address id or a loaded Address, as forwarded by the address search
 * fragment.
 */
package lv.pasts.app.ui.addressSearch;

import lv.pasts.app.data.model.Address;

public interface AddressListener {
    void onAddressId(String addressId);
    void onAddress(Address address);
}
