/*
 * Connects the address search fragment to its layout. The constructor looks up seven AddressField
 * views and two plain views by id, stores them in the fragment's fields and routes clicks on the
 * seven address fields to the fragment's onAddress method. The binding keeps its own references to
 * the clickable views so that unbind can later detach their listeners. unbind must be called at
 * most once: it nulls the fragment's view fields, removes the click listeners and then refuses any
 * further call.
 */
package lv.pasts.app.ui.addressSearch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class AddressSearchFragment_ViewBinding implements Unbinder {

    /**
     * The fragment that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private AddressSearchFragment target;

    /**
     * These seven fields hold the views that got click listeners, so unbind can detach those
     * listeners without looking the views up again.
     */
    private View countiesFieldView;
    private View parishesFieldView;
    private View citiesFieldView;
    private View villagesFieldView;
    private View streetsFieldView;
    private View buildingsFieldView;
    private View apartmentsFieldView;

    /**
     * source is the root view searched for every id; each lookup is required, so a layout missing
     * any of the nine ids throws here instead of leaving a null field in the fragment.
     */
    public AddressSearchFragment_ViewBinding(final AddressSearchFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error message when the id is absent, naming
        // the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.counties_field, "field 'countiesField' and method 'onAddress'");
        // castView fails with an error naming the field if the view found under this id is not an
        // AddressField.
        target.countiesField = Utils.castView(view, R.id.counties_field, "field 'countiesField'", AddressField.class);
        countiesFieldView = view;
        // The debouncing listener drops clicks that follow too quickly after one it has handled;
        // the clicked view is cast back to AddressField and passed to onAddress, so one handler
        // serves all seven fields and tells them apart by its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        // Parishes, cities, villages, streets, buildings and apartments repeat the same three
        // steps as counties: required lookup, cast into the fragment field, click listener calling
        // onAddress.
        view = Utils.findRequiredView(source, R.id.parishes_field, "field 'parishesField' and method 'onAddress'");
        target.parishesField = Utils.castView(view, R.id.parishes_field, "field 'parishesField'", AddressField.class);
        parishesFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.cities_field, "field 'citiesField' and method 'onAddress'");
        target.citiesField = Utils.castView(view, R.id.cities_field, "field 'citiesField'", AddressField.class);
        citiesFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.villages_field, "field 'villagesField' and method 'onAddress'");
        target.villagesField = Utils.castView(view, R.id.villages_field, "field 'villagesField'", AddressField.class);
        villagesFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.streets_field, "field 'streetsField' and method 'onAddress'");
        target.streetsField = Utils.castView(view, R.id.streets_field, "field 'streetsField'", AddressField.class);
        streetsFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.buildings_field, "field 'buildingsField' and method 'onAddress'");
        target.buildingsField = Utils.castView(view, R.id.buildings_field, "field 'buildingsField'", AddressField.class);
        buildingsFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.apartments_field, "field 'apartmentsField' and method 'onAddress'");
        target.apartmentsField = Utils.castView(view, R.id.apartments_field, "field 'apartmentsField'", AddressField.class);
        apartmentsFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddress(Utils.castParam(clicked, "doClick", 0, "onAddress", 0, AddressField.class));
            }
        });
        // These two views get no click listener, so the binding keeps no reference of its own to
        // them.
        target.indexField = Utils.findRequiredViewAsType(source, R.id.index_field, "field 'indexField'", EditText.class);
        target.resendBoxTitle = Utils.findRequiredViewAsType(source, R.id.resend_box_title, "field 'resendBoxTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressSearchFragment target = this.target;
        // A second unbind, or one after clearing, lands here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, the binding counts
        // as unbound.
        this.target = null;

        target.countiesField = null;
        target.parishesField = null;
        target.citiesField = null;
        target.villagesField = null;
        target.streetsField = null;
        target.buildingsField = null;
        target.apartmentsField = null;
        target.indexField = null;
        target.resendBoxTitle = null;

        // Each anonymous listener captures the fragment, so removing it from the view breaks that
        // link before the binding's own view references are dropped.
        countiesFieldView.setOnClickListener(null);
        countiesFieldView = null;
        parishesFieldView.setOnClickListener(null);
        parishesFieldView = null;
        citiesFieldView.setOnClickListener(null);
        citiesFieldView = null;
        villagesFieldView.setOnClickListener(null);
        villagesFieldView = null;
        streetsFieldView.setOnClickListener(null);
        streetsFieldView = null;
        buildingsFieldView.setOnClickListener(null);
        buildingsFieldView = null;
        apartmentsFieldView.setOnClickListener(null);
        apartmentsFieldView = null;
    }
}
