/*
 * Generic data-access contract for items of type T keyed by String ids, covering reads, inserts,
 * updates, deletes and subscription toggling.
 */
package lv.pasts.app.data.base;

import java.util.List;

public interface Dao<T> {

    List<T> getObjects();

    T getObjectById(String itemId);

    void insertObject(T item);

    void insertObjects(List<T> items);

    int updateObject(T item);

    int deleteObjectById(String itemId);

    void deleteObjects();

    String getIdField();

    void changeSubscription(T item, boolean isSubscribe);

}
