/*
 * Adds no bindings of its own; installing it brings in everything ContestApiModule binds.
 */
package com.braletor.joy.controller.cash_match.di;

import com.evlaza.model.contest.module.ContestApiModule;

import dagger.Module;

@Module(includes = {ContestApiModule.class})
public abstract class ContestModule {
}
