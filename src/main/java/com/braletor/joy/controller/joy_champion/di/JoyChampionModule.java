/*
 * Dagger module for the champion feature that only pulls in ChampionshipApiModule's bindings.
 */
package com.braletor.joy.controller.joy_champion.di;

import com.evlaza.model.championship.module.ChampionshipApiModule;

import dagger.Module;

@Module(includes = ChampionshipApiModule.class)
public abstract class JoyChampionModule {

}
