/*
 * Custom layout that shows one level of an address as a title, a selected value and a dropdown
 * icon. The fragment either fills it with choices through fillAddressField, which puts a
 * placeholder with id "0" first, or presets a fixed value through setPreloadedItem. setEnabled
 * also shows or hides the field, so disabling a field removes it from the layout. A state save
 * keeps only the selected name and whether anything is selected; a restore rebuilds the field as a
 * preloaded item with an empty id.
 */
package lv.pasts.app.ui.addressSearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.AddressEntity;

public class AddressField extends RelativeLayout {
    @BindView(R.id.field_title)
    TextView title;
    @BindView(R.id.field_value)
    TextView value;
    @BindView(R.id.spinner_choice_icon)
    ImageView dropdownIcon;

    /**
     * Current choice, or null when nothing is chosen; onSaveInstanceState records null as
     * IS_EMPTY.
     */
    AddressEntity selectedItem;
    /**
     * Choices passed to the picker screen through getItems, which returns this same list object.
     */
    ArrayList<AddressEntity> list = new ArrayList<>();
    public AddressField(Context context, AttributeSet atts){
        super(context, atts);
        LayoutInflater.from(context).inflate(R.layout.element_address_dropdown, this);
        ButterKnife.bind(this);
        value.setSaveEnabled(true);
        TypedArray types = context.obtainStyledAttributes(atts, R.styleable.AddressField, 0, 0);
        // The fieldTitle attribute of the AddressField styleable is used as the title.
        String title = types.getString(R.styleable.AddressField_fieldTitle);

        // android:enabled is read straight from the raw attributes and defaults to true. It
        // affects only the value text and the icon's visibility, not the enabled state of the
        // layout itself.
        boolean enabled = atts.getAttributeBooleanValue("http://schemas.android.com/apk/res/android","enabled", true);
        this.title.setText(title);
        this.value.setEnabled(enabled);
        this.dropdownIcon.setVisibility(enabled?VISIBLE:INVISIBLE);
        types.recycle();
    }

    /**
     * A null address hides the field. Otherwise the field shows the value and becomes
     * non-clickable; only fillAddressField makes it clickable again.
     */
    public void setPreloadedItem(AddressEntity address) {
        if (address == null) {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        setSelectedItem(address);
        setClickable(false);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public ArrayList<AddressEntity> getItems() {
        return list;
    }

    /**
     * entity must be non-null because its name is read immediately.
     */
    public void setSelectedItem(AddressEntity entity) {
        value.setText(entity.getName());
        selectedItem = entity;
    }

    /**
     * An empty list only hides the field, leaving the earlier items and selection in place.
     * Otherwise the selection is cleared and the list rebuilt; for example, two entities give a
     * three-entry list with the "0"/"..." placeholder first.
     */
    public void fillAddressField(List<AddressEntity> entities) {
        if (entities.size() == 0) {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        value.setText("");
        value.setEnabled(true);
        selectedItem = null;
        list.clear();
        // Entry with id "0" stands for "no selection"
        list.add(new AddressEntity("0", "..."));
        list.addAll(entities);
        setClickable(true);
    }

    /**
     * true makes the field VISIBLE and false makes it GONE, so in this class disabled and hidden
     * are the same state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        super.setSaveEnabled(true);
        super.setVisibility(enabled ? VISIBLE: GONE);
        value.setEnabled(enabled);
        if (!enabled) {
            value.setEnabled(false);
        }
    }

    /**
     * Wraps the parent state in a Bundle. It adds an IS_EMPTY flag and, when an item is selected,
     * that item's name under TITLE. Neither the id nor the item list is saved.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putBoolean("IS_EMPTY", selectedItem == null);
        if (selectedItem != null)
            state.putString("TITLE", selectedItem.getName());
        return state;
    }

    /**
     * A non-empty saved state becomes a preloaded, non-clickable item with an empty id. An empty
     * one goes through fillAddressField with no items, which hides the field. The parent's own
     * state is taken out of the Bundle before it is passed up.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            boolean empty = ((Bundle) state).getBoolean("IS_EMPTY");
            if (!empty) {
                setPreloadedItem(new AddressEntity("", ((Bundle) state).getString("TITLE")));
            } else {
                fillAddressField(new ArrayList<>());
            }
            state = ((Bundle) state).getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}
