/*
 * Shows nearby post offices or post boxes both as a list and as map markers, fed from one shared
 * items list. onCreate reads the mode, onViewCreated runs a first search, and onResume loads the
 * map and hooks the activity's search field so each edit runs a new search. The presenter answers
 * through showMapItems, showProgress and showError. Location updates move the camera and repeat
 * the search around the new point, and a row tap and a marker tap both go through openItem.
 */
package lv.pasts.app.ui.maps;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static lv.pasts.app.ui.redirectMap.RedirectMapFragment.LOCATION_CENTER_OF_LATVIA;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.inout.fragments.InoutFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.mapItem.MapItemFragment;

/**
 * Map and list of post offices or post boxes near the user, or matching the text typed in the
 * activity's search field. In queue mode only offices that take queue tickets are listed, and a
 * tap opens the office's queue instead of its details.
 */
public class MapsFragment extends BaseMvpFragment implements MapsContract.View {

    /**
     * Argument keys: the first picks offices over post boxes and defaults to true when missing,
     * the second turns on queue mode and defaults to false.
     */
    private static final String ARG_OFFICES_OR_MAILBOXES = "officesOrMailboxes";
    private static final String ARG_INOUT = "inout";

    @Inject
    MapsContract.Presenter mapsPresenter;

    /**
     * Set once in onCreate from the arguments and passed unchanged to every search.
     */
    private boolean offices;
    private boolean inout;

    private ProgressBar progressBar;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private MapItemsAdapter adapter;
    /**
     * Shared by the adapter and the markers; starts empty and is only ever replaced whole by
     * showMapItems.
     */
    private List<MapItem> items = new ArrayList<>();

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Null until the first location update; while null, searches and the first camera position use
     * the centre of Latvia and rows hide the distance.
     */
    private LatLng userLocation;
    /**
     * Turns true on the first location update, even one ignored as too close, and is passed on to
     * the details screen.
     */
    private boolean isLocationAvailable = false;
    /**
     * Last text of the activity's search field; null until the user types, and passed as is to the
     * presenter.
     */
    private String currentSearch;

    /**
     * Set only when the host is MainActivity and cleared on detach; the search field hooks and
     * item opening are skipped while it is null.
     */
    private MainActivity mainActivity;

