/*
 * Router service, found by ARouter under its route path, that serialises object route parameters
 * to JSON and parses them back. Each call fetches Gson through App.getInstance(), so the app must
 * have finished injection first.
 */
package com.braletor.joy.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * Turns object route params into JSON and back with the app's Gson.
 */
@Route(path = "/service/json")
public class GsonSerializationService implements SerializationService {

    /**
     * There is nothing to set up, because Gson comes from the App at call time.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return App.getInstance().gson.get().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return App.getInstance().gson.get().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a Type rather than a Class, so generic targets such as a list of models keep their
        // element type.
        return App.getInstance().gson.get().fromJson(input, clazz);
    }
}
