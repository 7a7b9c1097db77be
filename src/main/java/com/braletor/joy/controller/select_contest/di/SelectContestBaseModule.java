/*
 * Empty Dagger module with no bindings, so it adds nothing to any component that includes it.
 */
package com.braletor.joy.controller.select_contest.di;

import dagger.Module;

@Module
public abstract class SelectContestBaseModule {

}
