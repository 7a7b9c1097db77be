/*
 * Voice chat panel for a game. When the view is created and recording permission is granted, it
 * fetches a live config and joins a voice room, then relays stream-change messages in both
 * directions between the peer engine and the view model. The microphone and speaker icons count as
 * muted while selected, and their state is saved in DefaultPrefs. After the transcoder exists, a
 * timer pulses the self indicator, and a player callback pulses the opponent indicator. Some error
 * codes and view destruction shut the peer down.
 */
package com.braletor.joy.controller.play_game.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseLiveFragment;
import com.braletor.joy.binding.AbstractPlayGameBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.ws.types.StreamChangeData;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.common.types.LiveConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.powerinfo.videoview.PIVideoView;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/game_voice/fragment")
public class GameVoiceFragment extends BaseLiveFragment<PlayGameViewModel, AbstractPlayGameBinding> {

  /**
   * Copied from route arguments by the generated Autowired injector; a target_uid of -1 makes the
   * speaker toggle skip the opponent player lookup.
   */
  @Autowired long voice_room_id;
  @Autowired long target_uid;

  @Inject EventBus eventBus;

  /**
   * Holds the current amplitude timer so a restart or release can remove it.
   */
  private Disposable amplitudeDisposable;

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_game_voice;
  }

  @Override protected void bindViewModel() {
    super.bindViewModel();
    binding.setViewModel(viewModel);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A non-clickable root does not consume touches, so taps outside the controls reach views
    // behind the fragment.
    if (getView() != null) {
      getView().setClickable(false);
    }
  }

  @Override
  protected void initView(View view) {
    loadLiveConfig();

    bindClick(binding.icon, v -> onMicrophoneClick(v));
    bindClick(binding.speakerIcon, v -> onMuteClick(v));

    // Modify UI
    boolean hasPermission = PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO);
    // Each icon starts selected (muted) if permission is missing or its saved value is false; both
    // values default to true, so a first run with permission starts with the microphone and
    // speaker on.
    binding.icon.setSelected(!hasPermission || !DefaultPrefs.getBoolean("voice_room_microphone", true));
    binding.speakerIcon.setSelected(!hasPermission || !DefaultPrefs.getBoolean("voice_room_mute", true));

    // Observe change
    subscribeStreamChange();
  }

  @Override protected void onViewDestroyed() {
    super.onViewDestroyed();

    releasePlayer();
  }

  @Override public void onMessageOutput2(String message, String type, String targetUid) {
    StreamChangeData data;
    if (TextUtils.isEmpty(type)) {
      // With an empty type, the opponent id comes from target_uid; otherwise type is parsed as the
      // id. A non-numeric message or type makes Long.parseLong throw NumberFormatException.
      data = StreamChangeData.create(Long.parseLong(message), targetUid, target_uid);
    } else {
      data = StreamChangeData.create(Long.parseLong(message), targetUid, Long.parseLong(type));
    }
    viewModel.sendStreamChange(data, target_uid);
  }

  @Override public Object createWindowContainer(String type, String targetUid, String token) {
    return binding.overlay;
  }

  @Override public void onTranscoderCreated() {
    super.onTranscoderCreated();

    // Applies the current microphone state to the new transcoder, then starts sampling; both steps
    // need a live peer.
    if (peer != null) {
      peer.toggleMute(binding.icon.isSelected());
      startAmplitudeTimer();
    }
  }

  @Override
  public void onReceivePeerAudioSuccess(long uid, String role) {
    super.onReceivePeerAudioSuccess(uid, role);

    if (peer != null) {
      PIVideoView playerView = peer.getPlayer2(String.valueOf(uid), role);
      if (playerView != null) {
        // The new player starts muted if the speaker icon is selected; the volume-change callbacks
        // enabled next reach onInfo2 through the listener.
        playerView.psAudioMute(binding.speakerIcon.isSelected() ? 1 : 0);
        playerView.psSwitchVolumeChangeCallback(true, (short) 200, 1000);

        playerView.addInfo2Listener((code, volume, extra, obj) -> onInfo2(code, volume, extra, obj));
      }
    }
  }

  // Animates the opponent's volume indicator while the speaker is on
  private boolean onInfo2(int code, int volume, int extra, Object obj) {
    // Only this info code moves the indicator, and nothing changes while the speaker is muted; for
    // example volume 0 clears the pulses and volume 5 adds one. Every path returns false.
    if (code != 110005) return false;
    if (binding.speakerIcon.isSelected()) return false;

    if (volume > 0) {
        binding.volumeOpponent.pulse();
    } else {
        binding.volumeOpponent.clearPulses();
    }
    return false;
  }

  @Override public void onLeftAlliRoom() {
    super.onLeftAlliRoom();
    viewModel.stopLiveRoom();
  }

  @Override
  public void onError(int errno, String message) {
    super.onError(errno, message);
    timber.log.Timber.d("PowerInfo onError(%d, %s)", errno, message);

      // These codes release the peer and stop the timer; other errors are only logged.
      switch (errno) {
        case 2010:
        case 2011:
        case 2012:
        case 2013:
        case 2023:
        case 2029:
        case 2030:
          releasePlayer();

          break;
      }
  }

  private void loadLiveConfig() {
    // Without RECORD_AUDIO no config is fetched and the room is never joined; fetch errors are
    // ignored.
    if (PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
      addDisposable(viewModel.fetchLiveConfig()
              .subscribe(config -> joinVoiceRoom(config), RxUtils.ignoreErrorConsumer)
      );
    }
  }

  private void joinVoiceRoom(LiveConfig config) throws Exception {
    // The local user joins by their app uid, and the room widget is keyed by voice_room_id.
    joinRoom(String.valueOf(App.getUid2()), config);

    startRoomWidget(String.valueOf(voice_room_id));
  }

  private void onMicrophoneClick(View v) {
    if (PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
      v.setSelected(!v.isSelected());

      if (peer != null) {
        peer.toggleMute(v.isSelected());
      }

      // The saved value is the inverse of the selection (true means the microphone is on), which
      // is how initView reads it.
      DefaultPrefs.putBoolean("voice_room_microphone", !v.isSelected());

      // Muting clears the self pulses at once; the timer's filter then blocks new ones.
      if (v.isSelected()) {
          binding.volumeSelf.clearPulses();
      }
    } else {
      showPermissionDialog();
    }
  }

  private void onMuteClick(View v) {
      if (PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
          v.setSelected(!v.isSelected());

          if (peer != null && target_uid != -1) {
              // The opponent player is looked up by voice room id and target uid.
              PIVideoView peerPlayer = peer.getPlayer2(String.valueOf(voice_room_id), String.valueOf(target_uid));

              if (peerPlayer != null) {
                  peerPlayer.psAudioMute(v.isSelected() ? 1 : 0);
              }
          }

          // Saved as the inverse of the selection, like the microphone setting.
          DefaultPrefs.putBoolean("voice_room_mute", !v.isSelected());

          if (v.isSelected()) {
              binding.volumeOpponent.clearPulses();
          }
      } else {
          showPermissionDialog();
      }
  }

  private void showPermissionDialog() {
    new LifecycleMaterialDialog.Builder(activity)
            .setContent(R.string.cash_match_game_unopened_permission)
            .setPositiveText(R.string.text_i_known)
            .buildAndShow();
  }

  /**
   * Nulling peer and roomWidget makes later callbacks skip the engine through their null checks; a
   * second call finds peer null and only cancels the timer again.
   */
  private void releasePlayer() {
    if (peer != null) {
      peer.forceShutdown();
    }
    peer = null;
    roomWidget = null;

    cancelAmplitudeTimer();
  }

  private void subscribeStreamChange() {
    // Commands for this opponent are cast to StreamChangeData and passed to the peer; errors are
    // ignored.
    addDisposable(viewModel.observeStreamChange(target_uid)
            .subscribe(imCommand -> onImCommand(imCommand), RxUtils.ignoreErrorConsumer)
    );
  }

  private void onImCommand(IMCommandMessage imCommand) throws Exception {
    handleStreamChange((StreamChangeData) imCommand.getData());
  }

  private void handleStreamChange(StreamChangeData data) {
    if (peer != null) {
      peer.onMessageInput(data.message());
    }
  }

  private void cancelAmplitudeTimer() {
    removeDisposable(amplitudeDisposable);
  }

  private void startAmplitudeTimer() {
    // Cancel any running timer
    cancelAmplitudeTimer();

    // Drive the self volume indicator from the recording amplitude
    amplitudeDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .map(this::sampleAmplitude)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::stopWaveAnimation)
            .filter(this::isMicrophoneOff)
            .subscribe(this::updateWave, RxUtils.ignoreErrorConsumer);

    addDisposable(amplitudeDisposable);
  }

  private Integer sampleAmplitude(Long ms) throws Exception {
    return getRecordAmplitude();
  }

  private void stopWaveAnimation() throws Exception {
    binding.volumeSelf.clearPulses();
  }

  private boolean isMicrophoneOff(Integer amp) throws Exception {
    return !binding.icon.isSelected();
  }

  private void updateWave(Integer amp) throws Exception {
    if (amp > 0) {
      binding.volumeSelf.pulse();
    }
  }

  private int getRecordAmplitude() {
    // Returns 0 when there is no peer or transcoder yet, so no pulse is shown.
    return peer != null && peer.getTranscoder() != null ? peer.getTranscoder().getAudioRecordAmplitude() : 0;
  }
}
