/*
 * A Dagger module that declares no bindings or subcomponents.
 */
package com.braletor.joy.controller.god_view.modules;

@dagger.Module
public abstract class GodViewEmptyModule {
}
