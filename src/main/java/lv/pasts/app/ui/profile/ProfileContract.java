/*
 * Pairs the profile screen with its presenter. The presenter loads, edits and saves the user's
 * profile and payment card. It reports back through the view's callbacks for errors, save
 * availability, data display, a successful save and logout.
 */
package lv.pasts.app.ui.profile;

import lv.pasts.app.data.model.User;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface ProfileContract {
    interface View extends MvpView<MvpPresenter> {
        void error(String message);
        void canSaveData(boolean canSave);
        void showUserData(User user);
        void showDataSavedSuccess();
        void logout();
    }
    interface Presenter extends MvpPresenter<View> {
        void setAddressId(String addressId);
        void loadProfileData();
        void changeProfileData();
        void persistProfile();
        void deleteCard();
    }
}
