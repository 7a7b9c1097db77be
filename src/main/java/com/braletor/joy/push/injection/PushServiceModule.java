/*
 * Declares to Dagger a subcomponent that injects MyFirebaseMessagingService. Its builder follows
 * AndroidInjector.Builder, which takes the service instance before build, and the subcomponent
 * carries the PerActivity scope.
 */
package com.braletor.joy.push.injection;

import com.braletor.joy.push.MyFirebaseMessagingService;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PushServiceModule.FirebaseServiceSubcomponent.class)
public abstract class PushServiceModule {

  @PerActivity
  @Subcomponent
  public interface FirebaseServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {

    @Subcomponent.Builder
    abstract class FirebaseServiceSubcomponentBuilder
        extends AndroidInjector.Builder<MyFirebaseMessagingService> {

    }

  }
}
