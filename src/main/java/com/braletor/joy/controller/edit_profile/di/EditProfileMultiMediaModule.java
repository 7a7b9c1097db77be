/*
 * Groups MultiMediaApiModule's bindings for inclusion in the profile-editing graph.
 */
package com.braletor.joy.controller.edit_profile.di;

import com.evlaza.model.multimedia.MultiMediaApiModule;

@dagger.Module(includes = MultiMediaApiModule.class)
public abstract class EditProfileMultiMediaModule {
}
