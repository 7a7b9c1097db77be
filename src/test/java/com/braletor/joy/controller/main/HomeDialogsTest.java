package com.braletor.joy.controller.main;

import static com.braletor.joy.Waits.shown;
import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static com.braletor.joy.controller.Screens.appGson;
import static com.braletor.joy.controller.Screens.count;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.Waits;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.joy_champion.JoyChampionActivity;
import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.braletor.joy.controller.main.fragment.DynamicActivityFragment;
import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.main.fragment.LoginRewardDialogFragment;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.fragment.NewbieDialog;
import com.braletor.joy.controller.main.fragment.NewbieGuideDialog;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.braletor.joy.utils.events.DailyEvent;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.joy.types.LoginReward;
import com.evlaza.model.user_info.types.Self;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.StandInGoogleAccountPicker;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.tapjoy.TJPlacement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.GameServer;

/**
 * The dialogs the home screen opens for a signed-in user: the day's login reward (the calendar
 * allowed for its daily reminder, claimed with a rewarded video, then the reward dialog), the cash convert pages and the activities, and the
 * energy circle's total; a new account's newbie guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class HomeDialogsTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500301");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        driver.finish();
    }

    @Test
    public void loginRewardThenCashConvertThenActivities() throws Exception {
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        FragmentManager dialogs = home.getSupportFragmentManager();

        View loginReward = waitShown(dialogs, LoginRewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(loginReward, "Day 1"));
        loginReward.findViewById(R.id.shimmer_layout).performClick();
        // the app asks for the calendar (for the daily reminder) and the user allows it
        ShadowActivity.PermissionsRequest asked = waitFor(() -> shadowOf(home).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        try (Cursor reminder = home.getContentResolver().query(Reminders.CONTENT_URI, null, null, null, null);
             Cursor event = home.getContentResolver().query(Events.CONTENT_URI, null, null, null, null)) {
            assertTrue(reminder.moveToFirst() && event.moveToFirst());
            assertEquals(home.getString(R.string.calendar_attendance_joy), event.getString(event.getColumnIndex(Events.TITLE)));
            assertEquals(event.getLong(event.getColumnIndex(Events._ID)), reminder.getLong(reminder.getColumnIndex(Reminders.EVENT_ID)));
        }
        waitFor(() -> driver.nextStarted(100)); // the rewarded video
        MTGRewardVideoHandler.completeShowingVideo();
        MTGRewardVideoHandler.closeShowingVideo();
        View reward = waitShown(dialogs, RewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(reward, "23 Joy + 50 Chips")); // the video's 20 joy, day 1's 3 joy and 50 chips
        // the server's balances (as it answered them) grew from a new account's 100 joy and no chips by the dialog's
        waitFor(() -> App.getInstance().getJoyAmount() == 100 + 23 ? true : null);
        assertEquals(50, App.getInstance().getUserProperty().chip_balance());

        CashConvertDialog convertDialog = waitShown(dialogs, CashConvertDialog.class);
        View convert = convertDialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(convert, home.getString(R.string.money_joy))); // its first page
        convert.findViewById(R.id.button).performClick();
        waitFor(() -> convertDialog.isAdded() ? null : true);

        DialogFragment activities = waitShown(dialogs, DynamicActivityFragment.class);
        android.support.v7.widget.RecyclerView list = activities.getDialog().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildAt(0)).performClick();
        Intent page = waitFor(() -> driver.nextScreen(100)); // past the permission request the home may start first
        assertEquals(JoyChampionActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void calendarRefusedAtItsRationaleClaimsTheRewardOnce() throws Exception {
        signInAs("9876500302");
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        FragmentManager dialogs = home.getSupportFragmentManager();
        // the user refused the calendar before, so the app first says why it asks; the user says "Not now"
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true);
        View loginReward = waitShown(dialogs, LoginRewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(loginReward, "Day 1"));
        loginReward.findViewById(R.id.shimmer_layout).performClick();
        press(DialogAction.NEGATIVE);
        waitFor(() -> driver.nextStarted(100)); // the rewarded video
        // the user watches every rewarded video that opened (either ad network's) to its end
        MTGRewardVideoHandler.completeShowingVideo();
        MTGRewardVideoHandler.closeShowingVideo();
        TJPlacement.completeShowingVideo();
        TJPlacement.dismissShowing();
        View reward = waitShown(dialogs, RewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(reward, "23 Joy + 50 Chips"));

        // the home goes on to its next dialogs (their answers come after the videos' claims)
        CashConvertDialog convertDialog = waitShown(dialogs, CashConvertDialog.class);
        View convert = convertDialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(convert, home.getString(R.string.money_joy)));
        convert.findViewById(R.id.button).performClick();
        waitShown(dialogs, DynamicActivityFragment.class);
        assertEquals(1, count(home, RewardDialogFragment.class)); // the day's reward, once
        assertEquals(100 + 23, App.getInstance().getJoyAmount());
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoReward() throws Exception {
        signInAs("9876500303");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR); // allowed on an earlier day
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        FragmentManager dialogs = home.getSupportFragmentManager();
        View loginReward = waitShown(dialogs, LoginRewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(loginReward, "Day 1"));
        loginReward.findViewById(R.id.shimmer_layout).performClick();
        waitFor(() -> driver.nextStarted(100)); // the rewarded video
        MTGRewardVideoHandler.closeShowingVideo(); // before its end

        // the home goes on to its next dialogs (their answers come after a claim the close would make)
        CashConvertDialog convertDialog = waitShown(dialogs, CashConvertDialog.class);
        View convert = convertDialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(convert, home.getString(R.string.money_joy)));
        convert.findViewById(R.id.button).performClick();
        waitShown(dialogs, DynamicActivityFragment.class);
        assertNull(shown(dialogs, RewardDialogFragment.class));
        assertEquals(100 + 3, App.getInstance().getJoyAmount()); // day 1's 3 joy only
    }

    @Test
    public void loginRewardDialogTakesAnAdRewardWithoutAmounts() throws Exception {
        signInAs("9876500304");
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        MainFragment main = waitFor(() -> find(home, MainFragment.class));
        // the attendance video's reward as the server may answer it: its amounts are optional
        main.showLoginRewardDialog(AdRewardInfo.create(null, 103L, null, 50L), LoginReward.create(1, 1, 3, 50));
        View reward = waitShown(home.getSupportFragmentManager(), RewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(reward, "3 Joy + 50 Chips"));
    }

    @Test
    public void energyCircleShowsTheDaysTotal() throws Exception {
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        home.getEventBus().post(new DailyEvent()); // the floating circle was tapped

        View circle = waitShown(home.getSupportFragmentManager(), EnergyCircleDialog.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(circle, home.getString(R.string.time_circle_joy)));
    }

    @Test
    @Config(application = App.class)
    public void newAccountGetsTheNewbieGuide() throws Exception {
        MainActivity home = (MainActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View prompt = waitShown(home.getSupportFragmentManager(), NewbieDialog.class).getDialog().getWindow().getDecorView();
        prompt.findViewById(R.id.open).performClick(); // a guest's sign-in prompt
        LoginActivity login = (LoginActivity) driver.start(waitFor(() -> driver.nextStarted(100)));
        waitShown(login.getSupportFragmentManager(), LoginFragment.class);
        login.findViewById(R.id.google).performClick();
        Intent picker = waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
            return next != null && next.requestCode != -1 ? next.intent : null; // Google's account picker
        });
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, StandInGoogleAccountPicker.resultFor("newbie@example.com"));

        NewbieGuideDialog guide = waitShown(home.getSupportFragmentManager(), NewbieGuideDialog.class);
        View content = guide.getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(content, home.getString(R.string.new_guide_start_success_a)));
        content.findViewById(R.id.skip).performClick();
        MaterialDialog confirm = waitFor(() -> (MaterialDialog) ShadowDialog.getLatestDialog());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> guide.isAdded() ? null : true);
    }

    /** Signs a phone up on the server and in on the app, as an earlier run did: a new account on its day 1. */
    private static void signInAs(String phone) throws ReflectiveOperationException {
        App.getInstance().saveSelf(appGson().fromJson(server.signUp(phone), Self.class));
    }
}
