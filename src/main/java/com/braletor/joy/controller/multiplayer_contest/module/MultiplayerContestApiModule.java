/*
 * Wraps MultiFightApiModule so a component can install the multi fight API bindings through this
 * one module.
 */
package com.braletor.joy.controller.multiplayer_contest.module;

import com.evlaza.model.multi_fight.MultiFightApiModule;

import dagger.Module;

@Module(includes = MultiFightApiModule.class)
public abstract class MultiplayerContestApiModule {
}
