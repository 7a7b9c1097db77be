/*
 * Groups five API modules (cash fights, joy fights, cash, joy and card balance) so a component can
 * include them all at once; it declares no bindings of its own.
 */
package com.braletor.joy.controller.match.injection;

import com.evlaza.model.card_balance.module.CardBalanceApiModule;
import com.evlaza.model.cash.module.CashApiModule;
import com.evlaza.model.cash_fights.module.CashFightsApiModule;
import com.evlaza.model.joy.module.JoyApiModule;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule;

import dagger.Module;

@Module(includes = {
        CashFightsApiModule.class,
        JoyFightsApiModule.class,
        CashApiModule.class,
        JoyApiModule.class,
        CardBalanceApiModule.class
})
public abstract class MatchApiModule {

}
