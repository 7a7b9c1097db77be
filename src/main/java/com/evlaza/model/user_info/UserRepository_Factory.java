/*
 * Dagger factory for UserRepository. It keeps providers for the user API, the DAO and the
 * friendship API, and builds a new UserRepository from their current values on each get() call.
 * Since UserRepository is annotated @Singleton, a scoped binding would normally wrap this factory
 * so that only one instance is kept.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.db.user.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserInfoApi> userInfoApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FriendshipApi> friendshipApiProvider;

  public UserRepository_Factory(
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<FriendshipApi> friendshipApiProvider) {
    this.userInfoApiProvider = userInfoApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.friendshipApiProvider = friendshipApiProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments follow the constructor's order: user API, DAO, friendship API.
    return new UserRepository(
        userInfoApiProvider.get(), userDaoProvider.get(), friendshipApiProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<FriendshipApi> friendshipApiProvider) {
    return new UserRepository_Factory(userInfoApiProvider, userDaoProvider, friendshipApiProvider);
  }
}
