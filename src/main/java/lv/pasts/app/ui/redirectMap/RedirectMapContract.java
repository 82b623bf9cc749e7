/*
 * Defines the two sides of the redirect map screen. The view receives place lists, a progress flag
 * and errors. The presenter takes the user's location and the search text and loads one of three
 * place kinds. RedirectMapFragment implements View and calls one load method per request, chosen
 * by its item type.
 */
package lv.pasts.app.ui.redirectMap;

import android.location.Location;

import java.util.List;

import lv.pasts.app.data.model.Place;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface RedirectMapContract {
  interface View extends MvpView<MvpPresenter> {
    void setMapMarkers(List<Place> places);
    void showProgress(boolean visible);
    void showError(Throwable e);
  }

  interface Presenter extends MvpPresenter<RedirectMapContract.View> {
    void updateLocation(Location location);
    void loadFillingStations(String search);
    void loadParcelMachines(String search);
    void loadPostOffices(String search);
  }
}
