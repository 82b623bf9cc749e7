package lv.pasts.app.data.model;

import java.util.List;

/**
 * Server answer of the form {"data":[...]}.
 */
public class DataListContainer<T> {
    /**
     * Null, not an empty list, when the answer has no data key.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
