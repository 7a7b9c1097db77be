/*
 * Serves game lists, per-game lookups, play records and single-player best scores by combining the
 * game DAOs with the GameApi and GameSingleApi network calls. Most reads try the local database
 * first and fall back to a network refresh. Every refresh path runs markLocalGame before
 * inserting, so AppPrefs local-file entries are cleared for games that are new or whose update
 * timestamp changed. Best scores are cached as preformatted strings in DefaultPrefs.
 */
package com.evlaza.model.game;

import timber.log.Timber;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.base.NetworkBoundResource;
import com.evlaza.model.base.Resource;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecord;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.game.GameResultTuple;
import com.evlaza.model.game.types.GameScoreResult;
import com.evlaza.model.game.types.GameUpdateTimestamp;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GameRepository {

  private final GameApi mGameApi;
  private final GameSingleApi mGameSingleApi;
  private final GameDao mGameDao;
  private final GameRecordDao mGameRecordDao;

  @Inject
  public GameRepository(
      GameApi gameApi,
      GameSingleApi gameSingleApi,
      GameDao gameDao,
      GameRecordDao gameRecordDao) {
    mGameApi = gameApi;
    mGameSingleApi = gameSingleApi;
    mGameDao = gameDao;
    mGameRecordDao = gameRecordDao;
  }

  /**
   * Feeds NetworkBoundResource: the DB flow for this type is observed, and a network fetch runs
   * when the cached list is null or empty, or when refresh is true.
   */
  public Observable<Resource<List<Game>>> loadGameByType(String type, boolean refresh) {
    return new NetworkBoundResource<List<Game>, List<Game>>() {
      @Override public void saveCallResult(List<Game> item) {
        markLocalGame(item);
        mGameDao.insertAll(item);
      }

      @Override public boolean shouldFetch(List<Game> data) {
        boolean should = data == null || data.size() == 0 || refresh;
        Timber.d("loadGameByType shouldFetch : " + should);
        return should;
      }

      @Override public Flowable<List<Game>> loadFromDb() {
        return mGameDao.queryGameByType(type);
      }

      // Any type other than single or multi, including null, maps to the double list.
      @Override public Flowable<List<Game>> createCall() {
        if (TextUtils.equals(type, "single")) {
          return mGameApi.singleList();
        } else if (TextUtils.equals(type, "multi")) {
          return mGameApi.multiList();
        }
        return mGameApi.doubleList();
      }
    }.getAsObservable();
  }

  public Flowable<List<Game>> loadGameByType(String... type) {
    return Flowable.fromCallable(() -> {
      List<Game> list = mGameDao.getAllGameByType(type);
      return list != null ? list : Collections.emptyList();
    });
  }

  public Flowable<List<Game>> obserAllGameByType(String... type) {
    return mGameDao.obserAllGameByType(type);
  }

  /**
   * concat subscribes to the network refresh only after the DB source completes empty, so with a
   * non-empty cache firstElement returns it and no request is made; the fallback also stores the
   * fetched list.
   */
  public Maybe<List<Game>> loadGameByType(String type) {
    return Flowable.concat(
        Flowable.<List<Game>>fromCallable(() -> {
          List<Game> list = mGameDao.getAllGameByType(type);
          return list != null ? list : Collections.emptyList();
        }).filter(list -> list.size() > 0),
        TextUtils.equals(type, "single") ? refreshSingleGame()
            : TextUtils.equals(type, "multi") ? refreshMultiGame() : refreshDoubleGame()).firstElement();
  }

  public Flowable<List<Game>> loadAllGame() {
    return mGameDao.getAll();
  }

  public Flowable<List<Game>> refreshSingleGame() {
    return mGameApi.singleList().doOnNext(value -> {
      markLocalGame(value);
      mGameDao.insertAll(value);
    });
  }

  public Flowable<List<Game>> refreshDoubleGame() {
    return mGameApi.doubleList().doOnNext(value -> {
      markLocalGame(value);
      mGameDao.insertAll(value);
    });
  }

  public Flowable<List<Game>> refreshMultiGame() {
    return mGameApi.multiList().doOnNext(value -> {
      markLocalGame(value);
      mGameDao.insertAll(value);
    });
  }

  /**
   * zip waits for all three lists and appends single and double into the multi list object.
   * markLocalGame must run before deleteAll, since it compares against the rows about to be
   * removed; the delete then drops any game the server no longer returns.
   */
  public Flowable<List<Game>> refreshGame() {
    return Flowable.zip(mGameApi.singleList(), mGameApi.doubleList(), mGameApi.multiList(),
        (s, d, m) -> {
          m.addAll(s);
          m.addAll(d);
          return m;
        }).doOnNext(value -> {
      markLocalGame(value);
      mGameDao.deleteAll();
      mGameDao.insertAll(value);
    });
  }

  /** Drops the cached local file entry of every game that is new or whose update timestamp changed. */
  @WorkerThread private void markLocalGame(List<Game> list) {
    List<Game> oldList = mGameDao.getAllGame();
    // With an empty table nothing is removed, so the first load clears no entries. Example: stored
    // game 7 with timestamp 100 and incoming timestamp 120 removes game_local_file7.
    if (oldList != null && oldList.size() > 0) {
      Map<String, Game> map = new HashMap<>();
      for (Game game : oldList) {
        map.put(game.getId(), game);
      }
      for (Game game : list) {
        if (map.get(game.getId()) != null) {
          if (map.get(game.getId()).getUpdate_timestamp() != game.getUpdate_timestamp()) {
            AppPrefs.remove("game_local_file" + game.getId());
          }
        } else {
          AppPrefs.remove("game_local_file" + game.getId());
        }
      }
    }
  }

  /**
   * The stored row is looked up by the id in the response, not the argument; on a changed
   * timestamp the local file entry is dropped and the row is rewritten with the new value.
   */
  public Observable<GameUpdateTimestamp> updateTimestamp(String id) {
    return mGameApi.updateTimestamp(id).doOnNext(timestamp -> {
      Game game = mGameDao.getGameById(timestamp.id());
      if (game != null) {
        if (game.getUpdate_timestamp() != timestamp.update_timestamp()) {
          AppPrefs.remove("game_local_file" + game.getId());
          game.setUpdate_timestamp(timestamp.update_timestamp());
          mGameDao.insertGame(game);
        }
      }
    });
  }

  /**
   * A DB miss yields Game.fake(), which the first filter passes only if its id is non-empty;
   * otherwise the single list is fetched and saved, and findGame picks the id from it. The
   * trailing filter leaves the Maybe empty when neither source has a game with a non-empty id.
   */
  public Maybe<Game> querySingleGameById(String id) {
    return Flowable.concat(
        Flowable.fromCallable(() -> {
          Game game = mGameDao.getGameById(id);
          if (game == null) return Game.fake();
          return game;
        }).filter(game -> !TextUtils.isEmpty(game.getId())),
        refreshSingleGame().map(games -> findGame(games, id))).firstElement().filter(game -> !TextUtils.isEmpty(game.getId()));
  }

  public Maybe<Game> queryDoubleGameById(String id) {
    return Flowable.concat(
        Flowable.fromCallable(() -> {
          Game game = mGameDao.getGameById(id);
          if (game == null) return Game.fake();
          return game;
        }).filter(game -> !TextUtils.isEmpty(game.getId())),
        refreshDoubleGame().map(games -> findGame(games, id))).firstElement().filter(game -> !TextUtils.isEmpty(game.getId()));
  }

  public Maybe<Game> queryMultiGameById(String id) {
    return Flowable.concat(
        Flowable.fromCallable(() -> {
          Game game = mGameDao.getGameById(id);
          if (game == null) return Game.fake();
          return game;
        }).filter(game -> !TextUtils.isEmpty(game.getId())),
        refreshMultiGame().map(games -> findGame(games, id))).firstElement().filter(game -> !TextUtils.isEmpty(game.getId()));
  }

  public Flowable<Game> flowableGameById(String id) {
    return mGameDao.queryByIdFlowable(id);
  }

  /**
   * Returns the first game whose id equals gameId, or Game.fake() when none matches, so callers
   * filter on the id instead of handling null.
   */
  private Game findGame(List<Game> list, String gameId) {
    for (Game game : list) {
      if (TextUtils.equals(gameId, game.getId())) {
        return game;
      }
    }
    return Game.fake();
  }

  /**
   * The insert is deferred until subscription and emits true once it returns; a DAO exception
   * surfaces as onError.
   */
  public Observable<Boolean> insertGameRecord(GameRecord... gameRecords) {
    return Observable.fromCallable(() -> {
      mGameRecordDao.insertGameRecord(gameRecords);
      return true;
    });
  }

  /**
   * Runs the DAO query synchronously on the calling thread.
   */
  public List<GameResultTuple> queryGameRecord(long userId, String gameId) {

    return mGameRecordDao.queryGameRecordTuple(userId, gameId);
  }

  public List<GameResultTuple> queryGameRecord(long userId) {
    return mGameRecordDao.queryGameRecordTuple(userId);
  }

  /**
   * A non-empty cached string wins and take(1) stops before the network call; otherwise the best
   * score is fetched, formatted by formatDecimal with the unit appended, cached and emitted. Once
   * cached, only uploadGameScore replaces it.
   */
  public Observable<String> getGameBestScore(String gameId) {
    return Observable.concat(
        Observable.fromCallable(() -> DefaultPrefs.getString(
            "single_game_best_score" + gameId, "")).filter(
            best -> !TextUtils.isEmpty(best)),
        mGameSingleApi.bestScore(gameId).map(best -> {
          String b = NumberFormatter.formatDecimal(best.best_score().floatValue()) + best.unit();
          DefaultPrefs.putString("single_game_best_score" + gameId, b);
          return b;
        })).take(1);
  }

  /**
   * Overwrites the cached best-score string with the server's reply, in the same format
   * getGameBestScore uses.
   */
  public Observable<GameScoreResult> uploadGameScore(String gameId, float score) {
    return mGameSingleApi.uploadScore(gameId, score).doOnNext(result -> {
      DefaultPrefs.putString("single_game_best_score" + gameId,
          NumberFormatter.formatDecimal(result.best_score().floatValue()) + result.unit());
    });
  }
}
