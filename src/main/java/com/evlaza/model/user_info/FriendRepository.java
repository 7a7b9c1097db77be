/*
 * Builds a per-friend tally of wins, losses and draws by joining the cached friend list from
 * UserRepository with game-result counts from GameRepository. Each time the friend list Flowable
 * emits, the map step rebuilds the whole list, running one game-record query per friend on the
 * thread that delivers the emission.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.db.game.GameResultTuple;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.types.FriendWithGameRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FriendRepository {
  private final GameRepository mGameRepository;
  private final UserRepository mUserRepository;

  @Inject
  public FriendRepository(GameRepository gameRepository,
      UserRepository userRepository) {
    this.mGameRepository = gameRepository;
    this.mUserRepository = userRepository;
  }

  public Flowable<List<FriendWithGameRecord>> loadFriendsWithGameRecord() {
    return mUserRepository.getFriends().map(users -> {
      final List<FriendWithGameRecord> records = new ArrayList<>(users.size());
      for (User user : users) {
        List<GameResultTuple> resultTuples =
            mGameRepository.queryGameRecord(user.getUid());
        int nWin = 0;
        int nLose = 0;
        int nDraw = 0;
        for (GameResultTuple tuple : resultTuples) {
          // Result code 1 counts as a win, 2 as a loss and 0 as a draw; other codes are ignored,
          // and a repeated code overwrites the earlier amount instead of adding to it, so tuples
          // (1,5) and (2,3) give 5 wins, 3 losses, 0 draws.
          if (tuple.getGame_result() == 1) {
            nWin = tuple.getAmount();
          } else if (tuple.getGame_result() == 2) {
            nLose = tuple.getAmount();
          } else if (tuple.getGame_result() == 0) {
            nDraw = tuple.getAmount();
          }
        }
        records.add(FriendWithGameRecord.create(user, nWin, nLose, nDraw));
      }
      return records;
    });
  }
}
