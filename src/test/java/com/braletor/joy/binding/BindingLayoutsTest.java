/*
 * Checks, for every row of LAYOUTS, that the layout inflates through DataBindingUtil into the
 * named binding class, that each final view, include and view stub field is set, and that binding
 * the root again returns the same object. The layout id is looked up by name on R.layout, so a row
 * whose name does not exist there fails the test. A second test inflates the energy circle dialog
 * under the landscape qualifier, where a different binding class is expected. setUp prepares
 * Fresco and an AppCompat-themed inflater, which every inflation here relies on.
 */
package com.braletor.joy.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.braletor.joy.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout the app's mapper names inflates through DataBindingUtil into the mapper's binding
 * class, with each view the binding holds found in the inflated tree.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /** Layout, and the binding class the mapper gives for it. */
    private static final String[][] LAYOUTS = {
            {"activity_select_contest", "SelectContestBinding2"},
            {"activity_splash", "SplashImplBinding"},
            {"activity_upgrade", "UpgradeDialogBinding"},
            {"dialog_cash_convert", "ViewPagerBindingImpl"},
            {"dialog_contest_privilege", "OpenNowBinding"},
            {"dialog_dynamic_activity_fragment", "RecyclerDialogBinding"},
            {"dialog_energy_circle", "ContentCloseBinding"},
            {"dialog_happy_challenge_result", "HappyChallengeResultBinding"},
            {"dialog_happy_challenge_rule", "TitleCloseBinding"},
            {"dialog_joy_champion_result", "JoyChampionResultBinding"},
            {"dialog_joy_champion_rule", "TitleCloseTextBinding"},
            {"dialog_login_reward", "LoginRewardBinding2"},
            {"dialog_new_season", "PrizeBannerBinding"},
            {"dialog_newbie", "LoginPacketDialogBinding"},
            {"dialog_newbie_dialog", "CashRewardBinding"},
            {"dialog_newbie_guide", "NewbieGuideBinding"},
            {"dialog_privilege_card_daily", "TipDialogBinding"},
            {"dialog_privilege_card_use", "PrivilegeCardDialogBinding"},
            {"dialog_proficient_lock", "TaskStatusBinding"},
            {"dialog_quiz_quit", "ConfirmDialogBinding"},
            {"dialog_quiz_reward", "RewardBinding"},
            {"dialog_revive_card", "QuizContentBinding"},
            {"dialog_reward", "ContestDialogContentBinding"},
            {"fragment_about", "AboutSettingsBinding"},
            {"fragment_account_kit", "LoginFormBinding"},
            {"fragment_add_friend", "AddFriendListBinding"},
            {"fragment_bottom_menu", "MenuRecyclerBinding"},
            {"fragment_cash_match", "CashMatchBinding2"},
            {"fragment_championship", "ChampionshipBinding"},
            {"fragment_chat", "ChatBinding"},
            {"fragment_chat_controller", "MainBinding"},
            {"fragment_contacts", "ContactsBinding"},
            {"fragment_edit_profile", "EditProfileBindingImpl"},
            {"fragment_facebook", "FacebookBindingImpl"},
            {"fragment_friend_list", "ChatBindingImpl"},
            {"fragment_friend_pager", "FriendsBindingImpl"},
            {"fragment_friends", "FriendsTabsBindingImpl"},
            {"fragment_game_detail", "TrainingBinding2"},
            {"fragment_game_play", "MatchWebViewBinding"},
            {"fragment_game_result", "MatchResultBinding"},
            {"fragment_game_voice", "PlayGameBinding"},
            {"fragment_god_view", "GodViewBindingImpl"},
            {"fragment_happy_challenge", "HappyChallengeBindingImpl"},
            {"fragment_happy_challenge_process", "BinaryTreeGameBindingImpl"},
            {"fragment_home", "MainBindingImpl"},
            {"fragment_home_contest_pager", "MainBindingImpl2"},
            {"fragment_im_message", "ImMessageBindingImpl"},
            {"fragment_invite_code", "InviteBinding2"},
            {"fragment_joy_champion", "JoyChampionImplBinding"},
            {"fragment_joy_match", "JoyMatchImplBinding"},
            {"fragment_local_game", "GodViewImplBinding"},
            {"fragment_location_select", "LocationSelectImplBinding"},
            {"fragment_login", "LoginFragmentBindingImpl"},
            {"fragment_login_code", "VerifyCodeBindingImpl"},
            {"fragment_login_phone", "EditPhoneBindingImpl"},
            {"fragment_login_profile", "EditNicknameBindingImpl"},
            {"fragment_main", "MainFragmentBindingImpl"},
            {"fragment_match", "MatchVoiceBinding"},
            {"fragment_matching", "MatchCountdownBinding"},
            {"fragment_multi_fight_result", "MultiplayerContestResultBinding"},
            {"fragment_multiplayer_contest", "MultiplayerContestLobbyBinding"},
            {"fragment_play_game", "PlayGameBinding3"},
            {"fragment_quiz", "QuizMatchBinding"},
            {"fragment_quiz_ready", "QuizChallengeBinding"},
            {"fragment_quiz_run", "QuizBindingImpl"},
            {"fragment_quiz_training", "PlayBindingImpl"},
            {"fragment_search_user", "SearchBindingImpl"},
            {"fragment_select_language", "SettingsBindingImpl"},
            {"fragment_self_info", "MainBindingImpl3"},
            {"fragment_settings", "SettingsBindingImpl2"},
            {"fragment_top_notify", "DialogBindingImpl"},
            {"fragment_training", "TrainingBindingImpl"},
            {"fragment_web_view", "WebViewBindingImpl"},
            {"ui_activity_banner_item", "DynamicActivityBindingImpl"},
            {"ui_add_friend_header", "UserInfoBindingImpl"},
            {"ui_battle_game_item", "GameItemBindingImpl"},
            {"ui_binary_tree", "RankBindingImpl"},
            {"ui_cash_convert_item", "CashConvertBinding"},
            {"ui_contact_item", "ContactItemBinding"},
            {"ui_conversation_footer", "InviteContestBinding"},
            {"ui_conversation_header", "MessageItemBinding"},
            {"ui_conversation_item", "ConversationItemBinding"},
            {"ui_dynamic_activities", "MoreMenuBinding"},
            {"ui_dynamic_activity", "ActionButtonsBinding"},
            {"ui_empty_view", "ItemIconTextButtonBinding"},
            {"ui_facebook_friend_header", "InviteFacebookBinding"},
            {"ui_facebook_user_item", "FacebookFriendActionBinding"},
            {"ui_friend_item", "UserCardVersusBinding"},
            {"ui_friend_layout", "UserAvatarNameBinding"},
            {"ui_friend_request_item", "UserRequestActionBinding"},
            {"ui_game_item", "GameItemBindingImpl2"},
            {"ui_happy_challenge_game_item", "GameIconBindingImpl"},
            {"ui_home_main_header", "ActivityMainBindingImpl"},
            {"ui_home_recommend_item", "HomeRecommendItemBindingImpl"},
            {"ui_im_contest_receive", "MatchConfigBindingImpl"},
            {"ui_im_contest_score", "ScoreResultBinding"},
            {"ui_im_contest_send", "ContestMatchBindingImpl"},
            {"ui_im_fight_receive", "MatchResultBindingImpl"},
            {"ui_im_fight_send", "MatchItemBindingImpl"},
            {"ui_im_grab", "AvatarTextBindingImpl"},
            {"ui_im_notice", "NoticeBindingImpl"},
            {"ui_im_text_receive", "ContentBindingImpl"},
            {"ui_im_text_send", "ContentStatusBindingImpl"},
            {"ui_invite_layout", "ActionButtonsBindingImpl"},
            {"ui_local_game", "LocalGameItemBindingImpl"},
            {"ui_login_reward", "LoginRewardBindingImpl"},
            {"ui_quiz_answer", "ShapeTextBindingImpl"},
            {"ui_quiz_match", "BonusCardBindingImpl"},
            {"ui_quiz_practice", "ChipItemBindingImpl"},
            {"ui_random_game_item", "GameItemBinding3"},
            {"ui_select_battle", "RecyclerBinding2"},
            {"ui_select_cash_contest", "CashContestBinding"},
            {"ui_select_joy_contest", "JoyContestBinding"},
            {"ui_single_game", "HomeTrainingGameBinding"},
            {"ui_slot_machine", "TripleRecyclerLayoutBinding"},
            {"ui_training_header", "TrainingBinding4"},
            {"ui_web_view_load_error", "ErrorLoadingBinding"},
    };

    /**
     * Made again by setUp before each test, so both tests inflate with the same AppCompat theme.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // SimpleDraweeView needs Fresco; its native loader needs a library folder to look in.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // Must run before any layout with a SimpleDraweeView is inflated, and after
        // nativeLibraryDir is set so the loader finds a folder.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // The design widgets (TextInputLayout, FloatingActionButton) need an AppCompat theme.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapper's theme applies only to views this inflater makes; the plain Activity keeps
        // its own theme.
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar));
    }

    @Test
    public void everyMapperLayoutInflatesIntoItsBindingWithEveryViewInPlace() throws Exception {
        // Pins the table at 117 rows, so a row dropped or added without changing this number fails
        // here before any layout is inflated.
        assertEquals(117, LAYOUTS.length);
        for (String[] row : LAYOUTS) {
            // getField throws NoSuchFieldException for an unknown layout name, failing the test;
            // getInt(null) reads the static int id.
            int layoutId = R.layout.class.getField(row[0]).getInt(null);
            // No parent and attachToParent false, so the root comes back detached;
            // DataBindingUtil.inflate gives null for a layout without a binding, which the next
            // assertion reports under the layout's name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(row[0], binding);
            // Only the simple name is compared, so a binding in any package passes; the layout
            // name is the failure message so the failing row is plain.
            assertEquals(row[0], row[1], binding.getClass().getSimpleName());
            // Runs after the class check, so a missing view is reported against the binding class
            // already confirmed.
            assertHoldsEveryView(row[0], binding);
            // The root now carries its binding: binding it again gives the same one.
            assertSame(row[0], binding, DataBindingUtil.bind(binding.getRoot()));
        }
    }

    /**
     * The qualifier makes Robolectric resolve resources as for landscape, so
     * R.layout.dialog_energy_circle picks its landscape variant.
     */
    @Test
    @Config(qualifiers = "land")
    public void theLandscapeEnergyCircleDialogHasItsOwnBinding() throws Exception {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_energy_circle, null, false);
        // The portrait row in LAYOUTS expects ContentCloseBinding; the landscape variant is
        // expected to produce CloseContentBinding instead.
        assertEquals("CloseContentBinding", binding.getClass().getSimpleName());
        // The label carries "(land)" so a failure here is told apart from the same layout's
        // failure in the portrait test.
        assertHoldsEveryView("dialog_energy_circle (land)", binding);
    }

    /** Every view, include and view stub field of the binding and its base holds a value. */
    private static void assertHoldsEveryView(String layout, ViewDataBinding binding) throws Exception {
        // Walks from the concrete binding up to, but not into, ViewDataBinding, so fields declared
        // in an intermediate generated class are checked while ViewDataBinding's own fields are
        // skipped; every binding extends ViewDataBinding, so the loop ends.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                // Views, nested bindings from include tags and the ViewStubProxy of a view stub
                // are the three kinds of field counted as holding part of the tree.
                boolean held = View.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)
                        || type == ViewStubProxy.class;
                // Static fields and non-final fields are passed over; a final instance field has
                // to be assigned in the constructor, so a null there means a view was not found in
                // the inflated tree.
                if (!held || Modifier.isStatic(field.getModifiers()) || !Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                // Needed for fields that are not public; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                // The message names layout, declaring class and field, for example
                // "dialog_energy_circle (land): CloseContentBinding.<field>".
                assertNotNull(layout + ": " + c.getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
    }
}
