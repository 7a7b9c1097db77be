/*
 * Stand-in for the transcoder's native push library (libpsjni): SetPushConfigInterface.create
 * gives the stand-in controller instead of the native one.
 */
package com.ixnefen.standin;

import com.ixnefen.transcoder.SetPushConfigInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SetPushConfigInterface.class)
public class ShadowSetPushConfigInterface {

    @Implementation
    protected static SetPushConfigInterface create() {
        return new StandInPushConfigSetter();
    }
}
