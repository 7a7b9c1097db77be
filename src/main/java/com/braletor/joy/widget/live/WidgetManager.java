/*
 * Fetches the live-streaming config, caches it, and uses it to initialize the room SDK and, when
 * the config asks for it, log upload. fetchLiveConfig returns the cached config only after
 * initialization finished. Otherwise it calls the API, drops null configs, caches the result and
 * initializes the room on each emission. Uploaded logs are deleted when the upload callback
 * reports 0. The enabled flag starts true and changes only through enable and disable.
 */
package com.braletor.joy.widget.live;

import android.content.Context;
import android.os.Build;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.evlaza.common.utils.NullCheckUtils;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.LiveConfig;
import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.psloglib.PSLogManager;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.utils.DeviceUtil;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WidgetManager implements PSLogManager.LogManagerCallback {

    @Inject
    public WidgetManager(CommonApi commonApi, Context context) {
        this.commonApi = commonApi;
        this.context = context;
    }

    private final CommonApi commonApi;
    private final Context context;
    private LiveConfig liveConfig;
    private boolean initialized;
    private PSLogManager logManager;
    private boolean enabled = true;

    public Observable<LiveConfig> fetchLiveConfig() {
        // Both checks are needed because cacheConfig runs before initRoom. If initialization
        // throws, the config is cached but not initialized, and the next call fetches again.
        if (liveConfig != null && initialized) {
            return Observable.just(liveConfig);
        }
        return commonApi.streamConfig()
                .filter(NullCheckUtils::isNotNull)
                .doOnNext(this::cacheConfig)
                .doOnNext(this::initRoom);
    }

    private void cacheConfig(LiveConfig liveConfig) throws Exception {
        this.liveConfig = liveConfig;
    }

    private void initRoom(LiveConfig liveConfig) {
        PSLog.setLogToConsole(false);
        PIiRoom.initialize(context.getApplicationContext(),
                liveConfig.groupid(),
                liveConfig.ndselect(), liveConfig.rsport(), liveConfig.pisport(),
                "", 8000, "", true);
        initialized = true;
        initLog(liveConfig);
    }

    private void initLog(LiveConfig liveConfig) {
        // The null check keeps a single log manager and a single upload even when initRoom runs
        // again.
        if (logManager == null && liveConfig.log().upload()) {
            logManager = new PSLogManager(DeviceUtil.getLogDir(context, true, "powerinfo/"), this);
            logManager.uploadLogs("080P31001", Build.DEVICE + "_" + Build.MODEL,
                    context.getString(R.string.app_name) + "-" + App.getUid2(), liveConfig.ndselect(), 84);
        }
    }

    @Override
    public void onUploadResult(int i) {
        timber.log.Timber.d("upload IRoom log result: " + i);
        // Logs are removed only after a result of 0; any other result keeps them.
        if (logManager != null && i == 0) {
            logManager.deleteLogs("080P31001");
        }
    }

    @Override
    public void onCleanResult(int i) {
        timber.log.Timber.d("clean IRoom log result：" + i);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void disable() {
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

}
