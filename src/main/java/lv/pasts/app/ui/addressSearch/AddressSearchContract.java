/*
 * Pairs the address search view with its presenter. The presenter exposes a map from address level
 * to chosen id, which the view edits directly before it calls loadMapData. The presenter answers
 * through the view's showAddressEntities, onAddressIdLoaded, onAddressLoaded and showError
 * methods.
 */
package lv.pasts.app.ui.addressSearch;

import java.util.HashMap;
import java.util.List;

import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.AddressEntity;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface AddressSearchContract {
    interface View extends MvpView<MvpPresenter> {
        void showError(String error);
        void showError();
        void showAddressEntities(Address.Type type, List<AddressEntity> items);
        void onAddressIdLoaded(String addressId);
        void onAddressLoaded(Address address);
    }

    interface Presenter extends MvpPresenter<View> {
        HashMap<Address.Type, String> getCurrentState();

        void loadMapData();

        void setAddressId(Address address, String countyId);
    }
}
