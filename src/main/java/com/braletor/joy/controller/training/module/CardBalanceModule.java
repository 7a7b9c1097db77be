/*
 * Dagger module with no bindings of its own; it only includes CardBalanceApiModule.
 */
package com.braletor.joy.controller.training.module;

import com.evlaza.model.card_balance.module.CardBalanceApiModule;

import dagger.Module;

@Module(includes = CardBalanceApiModule.class)
public abstract class CardBalanceModule {}
