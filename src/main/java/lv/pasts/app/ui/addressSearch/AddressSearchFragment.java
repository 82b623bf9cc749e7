/*
 * Drives a cascading address picker with seven AddressField levels: county, parish, city, village,
 * street, building and apartment. Their chosen ids are kept in the presenter's current-state map,
 * keyed by Address.Type. Tapping a field opens SearchAddressActivity with that field's items.
 * onActivityResult shows the returned choice, and onFieldChosen then records it, hides the levels
 * it excludes and calls loadMapData. The presenter's answers fill levels through
 * showAddressEntities or reach the AddressListener, if one is set. setAddress can instead preload
 * a full address into every field.
 */
package lv.pasts.app.ui.addressSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.AddressEntity;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.profile.SearchAddressActivity;

public class AddressSearchFragment extends BaseMvpFragment implements AddressSearchContract.View, FieldListener {
    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_SEARCH = 1;
    @BindView(R.id.index_field)
    EditText indexField;
    @BindView(R.id.counties_field)
    AddressField countiesField;
    @BindView(R.id.parishes_field)
    AddressField parishesField;
    @BindView(R.id.cities_field)
    AddressField citiesField;
    @BindView(R.id.villages_field)
    AddressField villagesField;
    @BindView(R.id.streets_field)
    AddressField streetsField;
    @BindView(R.id.buildings_field)
    AddressField buildingsField;
    @BindView(R.id.apartments_field)
    AddressField apartmentsField;
    @BindView(R.id.resend_box_title)
    TextView resendBoxTitle;

    /**
     * Set only when the fragment is attached to a MainActivity and cleared on detach; showError
     * uses it as the Toast context.
     */
    private MainActivity mainActivity;

