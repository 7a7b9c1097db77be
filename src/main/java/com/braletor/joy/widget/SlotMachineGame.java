/*
 * Shows a three-reel slot machine built from three RecyclerViews bound from a layout. `setGames`
 * stores the game pool once and attaches adapters and snap helpers. `spin` either runs right away
 * or queues target ids until the adapters exist. A spin fills each reel with up to ten other games
 * plus one target in the middle, then smooth-scrolls the reels different distances. All touch
 * input is swallowed, so the reels move only under code control.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.braletor.joy.R;
import com.braletor.joy.binding.TripleRecyclerBaseBinding;
import com.braletor.joy.controller.happy_challenge.adapter.HappyChallengeGameAdapter;
import com.evlaza.model.db.game.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlotMachineGame extends FrameLayout {

    private TripleRecyclerBaseBinding binding;

    /**
     * Target ids passed to spin before setGames attached the adapters. They are replayed once the
     * adapters exist.
     */
    private List<String> pendingGameNames;

    private List<Game> games;

    public SlotMachineGame(Context context) {
        this(context, null);
    }

    public SlotMachineGame(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlotMachineGame(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_slot_machine, this,  true);

        pendingGameNames = new ArrayList<>();
        games = new ArrayList<>();
    }

    /**
     * Only the first non-empty list is taken. Later calls do nothing until clearGames empties the
     * pool.
     */
    public void setGames(List<Game> games) {

        if (this.games.size() == 0) {
            this.games.addAll(games);

            timber.log.Timber.d("initGameSlotMachine : %d", games.size());
            binding.firstList.setAdapter(new HappyChallengeGameAdapter());
            new LinearSnapHelper().attachToRecyclerView(binding.firstList);
            binding.secondList.setAdapter(new HappyChallengeGameAdapter());
            new LinearSnapHelper().attachToRecyclerView(binding.secondList);
            binding.thirdList.setAdapter(new HappyChallengeGameAdapter());
            new LinearSnapHelper().attachToRecyclerView(binding.thirdList);

            if (pendingGameNames != null && pendingGameNames.size() > 0) {
                spinToTargets(pendingGameNames);
            }
        }
    }

    /**
     * The adapters are set only in setGames, so calls made before it are queued rather than run.
     */
    public void spin(List<String> targetGameNames) {
        if (binding.firstList.getAdapter() != null
                && binding.secondList.getAdapter() != null
                && binding.thirdList.getAdapter() != null) {
            spinToTargets(targetGameNames);
        } else {
            pendingGameNames.addAll(targetGameNames);
        }
    }

    /**
     * Needs at least three of the target ids to match games in the pool, because
     * targetGames.get(0), get(1) and get(2) are read.
     */
    private void spinToTargets(List<String> targetGameNames) {
        List<Game> shuffleGames = new ArrayList<>(games);
        List<Game> targetGames = matchGames(targetGameNames, shuffleGames);

        // Targets are removed from the filler pool so each reel shows its target only at the
        // inserted slot.
        shuffleGames.removeAll(targetGames);
        int maxSize = Math.min(10, shuffleGames.size());
        List<Game> gameList1 = new ArrayList<>(shuffleGames.subList(0, maxSize));
        // Each reel gets maxSize fillers with its target at index maxSize / 2. With 10 fillers
        // that gives 11 items and the target at index 5.
        gameList1.add(gameList1.size() / 2, targetGames.get(0));

        // The second reel takes the last maxSize fillers and the third reel takes a shuffled
        // selection, so the reels look different from each other.
        List<Game> gameList2 = new ArrayList<>(shuffleGames.subList(shuffleGames.size() - maxSize, shuffleGames.size()));
        gameList2.add(gameList2.size() / 2, targetGames.get(1));

        Collections.shuffle(shuffleGames);
        List<Game> gameList3 = new ArrayList<>(shuffleGames.subList(0, maxSize));
        gameList3.add(gameList3.size() / 2, targetGames.get(2));

        timber.log.Timber.d("startAnimation : %d --- %d --- %d", gameList1.size(), gameList2.size(), gameList3.size());
        ((HappyChallengeGameAdapter) binding.firstList.getAdapter()).replaceData(gameList1);
        ((HappyChallengeGameAdapter) binding.secondList.getAdapter()).replaceData(gameList2);
        ((HappyChallengeGameAdapter) binding.thirdList.getAdapter()).replaceData(gameList3);

        // Scrolling is posted so it runs after the RecyclerViews have processed the new data.
        binding.firstList.post(() -> scrollFirstReel(maxSize));
        binding.secondList.post(() -> scrollSecondReel(maxSize));
        binding.thirdList.post(() -> scrollThirdReel(maxSize));
    }

    private void scrollFirstReel(int maxSize) {
        // (maxSize + 1) is the reel's list length and maxSize / 2 is the target index, so each
        // reel lands on its target after a whole number of list lengths. With maxSize 10 the first
        // reel targets position 49.
        binding.firstList.smoothScrollToPosition((maxSize + 1) * 4 + maxSize / 2);
    }

    private void scrollSecondReel(int maxSize) {
        // Six list lengths, so with maxSize 10 the second reel targets position 71 and travels
        // farther than the first.
        binding.secondList.smoothScrollToPosition((maxSize + 1) * 6 + maxSize / 2);
    }

    private void scrollThirdReel(int maxSize) {
        // Eight list lengths, so with maxSize 10 the third reel targets position 93, the farthest
        // of the three.
        binding.thirdList.smoothScrollToPosition((maxSize + 1) * 8 + maxSize / 2);
    }

    /**
     * Matches each name against `Game.getId()`. Results follow the order of the names, unmatched
     * names are skipped, and a repeated name adds the same game again.
     */
    private List<Game> matchGames(List<String> targetGameNames, List<Game> idGamePairList) {
        List<Game> result = new ArrayList<>(3);

        for (String gameName: targetGameNames) {
            for (Game game: idGamePairList) {
                if (TextUtils.equals(gameName, game.getId())) {
                    result.add(game);
                    break;
                }
            }
        }
        return result;
    }

    public void clearGames() {
        games.clear();
        // Emptying the pool lets the next setGames accept a new list. The existing adapters are
        // kept.
        resetReels();
    }

    public void resetReels() {
        // Drops queued targets and jumps each reel back to position 0 without animation.
        pendingGameNames.clear();

        binding.firstList.scrollToPosition(0);
        binding.secondList.scrollToPosition(0);
        binding.thirdList.scrollToPosition(0);
    }

    /**
     * Returning true consumes every touch event without passing it to the reels, so the user
     * cannot scroll them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
