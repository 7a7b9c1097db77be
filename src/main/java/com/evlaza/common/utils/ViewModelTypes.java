/*
 * Finds a ViewModel class among the type arguments of an object's direct generic superclass. For
 * example, a class extending Base<Binding, LoginViewModel> yields LoginViewModel.class.
 */
package com.evlaza.common.utils;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.evlaza.common.base.NoViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ViewModel 扫描 util
 */
public final class ViewModelTypes {
    @Nullable
    public static <T> Class<T> getViewModelClass(Object object) {
        Class<T> t = findTypeArgument(object.getClass(), ViewModel.class);
        // ViewModel itself and NoViewModel count as no specific model, so callers get null for
        // them too.
        if (t == null || t == ViewModel.class || t == NoViewModel.class) {
            return null;
        }

        return t;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> findTypeArgument(Class<?> cls, Class<?> subCls) {
        // Only the immediate superclass is examined, so a subclass of a generic subclass yields
        // null. The first argument assignable to subCls wins.
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] typeArg = ((ParameterizedType) type).getActualTypeArguments();
            if (typeArg != null) {
                for (Type arg : typeArg) {
                    Class<?> argClass = (Class<?>) arg;
                    if (subCls.isAssignableFrom(argClass)) {
                        return (Class<T>) argClass;
                    }
                }
            }
        }

        return null;
    }
}
