package lv.pasts.app.api.model;

/**
 * Visibility of one menu item, identified by its number.
 */
public class MenuResponse {
    private int item;
    /**
     * False when the field is absent, which hides the item.
     */
    private boolean visible;

    public int getItem() {
        return item;
    }

    public boolean getVisible() {
        return visible;
    }
}
