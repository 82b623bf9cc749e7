package lv.pasts.app.ui.addressSearch;

import lv.pasts.app.data.model.AddressEntity;

/**
 * Callback fired when the user picks an entity in an address field.
 */
public interface FieldListener {
    /**
     * fieldId, the view id of the field, tells which field the choice came from.
     */
    void onFieldChosen(int fieldId, AddressEntity addressChosenEntity);
}
