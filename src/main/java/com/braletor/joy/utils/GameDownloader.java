/*
 * Downloads game zip archives into a per-language folder, unpacks each one into a subfolder named
 * by game id, and records success in a preference flag. downloadGame wraps one game for
 * downloadGames. downloadGames skips games that isGameDownloaded already accepts, wipes any
 * partial copy of the rest, and queues their zip urls to run in parallel. A game counts as
 * downloaded only when its folder exists and its flag is true. deleteLocalGame clears both, while
 * clearGames removes the whole language folder, and isGameReady separately checks for the script
 * file inside the game folder.
 */
package com.braletor.joy.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.braletor.joy.app.App;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.file.CacheUtils;
import com.evlaza.common.utils.file.StoragePaths;
import com.evlaza.common.utils.file.ZipUtils;
import com.evlaza.model.db.game.Game;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class GameDownloader {
    private final Context context;

    @Inject
    public GameDownloader(Context context) {
        this.context = context;
    }

    public void downloadGame(Game game) {
        List<Game> games = new ArrayList<>(1);
        games.add(game);
        downloadGames(games);
    }

    public void downloadGames(List<Game> games) {
        String dir = getGameRootDir();
        // A download restarts even if a finished file is already on disk, and listener callbacks
        // are not posted to the UI thread, so the unzip in taskEnd runs on the download thread.
        com.liulishuo.okdownload.DownloadContext.Builder builder = new com.liulishuo.okdownload.DownloadContext.QueueSet()
                .setParentPathFile(new File(dir))
                .setPassIfAlreadyCompleted(false)
                .setAutoCallbackToUIThread(Boolean.valueOf(false))
                .commit();

        for (Game g : games) {
            if (!isGameDownloaded(g)) {
                // Clearing first means a leftover folder or a true flag from an earlier
                // half-finished attempt can't mix with the new files.
                deleteLocalGame(g);
                builder.bind(g.getZip_url()).setTag(g.getId());
            }
        }

        builder.build().startOnParallel(new DownloadListenerAdapter() {
            @Override
            public void taskStart(@NonNull final com.liulishuo.okdownload.DownloadTask task) {
                Timber.d(" taskStart : %s", task.getUrl());
            }

            @Override
            public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task,
                    @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause) {
                Timber.d(" taskEnd : %s, %s, %s", task.getUrl(), cause.toString(), Thread.currentThread().getName());
                if (realCause != null) {
                    Timber.e(realCause, "download game zip error: %s", cause.toString());
                }

                // Only a completed task with a real file is unpacked; errors and cancels leave the
                // flag unset, so isGameDownloaded stays false and the next downloadGames call
                // queues the game again.
                if (task.getFile() == null || TextUtils.isEmpty(task.getFilename())) return;
                if (cause != com.liulishuo.okdownload.core.cause.EndCause.COMPLETED) return;

                try {
                    File zip = task.getFile();
                    // The folder and flag key are the game id the task was bound with, as
                    // getGameDir and isGameDownloaded read them, whatever the zip is named.
                    String name = (String) task.getTag();
                    boolean unzipped = ZipUtils.unzip(zip, new File(task.getParentFile().getPath() + File.separator + name + File.separator));
                    zip.delete();
                    // The flag stores the unzip result, so a failed unpack also reads as not
                    // downloaded.
                    AppPrefs.putBoolean("game_local_file" + name, unzipped);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * delete local game.
     *
     * @param game the game
     */
    public void deleteLocalGame(Game game) {
        File file = new File(getGameDir(game));
        if (file.exists()) {
            CacheUtils.deleteRecursively(file);
        }
        AppPrefs.remove("game_local_file" + game.getId());
    }

    /**
     * delete all local games.
     */
    public void clearGames() {
        // Preference flags stay behind, but isGameDownloaded also needs the folder, so every
        // cleared game reads as not downloaded.
        File file = new File(getGameRootDir());
        if (file.exists()) {
            CacheUtils.deleteRecursively(file);
        }
    }

    private String getGameRootDir() {
        // The folder depends on the app language, for example game_en versus game_hi, so switching
        // language points every check at a different root and the games are fetched again.
        return StoragePaths.getFilesPath(context, "game_" + App.getInstance().getLocale().getLanguage());
    }

    public String getGameDir(Game game) {
        return getGameRootDir() + File.separator + game.getId();
    }

    public boolean isGameDownloaded(Game game) {
        return new File(getGameDir(game)).exists()
                && AppPrefs.getBoolean("game_local_file" + game.getId(), false);
    }

    public boolean isGameReady(Game game) {
        return new File(getGameDir(game) + File.separator + "cocos2d-js-min.js").exists();
    }
}
