/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.braletor.joy.controller.championship.module;

import dagger.Module;

@Module
public abstract class ChampionshipModule {
}
