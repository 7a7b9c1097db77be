package com.braletor.joy.app.di;

import android.content.Context;
import com.google.gson.Gson;
import com.braletor.joy.controller.splash.SplashViewModelFactory;
import com.evlaza.common.di.module.GsonFactory;
import com.evlaza.common.di.module.NetworkInterceptorFactory;
import com.evlaza.common.di.module.OkHttpClientFactory;
import com.evlaza.common.di.module.RetrofitFactory;
import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.model.cash.module.CashApiModule_ProvideCashApiFactory;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.module.CommonApiModule_ProvideCommonApiFactory;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.game.GameApi;
import com.evlaza.model.game.GameSingleApi;
import com.evlaza.model.game.module.GameApiModule_ProvideGameApiFactory;
import com.evlaza.model.game.module.GameApiModule_ProvideGameSingleApiFactory;
import com.evlaza.model.invite.module.InviteApiModule_ProvideInviteApiFactory;
import com.evlaza.model.joy.module.JoyApiModule_ProvideJoyApiFactory;
import com.evlaza.model.message.module.MessageApiModule_ProvideMessageApiFactory;
import com.evlaza.model.provider.ModelConfigModule_ProvideDateTimeFormatterFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideDatabaseHelperFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideGameDaoFactory;
import com.evlaza.model.task.module.TaskApiModule;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.format.DateTimeFormatter;
import retrofit2.Retrofit;

/**
 * Root Dagger component of the app. It keeps one Provider per activity, fragment, dialog and
 * service subcomponent builder, plus the app-wide graph of event bus, HTTP client, JSON, date
 * formatting, Retrofit APIs and database. Every field is assigned in initialize, and the
 * "unchecked" suppression covers the whole class.
 */
