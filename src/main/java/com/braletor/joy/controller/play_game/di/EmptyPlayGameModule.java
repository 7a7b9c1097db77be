/*
 * Dagger module that declares no bindings and no subcomponents.
 */
package com.braletor.joy.controller.play_game.di;

import dagger.Module;

@Module
public abstract class EmptyPlayGameModule {
}
