/*
 * A Dagger module that declares no bindings.
 */
package com.braletor.joy.controller.happy_challenge.injection;

import dagger.Module;

@Module
public abstract class HappyChallengeModule {
}
