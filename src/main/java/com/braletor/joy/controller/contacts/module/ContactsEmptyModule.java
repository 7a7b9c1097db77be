/*
 * Dagger module with no bindings, so it adds nothing to a graph.
 */
package com.braletor.joy.controller.contacts.module;

import dagger.Module;

@Module
public abstract class ContactsEmptyModule {
}
