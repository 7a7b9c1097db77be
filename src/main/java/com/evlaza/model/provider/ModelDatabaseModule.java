/*
 * Builds the Room database file evlaza.db and exposes its three DAOs. Each DAO is taken from the
 * one DatabaseHelper, so they all work on the same database. Every binding is Singleton, so within
 * a component they share one helper.
 */
package com.evlaza.model.provider;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ModelDatabaseModule {

    @Singleton
    @Provides
    DatabaseHelper provideDatabaseHelper(Context context) {
        // The application context keeps the database from holding on to an Activity. The
        // migrations cover versions 1 to 4, and Room fails on open for any upgrade path they do
        // not cover.
        return Room.databaseBuilder(context.getApplicationContext(), DatabaseHelper.class, "evlaza.db")
                .addMigrations(DatabaseHelper.MIGRATION_1_2, DatabaseHelper.MIGRATION_2_3,
                        DatabaseHelper.MIGRATION_3_4)
                .build();
    }

    @Singleton
    @Provides
    UserDao provideUserDao(DatabaseHelper helper) {
        return helper.userDao();
    }

    @Singleton
    @Provides
    GameDao provideGameDao(DatabaseHelper helper) {
        return helper.gameDao();
    }

    @Singleton
    @Provides
    GameRecordDao provideGameRecordDao(DatabaseHelper helper) {
        return helper.gameRecordDao();
    }
}
