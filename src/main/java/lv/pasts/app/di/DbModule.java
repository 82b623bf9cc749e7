/*
 * Declares how the Room database and the package storage are built, each as a @Singleton within
 * the component. provideAppDatabase builds the database on the file with two schema migrations.
 * getPackageItemDao takes the DAO from that database. getPackageDataSource wraps the DAO and a
 * scheduler provider in PackageDatabaseImpl, so data flows from the database to the DAO to the
 * data source.
 */
package lv.pasts.app.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dagger.Provides;

import javax.inject.Singleton;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.AppDatabase;
import lv.pasts.app.data.PackageDataSource;
import lv.pasts.app.data.PackageDatabaseImpl;
import lv.pasts.app.data.dao.PackageItemDao;

@dagger.Module
public class DbModule {

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(Context context){
        // Upgrades a version 1 database by adding a nullable subscriptionId column to the package
        // table; existing rows keep their data.
        Migration MIGRATION1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN subscriptionId TEXT");
            }
        };
        // Adds eight columns for version 3. SQLite allows a NOT NULL column to be added only when
        // it has a non-null default, so the four flag columns get DEFAULT 0, and existing rows
        // read 0 for them.
        Migration MIGRATION2_3 = new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN number TEXT");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN latestLocationStatus TEXT");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN latestLocationAddress TEXT");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN latestLocationUpdatedAt INTEGER");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN isSubscribed INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN isRedirectable INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN isTrackable INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE package "
                        + " ADD COLUMN isUserPackage INTEGER DEFAULT 0 NOT NULL");
            }
        };
        // Room chains the migrations, so a version 1 file runs both in order to reach version 3.
        // No destructive fallback is set, so a version with no migration path makes Room fail when
        // the database is opened instead of dropping data.
        return Room.databaseBuilder(context, AppDatabase.class, "pasts.sqlite3").addMigrations(MIGRATION1_2, MIGRATION2_3).build();
    }

    @Provides
    @Singleton
    PackageDataSource getPackageDataSource(PackageItemDao dao, SchedulerProvider schedulerProvider){
        return new PackageDatabaseImpl(dao, schedulerProvider);
    }

    @Provides
    @Singleton
    PackageItemDao getPackageItemDao(AppDatabase database){
        return database.packageItemDao();
    }
}
