/*
 * Groups eight API modules into one Dagger module, so a component can include them all with a
 * single reference. It declares no bindings of its own, so everything it provides comes from the
 * included modules.
 */
package com.braletor.joy.controller.main.di;

import com.evlaza.model.bonus_pool.module.BonusPoolApiModule;
import com.evlaza.model.card_balance.module.CardBalanceApiModule;
import com.evlaza.model.cash.module.CashApiModule;
import com.evlaza.model.contest.module.ContestApiModule;
import com.evlaza.model.invite.module.InviteApiModule;
import com.evlaza.model.joy.module.JoyApiModule;
import com.evlaza.model.message.module.MessageApiModule;
import com.evlaza.model.task.module.TaskApiModule;

import dagger.Module;

@Module(includes = {InviteApiModule.class, CashApiModule.class, BonusPoolApiModule.class, JoyApiModule.class, MessageApiModule.class,
        TaskApiModule.class, CardBalanceApiModule.class, ContestApiModule.class})
public abstract class MainApiModule {

}
