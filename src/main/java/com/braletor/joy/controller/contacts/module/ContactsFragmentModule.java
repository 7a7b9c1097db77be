/*
 * Declares the Dagger subcomponent that injects ContactsFragment. It uses the same per-activity
 * scope annotation as the activity's subcomponent, and its builder comes from
 * AndroidInjector.Builder for dagger.android.
 */
package com.braletor.joy.controller.contacts.module;

import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactsFragmentModule.ContactsFragmentSubcomponent.class)
public abstract class ContactsFragmentModule {

    @PerActivity
    @Subcomponent
    public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {

        @Subcomponent.Builder
        abstract class ContactsFragmentSubcomponentBuilder extends AndroidInjector.Builder<ContactsFragment> {
        }
    }
}
