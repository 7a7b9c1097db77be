/*
 * Dagger module with no bindings; including it adds nothing.
 */
package com.braletor.joy.controller.add_friend.di;

@dagger.Module
public abstract class AddFriendEmptyModule {
}
