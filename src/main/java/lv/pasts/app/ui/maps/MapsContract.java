package lv.pasts.app.ui.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

/**
 * MVP contract for the post office and post box map. The presenter loads the items near a point
 * that match a search text; in queue mode only offices that take queue tickets.
 */
public interface MapsContract {
    /**
     * MapsPresenter ends each load with showProgress(false), whether it delivered items or an
     * error.
     */
    interface View extends MvpView<MvpPresenter> {
        void showMapItems(List<MapItem> items);

        void showProgress(boolean show);

        void showError(Throwable e);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * A newer call replaces a load still running, so only the latest search reaches the view.
         */
        void loadMapItems(LatLng location, String query, boolean officesOnly, boolean inout);
    }
}
