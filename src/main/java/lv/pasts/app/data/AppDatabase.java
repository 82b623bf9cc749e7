/*
 * Abstract Room database whose single accessor supplies the DAO for package items.
 */
package lv.pasts.app.data;

import androidx.room.RoomDatabase;

import lv.pasts.app.data.dao.PackageItemDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PackageItemDao packageItemDao();

}
