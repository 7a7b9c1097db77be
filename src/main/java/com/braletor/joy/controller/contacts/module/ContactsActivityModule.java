/*
 * Declares the Dagger subcomponent that injects ContactsActivity. It is scoped per activity, and
 * its builder comes from AndroidInjector.Builder, so dagger.android can create it for each
 * activity instance.
 */
package com.braletor.joy.controller.contacts.module;

import com.braletor.joy.controller.contacts.ContactsActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactsActivityModule.ContactsActivitySubcomponent.class)
public abstract class ContactsActivityModule {

    @PerActivity
    @Subcomponent
    public interface ContactsActivitySubcomponent extends AndroidInjector<ContactsActivity> {

        @Subcomponent.Builder
        abstract class ContactsActivitySubcomponentBuilder extends AndroidInjector.Builder<ContactsActivity> {
        }
    }
}
