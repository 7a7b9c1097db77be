package com.evlaza.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecord;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.User;
import com.evlaza.model.db.user.UserDao;

/**
 * The app's Room database (file "evlaza.db", schema version 4; DatabaseHelper_Impl holds the
 * tables). user and game are caches of the server's data, game_record is kept only here. The
 * schemas of the older versions are not kept, so each migration step rebuilds the two cache tables
 * in the current shape (they are filled again from the server) and keeps game_record's rows.
 */
@Database(entities = {User.class, Game.class, GameRecord.class}, version = 4, exportSchema = false)
public abstract class DatabaseHelper extends RoomDatabase {

    public abstract UserDao userDao();

    public abstract GameDao gameDao();

    public abstract GameRecordDao gameRecordDao();

    public static final Migration MIGRATION_1_2 = new CacheRebuild(1, 2);

    public static final Migration MIGRATION_2_3 = new CacheRebuild(2, 3);

    public static final Migration MIGRATION_3_4 = new CacheRebuild(3, 4);

    private static final class CacheRebuild extends Migration {

        CacheRebuild(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `user`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `id` TEXT, `username` TEXT, `avatar_url` TEXT, `gender` INTEGER NOT NULL, `birthday` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
            db.execSQL("DROP TABLE IF EXISTS `game`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `icon_url` TEXT, `screen_orientation` TEXT, `html_url` TEXT, `zip_url` TEXT, `update_timestamp` INTEGER NOT NULL, `background_url` TEXT, `player_num` INTEGER NOT NULL, `tag` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `game_record` (`fight_id` INTEGER NOT NULL, `match_type` TEXT NOT NULL, `uid` INTEGER NOT NULL, `game_result` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`fight_id`, `match_type`))");
        }
    }
}
