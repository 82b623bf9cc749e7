/*
 * Shows a map and a list of places of one kind and, in select mode, lets the user confirm one as a
 * redirect destination. onCreate reads the arguments and builds the list adapter, onViewCreated
 * starts the first load, and onResume requests the map asynchronously and hooks the activity's
 * search field. The presenter answers through setMapMarkers, showProgress and showError. Once the
 * map is ready, setUpMaps draws any places already received and starts location updates, and each
 * accepted update recenters the map and reloads with the current search text. Taps on markers or
 * list rows open either a detail screen or the confirmation dialog.
 */
package lv.pasts.app.ui.redirectMap;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.mapItem.MapItemFragment;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;

public class RedirectMapFragment extends BaseMvpFragment implements RedirectMapContract.View, RedirectMapItemsAdapter.OnPlaceClickListener {

  /**
   * VIEW_TYPE_READ makes taps open MapItemFragment; VIEW_TYPE_SELECT makes them open the
   * confirmation dialog.
   */
  public static final int VIEW_TYPE_READ = 1;
  public static final int VIEW_TYPE_SELECT = 2;

  public static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";
  private int viewType;

  /**
   * The item type picks the load method, search hint, overlay visibility, dialog label and
   * Destination.Type. Load calls fall back to post offices for any other value, while the dialog
   * label and Destination.Type fall back to the TYPE_CIRCLE case.
   */
  public static final int TYPE_CIRCLE = 1;
  public static final int TYPE_POST = 2;
  public static final int TYPE_PARCEL = 3;

  public static final String ARG_ITEM_TYPE = "ARG_ITEM_TYPE";
  int itemType;

  @Inject RedirectMapContract.Presenter presenter;

  /**
   * Camera target at zoom 5.8 used before any location fix arrives.
   */
  public static final LatLng LOCATION_CENTER_OF_LATVIA = new LatLng(56.97, 23.80);
  /**
   * Last accepted position. It is null until the first fix and serves as the reference point for
   * the 50 m filter.
   */
  private LatLng userLocation;
  private RedirectMapItemsAdapter adapter;

  private Observable<LatLng> observableLocation;

  private SupportMapFragment mapFragment;
  private GoogleMap googleMap;
  /**
   * Latest list from the presenter, kept so setUpMaps can draw markers that arrived before the
   * map.
   */
  private List<Place> shownPlaces;

  private FusedLocationProviderClient mFusedLocationClient;
  private LocationRequest mLocationRequest;
  private LocationCallback mLocationCallback;
  /**
   * Set on the first location result, even one the distance filter then discards, and passed to
   * MapItemFragment.
   */
  private boolean isLocationAvailable = false;
  /**
   * Null until the user types; location-triggered reloads reuse it.
   */
  private String currentSearch;

  @BindView(R.id.info_overlay) TextView infoOverlayTv;
  @BindView(R.id.loadingProgress) ProgressBar progressBar;
  @BindView(R.id.item_list) RecyclerView itemListView;
  private MapMarkerPopupAdapter infoWindowAdapter;
  private MainActivity mainActivity;

