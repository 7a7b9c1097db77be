/*
 * Bundles the joy fights and cash fights API modules, so including this module brings in both; it
 * adds no bindings of its own.
 */
package com.braletor.joy.controller.im_message.di;

import com.evlaza.model.cash_fights.module.CashFightsApiModule;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule;

import dagger.Module;

@Module(
    includes = {
        JoyFightsApiModule.class,
        CashFightsApiModule.class
    }
)
public abstract class ImMessageModule {

}
