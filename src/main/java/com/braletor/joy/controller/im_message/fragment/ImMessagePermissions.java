/*
 * Gates two fragment actions behind runtime permissions: recording audio for a fight message and
 * starting a location match. Each entry point runs the action at once when the permissions are
 * already held. Otherwise it stores a pending request object, then either shows the fragment's
 * rationale with that object or asks the system directly. The fragment must forward the system's
 * answer to onRequestPermissionsResult, which matches the request code, runs the pending request
 * on grant or reports denial, and then clears the pending slot. The pending requests live in
 * static fields, so a second call before a result replaces the first.
 */
package com.braletor.joy.controller.im_message.fragment;

import android.Manifest;

import com.braletor.joy.im.types.IMFightMessage;
import com.evlaza.model.cash_fights.types.MatchConfig;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ImMessagePermissions {

  private static final String[] AUDIO_PERMISSIONS = new String[] {Manifest.permission.RECORD_AUDIO};
  private static final String[] LOCATION_PERMISSIONS = new String[] {
      Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * Holds the arguments of the latest audio request until its result arrives; the code-7 branch of
   * onRequestPermissionsResult resets it to null.
   */
  private static GrantableRequest pendingAudioRequest;
  private static GrantableRequest pendingLocationRequest;

  static void fightMessageWithAudioPermission(ImMessageFragment fragment, MatchConfig config,
      IMFightMessage message) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), AUDIO_PERMISSIONS)) {
      fragment.startRecordAudio(config, message);
    } else {
      // Saved before asking so that the grant branch of onRequestPermissionsResult, or the
      // rationale's proceed and cancel, can still reach config and message.
      pendingAudioRequest = new AudioPermissionRequest(fragment, config, message);
      // True when the user denied earlier without choosing never-ask-again; the rationale UI then
      // decides through proceed or cancel on the pending request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, AUDIO_PERMISSIONS)) {
        fragment.showRecordAudioRationale(pendingAudioRequest);
      } else {
        // Request code 7 ties this call to the audio branch of onRequestPermissionsResult and is
        // the same code AudioPermissionRequest.proceed uses.
        fragment.requestPermissions(AUDIO_PERMISSIONS, 7);
      }
    }
  }

  static void contestWithLocationPermission(ImMessageFragment fragment, MatchConfig config) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
      fragment.startLocationMatch(config);
    } else {
      pendingLocationRequest = new LocationPermissionRequest(fragment, config);
      if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
        fragment.showLocationRationale(pendingLocationRequest);
      } else {
        // Code 8 pairs with the location branch below and with LocationPermissionRequest.proceed.
        fragment.requestPermissions(LOCATION_PERMISSIONS, 8);
      }
    }
  }

  static void onRequestPermissionsResult(ImMessageFragment fragment, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 7:
        // verifyPermissions is true only when every entry in grantResults is granted; for
        // location, both coarse and fine must be granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingAudioRequest != null) {
            pendingAudioRequest.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, AUDIO_PERMISSIONS)) {
          fragment.onRecordAudioNeverAskAgain();
        } else {
          fragment.onRecordAudioDenied();
        }
        // Cleared in every outcome so that a later result cannot replay a request that has already
        // been handled.
        pendingAudioRequest = null;
        break;

      case 8:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingLocationRequest != null) {
            pendingLocationRequest.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
          fragment.onLocationNeverAskAgain();
        } else {
          fragment.onLocationDenied();
        }
        pendingLocationRequest = null;
        break;

      default:
    }
  }

  /**
   * Carries the arguments of a deferred audio action: proceed asks again with code 7, cancel
   * reports denial, and grant starts recording with the saved config and message.
   */
  private static final class AudioPermissionRequest implements GrantableRequest {

    /**
     * Held weakly so a pending static request does not keep a destroyed fragment alive; every
     * callback returns quietly once the fragment is gone.
     */
    private final WeakReference<ImMessageFragment> fragmentRef;
    private final MatchConfig config;
    private final IMFightMessage message;

    private AudioPermissionRequest(ImMessageFragment fragment, MatchConfig config,
        IMFightMessage message) {
      this.fragmentRef = new WeakReference<>(fragment);
      this.config = config;
      this.message = message;
    }

    @Override public void proceed() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.requestPermissions(AUDIO_PERMISSIONS, 7);
    }

    @Override public void cancel() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.onRecordAudioDenied();
    }

    @Override public void grant() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.startRecordAudio(config, message);
    }
  }

  /**
   * Location counterpart of AudioPermissionRequest: it uses code 8, and on grant it starts the
   * location match with the saved config.
   */
  private static final class LocationPermissionRequest implements GrantableRequest {

    private final WeakReference<ImMessageFragment> fragmentRef;
    private final MatchConfig config;

    private LocationPermissionRequest(ImMessageFragment fragment, MatchConfig config) {
      this.fragmentRef = new WeakReference<>(fragment);
      this.config = config;
    }

    @Override public void proceed() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.requestPermissions(LOCATION_PERMISSIONS, 8);
    }

    @Override public void cancel() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.onLocationDenied();
    }

    @Override public void grant() {
      ImMessageFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.startLocationMatch(config);
    }
  }
}