  /**
   * Hides the keyboard on Enter or Done; returning true consumes every editor action, including
   * others.
   */
  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
      if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
        MainActivity.hideKeyboard(mainActivity);
      }
      return true;
    }
  };

  @Override
  public int getContentLayout() {
    return R.layout.fragment_redirect_map;
  }

  @Override
  public void injecting(final ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public MvpPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Without arguments the defaults are TYPE_POST and VIEW_TYPE_SELECT; a bundle lacking a key
    // yields 0, which matches neither constant.
    itemType = arguments != null ? arguments.getInt(ARG_ITEM_TYPE) : RedirectMapFragment.TYPE_POST;
    viewType = arguments != null ? arguments.getInt(ARG_VIEW_TYPE) : RedirectMapFragment.VIEW_TYPE_SELECT;

    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());

    adapter = new RedirectMapItemsAdapter(itemType, this);
  }

  /**
   * Returns without registering anything when both location permissions are missing. Updates
   * arrive on the looper of the calling thread.
   */
  void requestLocation() {
    if (ActivityCompat.checkSelfPermission(mainActivity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(mainActivity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    mLocationRequest = new LocationRequest();
    // Requests updates about every 120000 ms, but accepts them as often as every 60000 ms.
    mLocationRequest.setInterval(TimeUnit.MINUTES.toMillis(2));
    mLocationRequest.setFastestInterval(TimeUnit.MINUTES.toMillis(1));
    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


    mLocationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        // Set before the distance check, so a filtered result still marks location as available.
        isLocationAvailable = true;

        // Ignore updates closer than 50 m to the last known position
        if (userLocation != null) {
          // For example, a fix 30 m from the stored position is dropped with no reload, while one
          // 80 m away replaces it.
          if(location.distanceTo(getLocation(userLocation)) < 50f) {
            return;
          }
        }
        userLocation = new LatLng(location.getLatitude(), location.getLongitude());
        userLocation = new LatLng(location.getLatitude(), location.getLongitude());

        if (googleMap != null) {
          // Zoom 12 is much closer than the 5.8 used for the initial view of the whole country.
          googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 12f));
        }
        // The presenter gets the new location before the reload for the current item type and
        // search is requested.
        presenter.updateLocation(location);
        if (itemType == TYPE_CIRCLE) presenter.loadFillingStations(currentSearch);
        else if (itemType == TYPE_PARCEL) presenter.loadParcelMachines(currentSearch);
        else presenter.loadPostOffices(currentSearch);
        adapter.updateLocation(location);
      }
    };
    // onPause removes updates using the callback stored in mLocationCallback.
    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // Kept only when the host is MainActivity, and cleared in onDetach.
    if (context instanceof MainActivity) mainActivity = (MainActivity) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.mainActivity = null;
  }


  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The info overlay is shown only for TYPE_CIRCLE.
    infoOverlayTv.setVisibility(itemType == TYPE_CIRCLE ? View.VISIBLE : View.GONE);
    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    mainActivity.permissionGranted();
    // First load uses a null search string and runs before any location fix.
    if (itemType == TYPE_CIRCLE) presenter.loadFillingStations(null);
    else if (itemType == TYPE_PARCEL) presenter.loadParcelMachines(null);
    else presenter.loadPostOffices(null);
    itemListView.setHasFixedSize(true);
    itemListView.setLayoutManager(new LinearLayoutManager(getContext()));

    itemListView.setAdapter(adapter);
  }

  @Override
  public void onResume(){
    super.onResume();
    // setUpMaps runs on every resume, restarting the location updates that onPause removed.
    mapFragment.getMapAsync(googleMap -> setUpMaps(googleMap));
    if (itemType == TYPE_CIRCLE) mainActivity.showMapSearch(getString(R.string.search_map_circlek));
    else if (itemType == TYPE_PARCEL) mainActivity.showMapSearch(getString(R.string.search_map_parcel));
    else mainActivity.showMapSearch(getString(R.string.search_map_hint_postoffice));
    // The activity's search field is shared, so these listeners are attached here and detached in
    // onPause, driving only the resumed fragment.
    mainActivity.mSearch.setOnEditorActionListener(editorActionListener);
    mainActivity.mSearch.addTextChangedListener(textWatcher);
    mainActivity.searchButton.setOnClickListener(view -> MainActivity.hideKeyboard(mainActivity));
    if(googleMap != null) mapFragment.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();

    if (mLocationCallback!=null) {
      mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }
    // Detaching keeps typing in another screen from triggering loads here.
    if (textWatcher != null) mainActivity.mSearch.removeTextChangedListener(textWatcher);

    mainActivity.mSearch.setOnEditorActionListener(null);
    mainActivity.searchButton.setOnClickListener(null);

    if (mapFragment != null) {
      mapFragment.onPause();
    }

  }

  /**
   * Builds a Location from a LatLng so distanceTo and MapItemFragment can use it; a null input
   * gives null, as before the first fix.
   */
  private Location getLocation(LatLng latLng) {
    if (latLng == null) return null;
    Location location = new Location("dummyprovider");
    location.setLatitude(latLng.latitude);
    location.setLongitude(latLng.longitude);
    return location;
  }

  /**
   * Either permission is enough to show the device's own location on the map.
   */
  private boolean isUserLocationEnabled() {
    return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager
        .PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager
        .PERMISSION_GRANTED;
  }

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
      // Every text change starts a new load with the full current text.
      currentSearch = editable.toString();
      if (itemType == TYPE_CIRCLE) presenter.loadFillingStations(currentSearch);
      else if (itemType == TYPE_PARCEL) presenter.loadParcelMachines(currentSearch);
      else presenter.loadPostOffices(currentSearch);

    }
  };

  @Override
  public void setMapMarkers(List<Place> places) {
    // Places that arrive before the map is ready fill the list now and the map once it is ready.
    shownPlaces = places;
    if (googleMap == null) {
      adapter.updateItems(places);
      return;
    }

    // Removes earlier markers before adding the new set; the click listener is replaced on each
    // call.
    googleMap.clear();
    // Returning false keeps the map's default marker behaviour of moving the camera and showing
    // the info window.
    googleMap.setOnMarkerClickListener(marker -> {
      if (viewType == VIEW_TYPE_READ) {
        if (mainActivity != null) {
          mainActivity.openProperFragment(MapItemFragment.newInstance((Place) marker.getTag(), getLocation(userLocation), isLocationAvailable), "MapItemFragment");
        }
        return false;
      } else {
        final Place place = (Place) marker.getTag();
        // The dialog label uses the TYPE_POST text for post offices and the TYPE_PARCEL text for
        // parcel machines, and the third text otherwise.
        ConfirmLocationDialogFragment.newInstance(itemType == TYPE_POST ? "Pasta nodaļa" : itemType == TYPE_PARCEL ? "Pakomāts" : "Circle K stacija", place.getName(), place.getAddress(), new ConfirmLocationDialogFragment.OnAcceptListener() {
          @Override
          public void onAccepted() {
            // Expects the destination fragment to be registered under this tag; popBackStack then
            // returns to it with the place set.
            RedirectChooseDestinationFragment fragment = ((RedirectChooseDestinationFragment) getFragmentManager().findFragmentByTag("RedirectChooseDestinationFragment"));
            Destination.Type type = Destination.Type.FILLING_STATION;
            if (itemType == TYPE_POST) {
              type = Destination.Type.POST_OFFICE;
            } else if (itemType == TYPE_PARCEL) {
              type = Destination.Type.PARCEL_MACHINE;
            }
            fragment.setRedirectMapItem(place, type);
            getFragmentManager().popBackStack();
          }
        }).showDialog(getChildFragmentManager());
      }
      return false;
    });
    // Each marker carries its Place as tag, which the click handler and popup adapter read back.
    for (Place place : places) {
      final Marker marker = googleMap.addMarker(new MarkerOptions().position(place.getCoordinate()));
      marker.setTag(place);
    }
    adapter.updateItems(places);
  }

  private void setUpMaps(GoogleMap googleMap) {

    this.googleMap = googleMap;
    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    googleMap.getUiSettings().setCompassEnabled(true);
    googleMap.getUiSettings().setZoomControlsEnabled(false);
    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);


    // Jumps immediately to the country view, while later location fixes animate the camera.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LOCATION_CENTER_OF_LATVIA, 5.8f));
    // Replays places that arrived before the map was ready.
    if (shownPlaces != null) setMapMarkers(shownPlaces);
    if (isUserLocationEnabled()) {
      googleMap.setMyLocationEnabled(true);
    }
    // Called after the markers are drawn, so the first fix reloads places on top of a populated
    // map.
    requestLocation();
  }

  @Override
  public void showProgress(final boolean show) {
    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showError(final Throwable e) {
    // Every error shows the same not-found toast; the throwable itself is not shown.
    Toast.makeText(getContext(), R.string.map_search_not_found, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onItemClick(Place mapItem) {
    // Mirrors the marker tap handling, but uses the Place from the tapped list row.
    if (viewType == VIEW_TYPE_READ) {
      if (mainActivity != null) {
        mainActivity.openProperFragment(
            MapItemFragment.newInstance(mapItem, getLocation(userLocation), isLocationAvailable), "MapItemFragment");
      }
    } else {
      ConfirmLocationDialogFragment.newInstance(itemType == TYPE_POST ? "Pasta nodaļa" : itemType == TYPE_PARCEL ? "Pakomāts" :
          "Circle K stacija", mapItem.getName(), mapItem.getAddress(), new ConfirmLocationDialogFragment.OnAcceptListener() {
        @Override
        public void onAccepted() {
          RedirectChooseDestinationFragment fragment = ((RedirectChooseDestinationFragment) getFragmentManager().findFragmentByTag("RedirectChooseDestinationFragment"));
          Destination.Type type = Destination.Type.FILLING_STATION;
          if (itemType == TYPE_POST) {
            type = Destination.Type.POST_OFFICE;
          } else if (itemType == TYPE_PARCEL) {
            type = Destination.Type.PARCEL_MACHINE;
          }
          fragment.setRedirectMapItem(mapItem, type);
          getFragmentManager().popBackStack();
        }
      }).showDialog(getChildFragmentManager());
    }
  }
}