    @Inject
    AddressSearchContract.Presenter presenter;
    /**
     * Set when a picker result arrives. The next setAddress call then only resets it, so a
     * following address load does not overwrite the fresh choice with preloaded values.
     */
    private Boolean ignoreAddressLoad = false;
    private AddressListener addressListener;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_redirect_address_search;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(mainActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showAddressEntities(Address.Type type, List<AddressEntity> items) {
        // Sends new choices to the field for the given level. A type without a case is ignored,
        // and an empty list hides that field through fillAddressField.
        switch (type) {
            case COUNTY:
                countiesField.fillAddressField(items);
                break;
            case CITY:
                citiesField.fillAddressField(items);
                break;
            case PARISH:
                parishesField.fillAddressField(items);
                break;
            case VILLAGE:
                villagesField.fillAddressField(items);
                break;
            case STREET:
                streetsField.fillAddressField(items);
                break;
            case HOUSE:
                buildingsField.fillAddressField(items);
                break;
            case APARTMENT:
                apartmentsField.fillAddressField(items);
                break;
        }
    }

    // Hides the field, drops its value from the search state and cascades to dependent fields
    private void disableAddressField(AddressField field) {
        field.setEnabled(false);
        field.setVisibility(View.GONE);
        // County, city, parish and village all cascade to streets, streets cascade to buildings,
        // and buildings to apartments, where the recursion stops. Disabling a county therefore
        // removes COUNTY, STREET, HOUSE and APARTMENT from the state map.
        switch (field.getId()) {
            case R.id.counties_field:
                presenter.getCurrentState().remove(Address.Type.COUNTY);
                disableAddressField(streetsField);
                break;
            case R.id.cities_field:
                presenter.getCurrentState().remove(Address.Type.CITY);
                disableAddressField(streetsField);
                break;
            case R.id.parishes_field:
                presenter.getCurrentState().remove(Address.Type.PARISH);
                disableAddressField(streetsField);
                break;
            case R.id.villages_field:
                presenter.getCurrentState().remove(Address.Type.VILLAGE);
                disableAddressField(streetsField);
                break;
            case R.id.streets_field:
                presenter.getCurrentState().remove(Address.Type.STREET);
                disableAddressField(buildingsField);
                break;
            case R.id.buildings_field:
                presenter.getCurrentState().remove(Address.Type.HOUSE);
                disableAddressField(apartmentsField);
                break;
            case R.id.apartments_field:
                presenter.getCurrentState().remove(Address.Type.APARTMENT);
                break;
        }
    }

    // Id "0" is the "no selection" entry
    private void updateSearchState(Address.Type type, AddressEntity entity) {
        // Choosing the placeholder deletes the level's key. Any other entity stores its id; for
        // example, an entity with id "123" picked in the county field maps COUNTY to "123".
        if ("0".equals(entity.getId())) {
            presenter.getCurrentState().remove(type);
        } else {
            presenter.getCurrentState().put(type, entity.getId());
        }
    }

    @Override
    public void onFieldChosen(int id, AddressEntity entity) {
        boolean isRoot = "0".equals(entity.getId());
        switch (id) {
            case R.id.counties_field:
                updateSearchState(Address.Type.COUNTY, entity);
                if (!isRoot)
                    disableAddressField(citiesField);
                disableAddressField(parishesField);
                disableAddressField(villagesField);
                break;
            case R.id.cities_field:
                updateSearchState(Address.Type.CITY, entity);
                disableAddressField(parishesField);
                disableAddressField(villagesField);
                break;
            case R.id.parishes_field:
                updateSearchState(Address.Type.PARISH, entity);
                disableAddressField(citiesField);
                disableAddressField(villagesField);
                break;
            case R.id.villages_field:
                updateSearchState(Address.Type.VILLAGE, entity);
                disableAddressField(citiesField);
                disableAddressField(streetsField);
                break;
            case R.id.streets_field:
                updateSearchState(Address.Type.STREET, entity);
                disableAddressField(buildingsField);
                break;
            case R.id.buildings_field:
                updateSearchState(Address.Type.HOUSE, entity);
                disableAddressField(apartmentsField);
                break;
            case R.id.apartments_field:
                updateSearchState(Address.Type.APARTMENT, entity);
                break;
        }
        // Runs for every choice, the placeholder included, so the presenter is always asked to
        // load after the state map changes.
        presenter.loadMapData();
    }

    @Override
    public void onAddressIdLoaded(String addressId) {
        if (addressListener != null) {
            addressListener.onAddressId(addressId);
        }
    }

    @Override
    public void onAddressLoaded(Address address) {
        if (addressListener != null) {
            addressListener.onAddress(address);
        }
    }

    /**
     * There are three outcomes. Right after a picker result, the call only clears
     * ignoreAddressLoad. A non-null address presets every level, hiding the levels whose part is
     * null and making the rest non-clickable. A null address hides all seven fields, removes the
     * root view's click listener and asks the presenter to load with the current state.
     */
    public void setAddress(Address address) {
        if (ignoreAddressLoad) {
            ignoreAddressLoad = false;
        } else if (address != null) {
            countiesField.setPreloadedItem(address.getCounty());
            parishesField.setPreloadedItem(address.getParish());
            citiesField.setPreloadedItem(address.getCity());
            villagesField.setPreloadedItem(address.getVillage());
            streetsField.setPreloadedItem(address.getStreet());
            buildingsField.setPreloadedItem(address.getHouse());
            apartmentsField.setPreloadedItem(address.getApartment());
        } else {
            countiesField.setVisibility(View.GONE);
            parishesField.setVisibility(View.GONE);
            citiesField.setVisibility(View.GONE);
            villagesField.setVisibility(View.GONE);
            streetsField.setVisibility(View.GONE);
            buildingsField.setVisibility(View.GONE);
            apartmentsField.setVisibility(View.GONE);
            setCleanToEditListener(null);
            presenter.loadMapData();
        }
    }

    public void setTitle(String title) {
        resendBoxTitle.setText(title);
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * getView() returns a view only between view creation and destruction, so this must be called
     * while the view exists.
     */
    public void setCleanToEditListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }

    /**
     * One handler serves all seven fields. The picker receives the field's view id as its type, so
     * the result can be routed back to that field, along with the field's title and its items,
     * including the "0" placeholder.
     */
    @OnClick({R.id.counties_field, R.id.parishes_field, R.id.cities_field, R.id.villages_field,
            R.id.streets_field, R.id.buildings_field, R.id.apartments_field})
    @SuppressWarnings("unused")
    void onAddress(AddressField field) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        // If a SearchAddressActivity is already in the task, the activities above it are closed
        // and it receives this intent instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SearchAddressActivity.ARG_TYPE, field.getId());
        intent.putExtra(SearchAddressActivity.ARG_TITLE, field.getTitle());
        intent.putExtra(SearchAddressActivity.ARG_ITEMS, field.getItems());
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            ignoreAddressLoad = true;
            int resultType = data.getIntExtra(SearchAddressActivity.RESULT_TYPE, 0);
            AddressEntity resultAddress = data.getParcelableExtra(SearchAddressActivity.RESULT_ADDRESS);
            if (resultType != 0 && resultAddress != null) {
                switch (resultType) {
                    case R.id.counties_field:
                        countiesField.setSelectedItem(resultAddress);
                        break;
                    case R.id.cities_field:
                        citiesField.setSelectedItem(resultAddress);
                        break;
                    case R.id.parishes_field:
                        parishesField.setSelectedItem(resultAddress);
                        break;
                    case R.id.villages_field:
                        villagesField.setSelectedItem(resultAddress);
                        break;
                    case R.id.streets_field:
                        streetsField.setSelectedItem(resultAddress);
                        break;
                    case R.id.buildings_field:
                        buildingsField.setSelectedItem(resultAddress);
                        break;
                    case R.id.apartments_field:
                        apartmentsField.setSelectedItem(resultAddress);
                        break;
                }
            }
            // Runs after the field shows the choice, so the state map and the hidden levels match
            // what the user sees.
            onFieldChosen(resultType, resultAddress);

        }
    }
}
