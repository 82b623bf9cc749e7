/*
 * Shows the detail screen for one map point, which is either a MapItem (a post office or a
 * postbox) or a Place. The screen shows the point's address, its distance from the user and a map
 * marker; for a MapItem it also shows the schedule and phone. A factory stores the point and the
 * user's location in fields. onViewCreated then finds the child map and fills the labels from
 * those fields, and for a MapItem it asks the presenter to load more. The schedule and phone are
 * filled by parseResponse (from JSON) or by initOffice (from an OfficeResponse). Each onResume
 * requests the map again, the other lifecycle callbacks are passed on to the child map fragment,
 * and the call, navigate and ticket buttons act on the stored point and phone number.
 */
package lv.pasts.app.ui.mapItem;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.model.binary.OfficeResponse;
import lv.pasts.app.api.model.binary.WorkDay;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.inout.fragments.InoutFragment;
import lv.pasts.app.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands BaseMvpFragment its layout, presenter and injection hook through the overrides below.
 */
public class MapItemFragment extends BaseMvpFragment implements MapItemContract.View {

    /**
     * Set by MapItemFragment_MembersInjector when injecting runs; setupViews calls loadMapItem on
     * it, so it has to be set before the view is created.
     */
    @Inject
    MapItemContract.Presenter presenter;

    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.call)
    TextView mCall;
    @BindView(R.id.scheduleLabel)
    TextView mScheduleLabel;
    @BindView(R.id.monday)
    TextView mMonday;
    @BindView(R.id.mondayTime)
    TextView mMondayTime;
    @BindView(R.id.tuesday)
    TextView mTuesday;
    @BindView(R.id.tuesdayTime)
    TextView mTuesdayTime;
    @BindView(R.id.wednesday)
    TextView mWednesday;
    @BindView(R.id.wednesdayTime)
    TextView mWednesdayTime;
    @BindView(R.id.thursday)
    TextView mThursday;
    @BindView(R.id.thursdayTime)
    TextView mThursdayTime;
    @BindView(R.id.friday)
    TextView mFriday;
    @BindView(R.id.fridayTime)
    TextView mFridayTime;
    @BindView(R.id.saturday)
    TextView mSaturday;
    @BindView(R.id.saturdayTime)
    TextView mSaturdayTime;
    @BindView(R.id.sunday)
    TextView mSunday;
    @BindView(R.id.sundayTime)
    TextView mSundayTime;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.workingHours)
    RelativeLayout mWorkingHours;
    @BindView(R.id.takeTicket)
    TextView mTakeTicketButton;
    @BindView(R.id.navigationButtons)
    LinearLayout mNavigationButtons;
    @BindView(R.id.navSep)
    View mNavSep;
    @BindView(R.id.navigationButtonsBox)
    RelativeLayout mNavigationButtonsBox;
    @BindView(R.id.navigate)
    TextView mNavigate;
    /**
     * Overlay switched on and off by showProgress.
     */
    @BindView(R.id.loader)
    FrameLayout loader;
    /**
     * Shown only for a Place whose isBusy is true; parseResponse hides it again as its first step.
     */
    @BindView(R.id.busy)
    TextView busy;

    /**
     * Each factory sets exactly one of mapItem and place. Where code reads both, setupViews and
     * navigate let place win, while setUpMaps prefers mapItem.
     */
    private MapItem mapItem;

    private Place place;

    /**
     * May be null; setupViews dereferences it only when isLocationAvailable is true, so a caller
     * passing true must also pass a location.
     */
    private Location userLocation;

    private boolean isLocationAvailable;

    private String mOfficeName;

    /**
     * Raw phone text from the loaded office; it stays null for places and postboxes, and call()
     * then does nothing.
     */
    private String mPhoneNumber;

    private SupportMapFragment mapFragment;

    /**
     * Null until the first getMapAsync callback; onResume uses it to tell whether the child map
     * has already been set up once.
     */
    private GoogleMap googleMap;

    /**
     * Values are written into fields of the new instance before it is attached; setupViews reads
     * them when the view is created.
     */
    public static MapItemFragment newInstance(@NonNull MapItem item, @Nullable Location location, boolean available) {
        MapItemFragment inst = new MapItemFragment();
        inst.setMapItem(item);
        inst.setLocationAvailable(available);
        inst.setUserLocation(location);
        return inst;
    }

    public static MapItemFragment newInstance(@NonNull Place place, @Nullable Location location, boolean available) {
        MapItemFragment inst = new MapItemFragment();
        inst.setPlace(place);
        inst.setLocationAvailable(available);
        inst.setUserLocation(location);
        return inst;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_map_item;
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is a child fragment declared in the layout, so it is looked up here rather than
        // created; the lifecycle overrides below forward events to it.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        setupViews();
    }

    /**
     * Runs from the getMapAsync callback on every resume. It turns off the built-in location and
     * zoom buttons and shows the user's position only when both location permissions are granted.
     * It then centres the camera at zoom 15 and places one marker.
     */
    private void setUpMaps(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        if (null != mapItem) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapItem.getLocation().getLatitude(), mapItem.getLocation().getLongitude()), 15f));
        } else if (null != place) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLocation().getLatitude(), place.getLocation().getLongitude()), 15f));
        }

        String title = null;
        String snippet = null;
        double lat = 0, lon = 0;
        int icon = 0;

        if (null != mapItem) {
            title = mapItem.getName();
            snippet = mapItem.getAddress();
            lat = mapItem.getLocation().getLatitude();
            lon = mapItem.getLocation().getLongitude();
            // Office type 1 gets the post office pin and any other type gets the mailbox pin; a
            // Place keeps icon 0 and so gets the default marker.
            if (mapItem.getOfficeType() == 1) {
                icon = R.drawable.map_postoffice;
            } else {
                icon = R.drawable.map_mailbox;
            }
        } else if (null != place) {
            title = place.getName();
            snippet = place.getAddress();
            lat = place.getLocation().getLatitude();
            lon = place.getLocation().getLongitude();
        }

        MarkerOptions marker = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .title(title)
                .snippet(snippet);
        if (icon != 0) {
            marker = marker.icon(BitmapDescriptorFactory.fromResource(icon));
        }
        // The map keeps its markers across resumes, so the one from the last set-up goes first.
        googleMap.clear();
        googleMap.addMarker(marker);
    }

    @OnClick({R.id.navigate, R.id.navigationButtonsBox})
    void navigate() {
        double lat = 0;
        double lon = 0;
        if (null != mapItem && null != mapItem.getLocation()) {
            lat = mapItem.getLocation().getLatitude();
            lon = mapItem.getLocation().getLongitude();
        }
        if (null != place && null != place.getLocation()) {
            lat = place.getLocation().getLatitude();
            lon = place.getLocation().getLongitude();
        }
        if (lat != 0) {
            try {
                // Example: 56.5 and 24.5 give google.navigation:q=56.5,24.5. If no app handles
                // that scheme, startActivity throws and the web directions URL is tried instead; a
                // second failure is dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lon));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lon));
                    startActivity(intent);
                } catch (Exception e2) {
                }
            }
        }
    }

    @OnClick(R.id.call)
    void call() {
        // mPhoneNumber is set only once office data has loaded, so a tap before that does nothing.
        if (null != mPhoneNumber) {
            try {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // Dials the first of the numbers, without its separators: "+371 67 123; 68 2"
                // becomes "+37167123".
                dialIntent.setData(Uri.fromParts("tel", mPhoneNumber.split(";")[0].replaceAll("[^0-9+]", ""), null));
                startActivity(dialIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @OnClick(R.id.takeTicket)
    void openInout() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.openProperFragment(InoutFragment.serviceCentreInstance(mapItem.getInoutId(), getActivity().getBaseContext()), "servicecentre");
        }
    }

    @Override
    public void showProgress(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes data from fields and fill labels
     */
    private void setupViews() {
        // Collects name, address, coordinates and the inout flag from mapItem, then lets place
        // override them, so the labels follow place when both are set.
        String name = null;
        String address = null;
        boolean hasInout = false;
        double lat = 0, lon = 0;

        if (null != mapItem) {
            name = mapItem.getName();
            address = mapItem.getAddress();
            hasInout = mapItem.isHasInout();

            if (null != mapItem.getLocation()) {
                lat = mapItem.getLocation().getLatitude();
                lon = mapItem.getLocation().getLongitude();
            }
        }

        if (null != place) {
            name = place.getName();
            address = place.getAddress();
            if (null != place.getLocation()) {
                lat = place.getLocation().getLatitude();
                lon = place.getLocation().getLongitude();
            }

            if (place.isBusy()) {
                busy.setVisibility(View.VISIBLE);
            } else {
                busy.setVisibility(View.GONE);
            }
        }

        // The navigation box starts hidden; only the postbox branch of parseResponse shows it.
        mNavigationButtonsBox.setVisibility(View.GONE);

        mAddress.setText(address);

        if (isLocationAvailable) {
            Location target = new Location("item");
            target.setLatitude(lat);
            target.setLongitude(lon);

            // Example: 2500 m is over 1000, so distance_km gets 2.5f. 800.7 m gets distance_m with
            // 800, because the cast truncates, and exactly 1000 m also stays in metres. A point
            // without a location leaves lat and lon at 0, so the distance is measured to 0,0.
            float distanceInMeters = userLocation.distanceTo(target);
            if (distanceInMeters > 1000) {
                mDistance.setText(getString(R.string.distance_km, distanceInMeters / 1000));
            } else {
                mDistance.setText(getString(R.string.distance_m, (int) distanceInMeters));
            }
        } else {
            mDistance.setVisibility(View.GONE);
        }

        mTakeTicketButton.setVisibility(hasInout ? View.VISIBLE : View.GONE);

        // Only a MapItem has more data to load. A Place's screen is finished here by setting the
        // title and hiding the schedule, phone and ticket views.
        if (null != mapItem) {
            // fetch additional data
            presenter.loadMapItem(mapItem);
        } else {
            final MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                if (place != null) {
                    activity.showToolbarTitle(place.getName());
                }
            }
            hideNonParcelFields();
        }
    }

    /**
     * Called from setupViews when no MapItem is set; it hides the phone, all schedule rows and
     * labels, the hours block, the separator and the ticket button.
     */
    public void hideNonParcelFields() {
        mCall.setVisibility(View.GONE);
        mMondayTime.setVisibility(View.GONE);
        mTuesdayTime.setVisibility(View.GONE);
        mWednesdayTime.setVisibility(View.GONE);
        mThursdayTime.setVisibility(View.GONE);
        mFridayTime.setVisibility(View.GONE);
        mSaturdayTime.setVisibility(View.GONE);
        mSundayTime.setVisibility(View.GONE);
        mMonday.setVisibility(View.GONE);
        mTuesday.setVisibility(View.GONE);
        mWednesday.setVisibility(View.GONE);
        mThursday.setVisibility(View.GONE);
        mFriday.setVisibility(View.GONE);
        mSaturday.setVisibility(View.GONE);
        mSunday.setVisibility(View.GONE);
        mWorkingHours.setVisibility(View.GONE);
        mNavSep.setVisibility(View.GONE);
        mScheduleLabel.setVisibility(View.GONE);
        mTakeTicketButton.setVisibility(View.GONE);

    }

    /**
     * Fills office or postbox details from the JSON response
     */
    @Override
    public void parseResponse(final String response) {
        // The busy marker is hidden before parsing. Even malformed JSON, which returns below with
        // the rest of the layout unchanged, therefore clears it.
        JSONObject body;
        busy.setVisibility(View.GONE);
        try {
            body = new JSONObject(response);
        } catch (JSONException e) {
            return;
        }

        // These views are shown before the type check, so a postbox also shows the phone row,
        // though no number from the response is put into it.
        mScheduleLabel.setVisibility(View.VISIBLE);
        mWorkingHours.setVisibility(View.VISIBLE);
        mNavSep.setVisibility(View.VISIBLE);
        mCall.setVisibility(View.VISIBLE);

        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // The title starts as the MapItem name and is replaced by the name found in the
            // response.
            activity.showToolbarTitle(mapItem.getName());
        }

        // Office type 1 reads the open_office object, and any other type is treated as a postbox
        // and reads open_box. A missing object pops this fragment off the back stack.
        if (mapItem.getOfficeType() == 1) {
            JSONObject office = body.optJSONObject("open_office");

            if (office == null) {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            if (activity != null) {
                activity.showToolbarTitle(office.optString("name"));
            }

            mPhoneNumber = office.optString("phone");
            // Splits on runs of anything other than digits and plus. Example: "+371 67 123; 68 2"
            // is shown as +371, 67, 123, 68 and 2 on separate lines, and a leading separator would
            // add an empty first line.
            String[] split = mPhoneNumber.split("([^0-9+]+)");

            mCall.setText(TextUtils.join("\n", split));

            // An office without a location object also closes the screen.
            if (office.optJSONObject("location") == null) {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            mAddress.setText(office.optString("address"));

            mOfficeName = office.optString("name");

            JSONArray workdays = office.optJSONArray("working");
            if (workdays != null) {
                // Entries map by position to Monday through Sunday. Entries past the seventh are
                // ignored, and a missing entry leaves its row's existing text.
                for (int i = 0, c = workdays.length(); i < c; i++) {
                    JSONObject workday = workdays.optJSONObject(i);
                    switch (i) {
                        case 0:
                            mMondayTime.setText(workday.optString("time"));
                            break;
                        case 1:
                            mTuesdayTime.setText(workday.optString("time"));
                            break;
                        case 2:
                            mWednesdayTime.setText(workday.optString("time"));
                            break;
                        case 3:
                            mThursdayTime.setText(workday.optString("time"));
                            break;
                        case 4:
                            mFridayTime.setText(workday.optString("time"));
                            break;
                        case 5:
                            mSaturdayTime.setText(workday.optString("time"));
                            break;
                        case 6:
                            mSundayTime.setText(workday.optString("time"));
                            break;
                    }
                }
            }
        } else { //postbox
            // For a postbox, the schedule label switches to pickup time and the navigation box is
            // shown with its inner button row hidden.
            mScheduleLabel.setText(R.string.postbox_time);
            mNavigationButtonsBox.setVisibility(View.VISIBLE);
            mNavigationButtons.setVisibility(View.GONE);
            JSONObject box = body.optJSONObject("open_box");

            if (box == null) {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            if (activity != null) {
                activity.showToolbarTitle(box.optString("name"));
            }

            JSONArray pickup = box.optJSONArray("pickup");
            if (pickup != null) {
                for (int i = 0, c = pickup.length(); i < c; i++) {
                    JSONObject pickupOb = pickup.optJSONObject(i);

                    // Only the day codes Dd, S and Sv are used. They are written into the Monday,
                    // Tuesday and Wednesday rows, relabelled as working days, Saturday and Sunday.
                    // Other codes are skipped, and a repeated code overwrites the earlier time.
                    if (pickupOb.optString("day").equals("Dd")) {
                        mMonday.setText(R.string.mapitem_working_days);
                        mMondayTime.setText(pickupOb.optString("time"));
                    } else if (pickupOb.optString("day").equals("S")) {
                        mTuesday.setText(R.string.saturday);
                        mTuesdayTime.setText(pickupOb.optString("time"));
                    } else if (pickupOb.optString("day").equals("Sv")) {
                        mWednesday.setText(R.string.sunday);
                        mWednesdayTime.setText(pickupOb.optString("time"));
                    }

                    // The Thursday to Sunday rows are hidden inside the loop, so with an empty or
                    // absent pickup list they stay visible.
                    mThursdayTime.setVisibility(View.GONE);
                    mFridayTime.setVisibility(View.GONE);
                    mSaturdayTime.setVisibility(View.GONE);
                    mSundayTime.setVisibility(View.GONE);

                    mThursday.setVisibility(View.GONE);
                    mFriday.setVisibility(View.GONE);
                    mSaturday.setVisibility(View.GONE);
                    mSunday.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public void initOffice(OfficeResponse office) {
        mScheduleLabel.setVisibility(View.VISIBLE);
        mWorkingHours.setVisibility(View.VISIBLE);
        mNavSep.setVisibility(View.VISIBLE);
        mCall.setVisibility(View.VISIBLE);

        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showToolbarTitle(mapItem.getName());
        }

        if (office == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        if (activity != null) {
            activity.showToolbarTitle(office.getName());
        }

        if (office.getPhone() != null) {
            mPhoneNumber = office.getPhone();
            String[] split = mPhoneNumber.split("([^0-9+]+)");
            mCall.setText(TextUtils.join("\n", split));
        }


        mAddress.setText(office.getAddress());

        mOfficeName = office.getName();

        List<WorkDay> workdays = office.getWorkdays();

        for (int i = 0; i < workdays.size(); i++) {
            WorkDay workday = workdays.get(i);
            switch (i) {
                case 0:
                    mMondayTime.setText(workday.getTime());
                    break;
                case 1:
                    mTuesdayTime.setText(workday.getTime());
                    break;
                case 2:
                    mWednesdayTime.setText(workday.getTime());
                    break;
                case 3:
                    mThursdayTime.setText(workday.getTime());
                    break;
                case 4:
                    mFridayTime.setText(workday.getTime());
                    break;
                case 5:
                    mSaturdayTime.setText(workday.getTime());
                    break;
                case 6:
                    mSundayTime.setText(workday.getTime());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // The child map is resumed here only once googleMap shows it was set up before.
        // getMapAsync is requested on every resume, so setUpMaps rebuilds the camera and marker
        // each time.
        super.onResume();
        if (null != googleMap) {
            mapFragment.onResume();
        }
        mapFragment.getMapAsync(this::setUpMaps);
    }

    /**
     * This override and the ones below pass their lifecycle event on to the child map fragment
     * whenever it was found.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mapFragment) {
            mapFragment.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mapFragment) {
            mapFragment.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != mapFragment) {
            mapFragment.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapFragment) {
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mapFragment) {
            mapFragment.onDestroyView();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != mapFragment) {
            mapFragment.onLowMemory();
        }
    }

    //region Getters and setters

    public MapItem getMapItem() {
        return mapItem;
    }

    /**
     * Used by the factories before the fragment is attached.
     */
    public void setMapItem(MapItem mapItem) {
        this.mapItem = mapItem;
    }

    public Location getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public boolean isLocationAvailable() {
        return isLocationAvailable;
    }

    public void setLocationAvailable(boolean locationAvailable) {
        isLocationAvailable = locationAvailable;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    //endregion
}
