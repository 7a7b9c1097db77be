/*
 * Empty Dagger module for the invite feature; it contributes no bindings.
 */
package com.braletor.joy.controller.invite.di;

import dagger.Module;

@Module
public abstract class InviteModule {

}
