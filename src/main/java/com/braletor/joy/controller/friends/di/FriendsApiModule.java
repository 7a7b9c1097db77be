/*
 * Groups JoyFightsApiModule and CashFightsApiModule, so a component that includes this module
 * receives the bindings of both.
 */
package com.braletor.joy.controller.friends.di;

import com.evlaza.model.cash_fights.module.CashFightsApiModule;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule;

@dagger.Module(includes = { JoyFightsApiModule.class, CashFightsApiModule.class })
public abstract class FriendsApiModule {
}
