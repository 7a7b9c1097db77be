/*
 * Ends the signed-in session. logout2 logs out of the IM client and Account Kit, clears
 * DefaultPrefs and LocalePrefs, and starts a background delete of local user and game-record rows.
 * It then signs out of Facebook or Google, depending on which id the current user has. The
 * database work runs on the RxJava io scheduler with its result and errors discarded, so logout2
 * returns before the delete finishes and a failed delete goes unreported.
 */
package com.braletor.joy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.config.LocalePrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;

import io.rong.imlib.RongIMClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 登出
 */
@Singleton
public class LogoutHelper {

    private final UserDao userDao;

    private final GameDao gameDao;

    private final GameRecordDao gameRecordDao;

    private final Context context;

    @Inject
    public LogoutHelper(UserDao userDao, GameDao gameDao,
                        GameRecordDao gameRecordDao, Context context) {

        this.userDao = userDao;
        this.gameDao = gameDao;
        this.gameRecordDao = gameRecordDao;
        this.context = context;
    }

    /**
     * 清除登录状态与本地数据，并退出第三方账号
     */
    public void logout2() {
        RongIMClient.getInstance().logout();

        com.facebook.accountkit.AccountKit.logOut();

        DefaultPrefs.clearAll();

        LocalePrefs.clearAll();

        handleUserLocalDeleteExceptionAsync();

        // Facebook is checked first, so a user with both ids set is logged out of Facebook only;
        // with neither id set, no third-party sign-out runs.
        if (!TextUtils.isEmpty(App.getSelf().getFacebook_id())) {
            if (AccessToken.getCurrentAccessToken() != null) {
                com.facebook.login.LoginManager.getInstance().logOut();
            }
        } else if (!TextUtils.isEmpty(App.getSelf().getGoogle_id())) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.server_client_id))
                    .requestEmail()
                    .build();

            // signOut returns a Task that is never observed; the catch only covers exceptions
            // thrown while building the client or starting the call.
            try {
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, gso).signOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("CheckResult")
    private void handleUserLocalDeleteExceptionAsync() {

        io.reactivex.Single.fromCallable(() -> {
            return deleteLocalData();
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer);
    }

    // 在后台线程清除本地用户与游戏记录
    private Boolean deleteLocalData() throws Exception {
        userDao.deleteAll();
        gameRecordDao.deleteAll();
        // fromCallable needs a non-null value to emit, so true is returned only to satisfy it.
        return true;
    }

}
