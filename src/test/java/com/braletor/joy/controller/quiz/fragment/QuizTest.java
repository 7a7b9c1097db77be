package com.braletor.joy.controller.quiz.fragment;

import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.findIn;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.PlayBinding;
import com.braletor.joy.binding.QuizBinding2;
import com.braletor.joy.binding.QuizChallengeBaseBinding;
import com.braletor.joy.binding.QuizMatchBaseBinding;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.quiz.QuizActivity;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.GameServer;

/**
 * The quiz: the hub lists the matches and the four practice tiers; in the free match a right
 * answer brings the next question, a timer that runs out sends the empty answer, a revive card
 * brings the run back, and ten right answers win it. A practice tier: its streak won pays the
 * tier's joy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class QuizTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500005");
        uid = new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("uid").getAsLong();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Frames come as the clock moves, as on a device, so the answer timer runs on the test's clock. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void finish() {
        driver.finish();
    }

    @Test
    public void answerTimeOutReviveAndWinTheMatch() throws Exception {
        server.giveReviveCards(uid, 1);
        QuizActivity activity = (QuizActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class));
        QuizFragment hub = waitFor(() -> find(activity, QuizFragment.class));
        QuizMatchBaseBinding hubViews = binding(hub);
        RecyclerView matches = hubViews.matchView;
        waitFor(() -> matches.getAdapter().getItemCount() >= 2 ? Boolean.TRUE : null);
        assertEquals(4, hubViews.recyclerView.getAdapter().getItemCount());

        // the free match's button opens its lobby; the lobby's start button joins it
        click(waitFor(() -> {
            RecyclerView.ViewHolder row = matches.findViewHolderForAdapterPosition(0);
            return row == null ? null : row.itemView.<View>findViewById(R.id.button);
        }));
        QuizChallengeBaseBinding lobby = binding(waitFor(() -> find(activity, QuizReadyFragment.class)));
        click(lobby.startButton);

        QuizRunFragment run = waitFor(() -> find(activity, QuizRunFragment.class));
        QuizBinding2 views = binding(run);
        answerRight(run, views);

        // nothing tapped for ten seconds: the empty answer fails the run, and the revive card is offered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ReviveCardDialog revive = waitFor(() -> findIn(run, ReviveCardDialog.class));
        assertEquals(1, run.mQuizRecord.result());
        click(revive.getView().findViewById(R.id.title));

        for (int right = 1; right < 10; right++) {
            answerRight(run, views);
        }
        waitFor(() -> views.quizResult.isShown() ? Boolean.TRUE : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quiz_contest_success_saying),
                views.challengeState.getText().toString());
        assertEquals(1, run.mQuizRecord.resurrection_card_use_count());
    }

    @Test
    public void timeRunsOutWithoutReviveCardsAndTheContestFails() throws Exception {
        driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // home loads the joy that pays the entry
        waitFor(() -> App.getInstance().getJoyAmount() >= 10 ? Boolean.TRUE : null);
        QuizActivity activity = (QuizActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class));
        RecyclerView matches = ((QuizMatchBaseBinding) binding(waitFor(() -> find(activity, QuizFragment.class)))).matchView;

        // the joy match (the free one is the other match test's)
        waitFor(() -> matches.getAdapter().getItemCount() >= 2 ? Boolean.TRUE : null);
        matches.scrollToPosition(1);
        click(waitFor(() -> {
            RecyclerView.ViewHolder row = matches.findViewHolderForAdapterPosition(1);
            return row == null ? null : row.itemView.<View>findViewById(R.id.button);
        }));
        QuizChallengeBaseBinding lobby = binding(waitFor(() -> find(activity, QuizReadyFragment.class)));
        click(lobby.startButton);
        QuizRunFragment run = waitFor(() -> find(activity, QuizRunFragment.class));
        QuizBinding2 views = binding(run);

        // nothing tapped and no revive card: the wrong answer's frames, then the failure screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> views.quizResult.isShown() ? Boolean.TRUE : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quiz_contest_failure_saying),
                views.challengeState.getText().toString());
        assertEquals(250, (int) views.lottie.getMinFrame());
    }

    @Test
    public void practiceAStreakTier() throws Exception {
        QuizActivity activity = (QuizActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class));
        QuizMatchBaseBinding hub = binding(waitFor(() -> find(activity, QuizFragment.class)));
        long joy = App.getInstance().getJoyAmount();

        // the second tier: five right answers in a row for 50 joy
        waitFor(() -> hub.recyclerView.getAdapter().getItemCount() == 4 ? Boolean.TRUE : null);
        hub.recyclerView.scrollToPosition(1);
        click(waitFor(() -> {
            RecyclerView.ViewHolder row = hub.recyclerView.findViewHolderForAdapterPosition(1);
            return row == null ? null : row.itemView;
        }));
        QuizTrainingFragment tier = waitFor(() -> find(activity, QuizTrainingFragment.class));
        PlayBinding tierViews = binding(tier);
        click(tierViews.start);

        QuizRunFragment run = waitFor(() -> find(activity, QuizRunFragment.class));
        QuizBinding2 views = binding(run);
        for (int right = 0; right < 5; right++) {
            answerRight(run, views);
        }
        waitFor(() -> tierViews.resultLayout.isShown() ? Boolean.TRUE : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quiz_contest_success_saying),
                tierViews.result.getText().toString());
        assertEquals(joy + 50, App.getInstance().getJoyAmount());
    }

    /** Waits for the question on screen, taps its right answer, and waits for the server's mark. */
    static void answerRight(QuizRunFragment run, QuizBinding2 views) throws Exception {
        waitFor(() -> run.mQuizRecord.result() == 0
                && views.quizQuestion.getText().toString().equals(run.mQuizRecord.next_question().title())
                ? Boolean.TRUE : null);
        int rightBefore = run.mQuizRecord.question_right_count();
        String[] sum = run.mQuizRecord.next_question().title().replace(" = ?", "").split(" \\+ ");
        String right = String.valueOf(Integer.parseInt(sum[0].trim()) + Integer.parseInt(sum[1].trim()));
        List<?> answers = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) views.recyclerView.getAdapter()).getData();
        int position = answers.indexOf(right);
        assertTrue(position >= 0);
        views.recyclerView.scrollToPosition(position);
        click(waitFor(() -> {
            RecyclerView.ViewHolder holder = views.recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }));
        waitFor(() -> run.mQuizRecord.question_right_count() == rightBefore + 1 ? Boolean.TRUE : null);
        assertEquals(260, (int) views.lottie.getMinFrame()); // the right answer's frames
        // the marks stay two seconds before the next question
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
