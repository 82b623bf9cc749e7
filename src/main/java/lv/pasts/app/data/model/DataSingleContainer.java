package lv.pasts.app.data.model;

/**
 * Server answer of the form {"data":{...}}.
 */
public class DataSingleContainer<T> {
    /**
     * Null when the answer has no data key.
     */
    private T data;

    public T getData() {
        return data;
    }
}