    /**
     * Enter or the keyboard's Done action only hides the keyboard, since the text watcher has
     * already searched on every edit; returning true consumes every editor action.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            MainActivity.hideKeyboard(mainActivity);
        }
        return true;
    };

    /**
     * Each change of the search text starts a new search, so typing "Riga" runs four searches; the
     * presenter drops all but the latest.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            currentSearch = editable.toString();
            loadItems();
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.fragment_maps;
    }

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return mapsPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        offices = arguments == null || arguments.getBoolean(ARG_OFFICES_OR_MAILBOXES, true);
        inout = arguments != null && arguments.getBoolean(ARG_INOUT, false);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        adapter = new MapItemsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.loadingProgress);
        RecyclerView itemList = view.findViewById(R.id.item_list);
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemList.setAdapter(adapter);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The first search usually runs before any location is known, so it is centred on Latvia
        // with no query.
        loadItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map can become ready after the view; setUpMaps runs then and draws whatever items
        // have already arrived.
        mapFragment.getMapAsync(this::setUpMaps);
        if (mainActivity != null) {
            mainActivity.showMapSearch(getString(offices ? R.string.search_map_hint_postoffice : R.string.search_map_hint_postbox));
            // Listeners are added here and removed in onPause, so the shared search field drives
            // this fragment only while it is in front and a resume does not stack a second copy of
            // the watcher.
            mainActivity.mSearch.setOnEditorActionListener(editorActionListener);
            mainActivity.mSearch.addTextChangedListener(textWatcher);
            mainActivity.searchButton.setOnClickListener(v -> MainActivity.hideKeyboard(mainActivity));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while paused; requestLocation starts them again once the map is
        // set up on the next resume.
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (mainActivity != null) {
            mainActivity.mSearch.removeTextChangedListener(textWatcher);
            mainActivity.mSearch.setOnEditorActionListener(null);
            mainActivity.searchButton.setOnClickListener(null);
        }
    }

    private void loadItems() {
        // Every search goes through here, so the location, text and mode always come from the
        // current fields.
        mapsPresenter.loadMapItems(userLocation != null ? userLocation : LOCATION_CENTER_OF_LATVIA, currentSearch, offices, inout);
    }

    private void setUpMaps(GoogleMap map) {
        googleMap = map;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Zoom 12 around the user when a location is known, otherwise a wider zoom of 5.8 over the
        // centre of Latvia.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation != null ? userLocation : LOCATION_CENTER_OF_LATVIA,
                userLocation != null ? 12f : 5.8f));
        // Markers carry their MapItem as tag, set in showMarkers; returning false keeps the map's
        // default handling of the tap as well.
        map.setOnMarkerClickListener(marker -> {
            openItem((MapItem) marker.getTag());
            return false;
        });
        // The my-location layer needs a granted location permission; without it the map still
        // works, centred on Latvia.
        if (isLocationPermitted()) {
            map.setMyLocationEnabled(true);
        }
        // Draws items that arrived before the map was ready, then asks for location updates.
        showMarkers();
        requestLocation();
    }

    private boolean isLocationPermitted() {
        return ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Location updates come about every 2 minutes; moves under 50 m are ignored. Each accepted
     * update moves the camera and repeats the current search around the new point.
     */
    private void requestLocation() {
        if (!isLocationPermitted()) {
            return;
        }
        LocationRequest request = new LocationRequest();
        request.setInterval(TimeUnit.MINUTES.toMillis(2));
        request.setFastestInterval(TimeUnit.MINUTES.toMillis(1));
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Location location = locationResult.getLastLocation();
                // Set before the distance check, so an update too close to the last point still
                // counts as a location being available.
                isLocationAvailable = true;
                // For example, a new fix 30 m from userLocation returns here, while one 80 m away
                // moves the camera and searches again.
                if (userLocation != null && location.distanceTo(toLocation(userLocation)) < 50f) {
                    return;
                }
                userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 12f));
                }
                // Redraws the current rows at once so their distances use the new point before the
                // new search answers.
                adapter.notifyDataSetChanged();
                loadItems();
            }
        };
        mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.myLooper());
    }

    /**
     * Turns a LatLng into a Location for distanceTo; null stays null, which openItem passes on
     * when no location is known yet.
     */
    private static Location toLocation(LatLng latLng) {
        if (latLng == null) return null;
        Location location = new Location("user");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    @Override
    public void showMapItems(List<MapItem> items) {
        // The adapter reads this field directly, so replacing it and then notifying is enough to
        // refresh the list.
        this.items = items;
        adapter.notifyDataSetChanged();
        showMarkers();
    }

    private void showMarkers() {
        // Before the map is ready the items are only kept; setUpMaps draws them later.
        if (googleMap == null) {
            return;
        }
        // Clears all markers first so a new search never leaves markers of the previous one.
        googleMap.clear();
        for (MapItem item : items) {
            Location location = item.getLocation();
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(item.getName())
                    .snippet(item.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(item.getOfficeType() == 1 ? R.drawable.map_postoffice : R.drawable.map_mailbox)));
            marker.setTag(item);
        }
    }

    /**
     * Queue mode opens the office's queue services; otherwise the item's details.
     */
    private void openItem(MapItem item) {
        if (mainActivity == null) {
            return;
        }
        if (inout) {
            // Queue mode opens the office by its queue id, not its map id.
            mainActivity.openProperFragment(InoutFragment.serviceCentreInstance(item.getInoutId(), mainActivity), "servicecentre");
        } else {
            // Hands over the user's location, which may be null, and whether any fix has arrived.
            mainActivity.openProperFragment(MapItemFragment.newInstance(item, toLocation(userLocation), isLocationAvailable), "MapItemFragment");
        }
    }

    @Override
    public void showProgress(boolean show) {
        // progressBar is set in onViewCreated; calls before then are ignored.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Every load failure shows the same not-found message, whatever the error.
        Toast.makeText(getContext(), R.string.map_search_not_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rows of row_redirect_place: name, address and the distance from the user when known.
     */
    private class MapItemsAdapter extends RecyclerView.Adapter<MapItemsAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_redirect_place, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MapItem item = items.get(position);
            // Office type 1 is a post office; any other value shows the post box icon.
            holder.type.setImageResource(item.getOfficeType() == 1 ? R.drawable.postal_service : R.drawable.map_mailbox);
            // An item with an empty name is shown under the generic post box title.
            holder.title.setText(item.getName().isEmpty() ? getString(R.string.map_fragment_mailbox) : item.getName());
            holder.address.setText(item.getAddress());
            holder.busy.setVisibility(View.GONE);
            if (userLocation != null) {
                // Over 1000 m shows kilometres as a float, else whole metres: 1523.4 m passes
                // 1.5234 to distance_km and 850.7 m passes 850 to distance_m; exactly 1000 m stays
                // in metres.
                float meters = toLocation(userLocation).distanceTo(item.getLocation());
                holder.distance.setText(meters > 1000 ? getString(R.string.distance_km, meters / 1000) : getString(R.string.distance_m, (int) meters));
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same with or without a
                // distance.
                holder.distance.setVisibility(View.INVISIBLE);
            }
            // Same path as a marker tap.
            holder.itemView.setOnClickListener(v -> openItem(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView type;
            final TextView title;
            final TextView address;
            final TextView busy;
            final TextView distance;

            Holder(View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.type);
                title = itemView.findViewById(R.id.title);
                address = itemView.findViewById(R.id.address);
                busy = itemView.findViewById(R.id.busy);
                distance = itemView.findViewById(R.id.distance);
            }
        }
    }
}
