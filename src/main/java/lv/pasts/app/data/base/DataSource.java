/*
 * Callback-based repository contract for objects of type T. Loads report through
 * LoadObjectsCallback or GetObjectCallback, while saves, refresh, deletes and subscription changes
 * return nothing.
 */
package lv.pasts.app.data.base;

import androidx.annotation.NonNull;

import java.util.List;

public interface DataSource<T> {

    void getObjects(@NonNull LoadObjectsCallback<T> callback);

    void getRecentObjects(@NonNull LoadObjectsCallback<T> callback);

    void getObject(@NonNull String itemId, @NonNull GetObjectCallback<T> callback);

    void saveObject(@NonNull T item);

    void saveObjects(@NonNull List<T> items);

    void refreshObjects();

    void deleteObject(@NonNull String itemId);

    void deleteAll();

    void changeSubscription(T item, boolean isSubscribe);

    /**
     * A load reports through one of two paths: the loaded list, or a signal that no data is
     * available.
     */
    interface LoadObjectsCallback<T> {

        void onObjectsLoaded(List<T> items);

        void onDataNotAvailable();
    }

    interface GetObjectCallback<T> {

        void onObjectLoaded(T item);

        void onDataNotAvailable();
    }

}
