/*
 * Pairs the map-point detail view with its presenter. The presenter is asked through loadMapItem
 * to load data for a MapItem. The view toggles progress and fills itself either from a raw JSON
 * string or from an OfficeResponse.
 */
package lv.pasts.app.ui.mapItem;

import androidx.annotation.NonNull;

import lv.pasts.app.api.model.binary.OfficeResponse;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface MapItemContract {

    interface View extends MvpView<MvpPresenter> {

        void showProgress(boolean show);

        void parseResponse(@NonNull String response);

        void initOffice(OfficeResponse office);

    }

    interface Presenter extends MvpPresenter<View> {

        void loadMapItem(@NonNull MapItem mapItem);

    }

}
