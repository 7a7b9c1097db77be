/*
 * Static setters write each dependency straight into the package-private @Inject fields of
 * MyFirebaseMessagingService, one method per field. They keep no state and do no checks, so
 * whatever is passed, null included, is stored as given.
 */
package com.braletor.joy.push;

import com.google.gson.Gson;
import com.braletor.joy.im.IMManager;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class MyFirebaseMessagingServiceMembersInjector {

    public static void injectEventBus(MyFirebaseMessagingService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectGson(MyFirebaseMessagingService instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUserRepository(MyFirebaseMessagingService instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectTaskApi(MyFirebaseMessagingService instance, TaskApi taskApi) {
        instance.taskApi = taskApi;
    }

    public static void injectImManager(MyFirebaseMessagingService instance, IMManager imClient) {
        instance.imClient = imClient;
    }

}