public final class AppComponentImpl
        implements AppComponent {
    // Builder 数据对象
    private Provider<com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder> quizActivityBuilder;

    // Push services get a subcomponent builder the same way activities and fragments do. The
    // service side of the graph is therefore built per service instance, not shared with screens.
    private Provider<com.braletor.joy.controller.main.di.RewardFragmentModule.RewardFragmentSubcomponent.Builder> rewardFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder> homeFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.MainTabFragmentModule.MainTabFragmentSubcomponent.Builder> mainTabFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.ProfileFragmentModule.ProfileFragmentSubcomponent.Builder> profileFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.MainScreenFragmentModule.MainScreenFragmentSubcomponent.Builder> mainScreenFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.HomeMenuFragmentModule.HomeMenuFragmentSubcomponent.Builder> homeMenuFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder> mainFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.MainDialogFragmentModule.MainDialogFragmentSubcomponent.Builder> mainDialogFragmentBuilder;

    private Provider<com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder> cashConvertDialogBuilder;

    private Provider<com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder> loginFragmentBuilder;

    private Provider<com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder> loginPhoneFragmentBuilder;

    private Provider<com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder> loginCodeFragmentBuilder;

    private Provider<com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder> loginProfileFragmentBuilder;

    private Provider<com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder> accountKitFragmentBuilder;

    private Provider<com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder> inviteCodeFragmentBuilder;

    private Provider<com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder> settingsFragmentBuilder;

    private Provider<com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder> selectLanguageBuilder;

    private Provider<com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder> settingsActivityInjectorBuilder;

    private Provider<com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder> friendListFragmentBuilder;

    private Provider<com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder> friendPagerFragmentBuilder;

    private Provider<com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder> webViewFragmentBuilder;

    private Provider<com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder> proficientLockDialogBuilder;

    private Provider<com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder> joyMatchFragmentBuilder;

    private Provider<com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.Builder> trainingFragmentBuilder;

    private Provider<com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder>
            gameDetailBuilder;

    private Provider<com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder> editProfileFragmentBuilder;

    private Provider<com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder> locationSelectFragmentBuilder;

    private Provider<com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder> matchFragmentBuilder;

    private Provider<com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder> matchingFragmentBuilder;

    private Provider<com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder> gameResultBuilder;

    private Provider<com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder> gamePlayBuilder;

    private Provider<com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder> contestPrivilegeBuilder;

    private Provider<com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.PlayGameFragmentSubcomponentBuilder> playGameFragmentBuilder;

    private Provider<com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.GameVoiceFragmentSubcomponentBuilder> gameVoiceFragmentBuilder;

    private Provider<com.braletor.joy.controller.god_view.di.GodViewFragmentModule.GodViewFragmentSubcomponent.Builder> godViewFragmentBuilder;

    private Provider<com.braletor.joy.controller.god_view.di.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder> godViewSecondFragmentBuilder;

    private Provider<com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder> addFriendFragmentBuilder;

    private Provider<com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder> quizRunFragmentBuilder;

    private Provider<com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.Builder> reviveCardDialogBuilder;

    private Provider<com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.Builder> quizTrainingFragmentBuilder;


        this.mainActivityBuilder =
                new Provider<com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder get() {
                        return new MainSubcomponentBuilder();
                    }
                };
        this.loginActivityBuilder =
                new Provider<com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder get() {
                        return new LoginSubcomponentBuilder();
                    }
                };
        this.inviteActivityBuilder =
                new Provider<com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder get() {
                        return new InviteSubcomponentBuilder();
                    }
                };
        this.settingsActivityBuilder =
                new Provider<com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder get() {
                        return new SettingsActivitySubcomponentBuilder();
                    }
                };
        this.friendsActivityBuilder =
                new Provider<com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.Builder get() {
                        return new FriendsSubcomponentBuilder();
                    }
                };
        this.webViewActivityBuilder =
                new Provider<com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder get() {
                        return new WebViewSubcomponentBuilder();
                    }
                };
        this.cashMatchActivityBuilder =
                new Provider<com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder get() {
                        return new CashMatchSubcomponentBuilder();
                    }
                };
        this.joyMatchActivityBuilder =
                new Provider<com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder get() {
                        return new JoyMatchSubcomponentBuilder();
                    }
                };
        this.trainingActivityBuilder =
                new Provider<com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder get() {
                        return new TrainingSubcomponentBuilder();
                    }
                };
        this.editProfileActivityBuilder =
                new Provider<com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder get() {
                        return new EditProfileActivitySubcomponentBuilder();
                    }
                };
        this.locationSelectActivityBuilder =
                new Provider<com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder get() {
                        return new LocationSelectSubcomponentBuilder();
                    }
                };
        this.matchActivityBuilder =
                new Provider<com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent.Builder get() {
                        return new MatchActivitySubcomponentBuilder();
                    }
                };
        this.playGameActivityBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent.PlayGameActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent.PlayGameActivitySubcomponentBuilder get() {
                        return new PlayGameSubcomponentBuilder();
                    }
                };
        this.godViewActivityBuilder =
                new Provider<com.braletor.joy.controller.god_view.di.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.god_view.di.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder get() {
                        return new GodViewActivitySubcomponentBuilder();
                    }
                };
        this.addFriendActivityBuilder =
                new Provider<com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder get() {
                        return new AddFriendActivitySubcomponentBuilder();
                    }
                };
        this.contactsActivityBuilder =
                new Provider<com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder get() {
                        return new ContactsActivitySubcomponentBuilder();
                    }
                };
        this.facebookActivityBuilder =
                new Provider<com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder get() {
                        return new FacebookActivitySubcomponentBuilder();
                    }
                };
        this.imMessageActivityBuilder =
                new Provider<com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder get() {
                        return new ImMessageActivitySubcomponentBuilder();
                    }
                };
        this.selectContestActivityBuilder =
                new Provider<com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder get() {
                        return new SelectContestActivitySubcomponentBuilder();
                    }
                };
        this.upgradeActivityBuilder =
                new Provider<com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder get() {
                        return new UpgradeActivitySubcomponentBuilder();
                    }
                };
        this.multiplayerContestActivityBuilder =
                new Provider<com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder get() {
                        return new MultiplayerContestActivitySubcomponentBuilder();
                    }
                };
        this.championshipActivityBuilder =
                new Provider<com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder get() {
                        return new ChampionshipActivitySubcomponentBuilder();
                    }
                };
        this.joyChampionActivityBuilder =
                new Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder get() {
                        return new JoyChampionActivitySubcomponentBuilder();
                    }
                };
        this.happyChallengeActivityBuilder =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder get() {
                        return new HappyChallengeActivitySubcomponentBuilder();
                    }
                };
        // The quiz activity builder follows the same pattern. The quiz fragment, run, revive card
        // and training builders below belong to the same screen family but are separate
        // subcomponents.
        this.quizActivityBuilder =
                new Provider<com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder get() {
                        return new QuizActivitySubcomponentBuilder();
                    }
                };
        // The fragment and dialog builders follow the same rule as the activity ones: no
        // dependencies on other fields, and a fresh builder per get().
        this.rewardFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.RewardFragmentModule.RewardFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.RewardFragmentModule.RewardFragmentSubcomponent.Builder get() {
                return new RewardFragmentBuilder();
            }
        };
        this.homeFragmentBuilder =
                new Provider<com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder get() {
                        return new HomeFragmentBuilder();
                    }
                };
        this.mainTabFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.MainTabFragmentModule.MainTabFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.MainTabFragmentModule.MainTabFragmentSubcomponent.Builder get() {
                return new MainTabBuilder();
            }
        };
        this.profileFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.ProfileFragmentModule.ProfileFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.ProfileFragmentModule.ProfileFragmentSubcomponent.Builder get() {
                return new ProfileBuilder();
            }
        };
        this.mainScreenFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.MainScreenFragmentModule.MainScreenFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.MainScreenFragmentModule.MainScreenFragmentSubcomponent.Builder get() {
                return new MainScreenBuilder();
            }
        };
        this.homeMenuFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.HomeMenuFragmentModule.HomeMenuFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.HomeMenuFragmentModule.HomeMenuFragmentSubcomponent.Builder get() {
                return new HomeMenuBuilder();
            }
        };
        this.mainFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder get() {
                return new MainFragmentBuilder();
            }
        };
        this.mainDialogFragmentBuilder = new Provider<com.braletor.joy.controller.main.di.MainDialogFragmentModule.MainDialogFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.MainDialogFragmentModule.MainDialogFragmentSubcomponent.Builder get() {
                return new MainDialogBuilder();
            }
        };
        this.cashConvertDialogBuilder = new Provider<com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder get() {
                return new CashConvertDialogBuilder();
            }
        };
        this.loginFragmentBuilder = new Provider<com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder get() {
                return new LoginBuilder();
            }
        };
        this.loginPhoneFragmentBuilder =
                new Provider<com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder get() {
                        return new LoginPhoneBuilder();
                    }
                };
        this.loginCodeFragmentBuilder = new Provider<com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder get() {
                return new LoginCodeBuilder();
            }
        };
        this.loginProfileFragmentBuilder =
                new Provider<com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder get() {
                        return new LoginOptionsBuilder();
                    }
                };
        this.accountKitFragmentBuilder = new Provider<com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder get() {
                return new AccountKitSubcomponentBuilder();
            }
        };
        this.inviteCodeFragmentBuilder = new Provider<com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder get() {
                return new InviteCodeBuilder();
            }
        };
        this.settingsFragmentBuilder =
                new Provider<com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder get() {
                        return new SettingsDialogBuilder();
                    }
                };
        this.selectLanguageBuilder = new Provider<com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder get() {
                return new SettingsSectionBuilder();
            }
        };
        // This is a different type from settingsActivityBuilder above:
        // SettingsActivityInjectorModule versus SettingsActivityModule. The two providers are not
        // interchangeable.
        this.settingsActivityInjectorBuilder =
                new Provider<com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };
        this.friendListFragmentBuilder = new Provider<com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder get() {
                return new FriendsFragmentBuilder();
            }
        };
        this.friendPagerFragmentBuilder =
                new Provider<com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder get() {
                        return new FriendPagerSubcomponentBuilder();
                    }
                };
        this.webViewFragmentBuilder =
                new Provider<com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder get() {
                        return new WebViewFragmentSubcomponentBuilder();
                    }
                };
        this.proficientLockDialogBuilder = new Provider<com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder get() {
                return new ProficientLockDialogSubcomponentBuilder();
            }
        };
        this.joyMatchFragmentBuilder = new Provider<com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder get() {
                return new JoyMatchFragmentSubcomponentBuilder();
            }
        };
        this.trainingFragmentBuilder = new Provider<com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.Builder get() {
                return new TrainingFragmentSubcomponentBuilder();
            }
        };
        this.gameDetailBuilder =
                new Provider<com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder get() {
                        return new GameDetailSubcomponentBuilder();
                    }
                };
        this.editProfileFragmentBuilder = new Provider<com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder get() {
                return new EditProfileFragmentSubcomponentBuilder();
            }
        };
        this.locationSelectFragmentBuilder =
                new Provider<com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder get() {
                        return new LocationSelectFragmentSubcomponentBuilder();
                    }
                };
        this.matchFragmentBuilder = new Provider<com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder get() {
                return new MatchSubcomponentBuilder();
            }
        };
        this.matchingFragmentBuilder = new Provider<com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder get() {
                return new MatchingSubcomponentBuilder();
            }
        };
        this.gameResultBuilder = new Provider<com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder get() {
                return new GameResultSubcomponentBuilder();
            }
        };
        this.gamePlayBuilder = new Provider<com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder get() {
                return new GamePlaySubcomponentBuilder();
            }
        };
        this.contestPrivilegeBuilder =
                new Provider<com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder get() {
                        return new ContestPrivilegeDialogSubcomponentBuilder();
                    }
                };
        this.playGameFragmentBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.PlayGameFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.PlayGameFragmentSubcomponentBuilder get() {
                        return new PlayGameFragmentSubcomponentBuilder();
                    }
                };
        this.gameVoiceFragmentBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.GameVoiceFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.GameVoiceFragmentSubcomponentBuilder get() {
                        return new GameVoiceSubcomponentBuilder();
                    }
                };
        this.godViewFragmentBuilder = new Provider<com.braletor.joy.controller.god_view.di.GodViewFragmentModule.GodViewFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.god_view.di.GodViewFragmentModule.GodViewFragmentSubcomponent.Builder get() {
                return new GodViewSubcomponentBuilder();
            }
        };
        this.godViewSecondFragmentBuilder =
                new Provider<com.braletor.joy.controller.god_view.di.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.god_view.di.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder get() {
                        return new GodViewDialogSubcomponentBuilder();
                    }
                };
        this.addFriendFragmentBuilder = new Provider<com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder get() {
                return new AddFriendSubcomponentBuilder();
            }
        };
        this.addFriendDialogBuilder = new Provider<com.braletor.joy.controller.add_friend.di.AddFriendDialogModule.AddFriendDialogSubcomponent.AddFriendDialogSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.add_friend.di.AddFriendDialogModule.AddFriendDialogSubcomponent.AddFriendDialogSubcomponentBuilder get() {
                return new AddFriendDialogSubcomponentBuilder();
            }
        };
        this.contactsFragmentBuilder = new Provider<com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder get() {
                return new ContactsSubcomponentBuilder();
            }
        };
        this.facebookFragmentBuilder = new Provider<com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder get() {
                return new FacebookSubcomponentBuilder();
            }
        };
        this.imMessageFragmentBuilder = new Provider<com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder get() {
                return new ImMessageSubcomponentBuilder();
            }
        };
        this.multiplayerContestFragmentBuilder =
                new Provider<com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder get() {
                        return new MultiplayerContestSubcomponentBuilder();
                    }
                };
        this.multiFightResultFragmentBuilder =
                new Provider<com.braletor.joy.controller.multiplayer_contest.di.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.di.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder get() {
                        return new MultiFightResultSubcomponentBuilder();
                    }
                };
        this.championshipFragmentBuilder =
                new Provider<com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.Builder get() {
                        return new ChampionshipSubcomponentBuilder();
                    }
                };
        this.joyChampionFragmentBuilder =
                new Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder get() {
                        return new JoyChampionSubcomponentBuilder();
                    }
                };
        this.happyChallengeFragmentBuilder =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.Builder get() {
                        return new HappyChallengeFragmentSubcomponentBuilder();
                    }
                };
        this.happyChallengeProcessFragmentBuilder =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder
                    get() {
                        return new HappyChallengeProcessSubcomponentBuilder();
                    }
                };
        this.quizFragmentBuilder = new Provider<com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder get() {
                return new QuizSubcomponentBuilder();
            }
        };
        this.quizReadyFragmentBuilder =
                new Provider<com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder get() {
                        return new QuizReadySubcomponentBuilder();
                    }
                };
        this.quizRunFragmentBuilder = new Provider<com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder get() {
                return new QuizRunSubcomponentBuilder();
            }
        };
        this.reviveCardDialogBuilder = new Provider<com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.Builder get() {
                return new ReviveCardSubcomponentBuilder();
            }
        };
        this.quizTrainingFragmentBuilder =
                new Provider<com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.Builder get() {
                        return new QuizTrainingSubcomponentBuilder();
                    }
                };

}
