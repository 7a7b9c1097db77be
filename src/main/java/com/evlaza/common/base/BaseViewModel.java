/*
 * ViewModel base that owns an RxJava CompositeDisposable and an optional EventBus subscription.
 * Subclasses add subscriptions with addDisposable and opt into the bus by overriding getEventBus
 * and calling registerEventBus. onCleared unregisters from the bus and disposes every
 * subscription.
 */
package com.evlaza.common.base;

import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Lazily created by addDisposable; set back to null by clearDisposable.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCleared() {
        super.onCleared();
        // The exception is swallowed here as in registerEventBus, so clearing always reaches
        // clearDisposable.
        if (getEventBus() != null && getEventBus().isRegistered(this)) {
            try {
                getEventBus().unregister(this);
            } catch (EventBusException ignore) {
            }
        }
        clearDisposable();
    }

    /**
     * The default null means registerEventBus and onCleared do nothing with a bus.
     */
    protected EventBus getEventBus() {
        return null;
    }

    /**
     * 为避免抛出异常，需要判断是否已经注册
     */
    protected void registerEventBus() {
        if (getEventBus() != null && !getEventBus().isRegistered(this)) {
            try {
                // EventBus.register throws when this class has no subscriber methods; that case is
                // ignored.
                getEventBus().register(this);
            } catch (EventBusException ignore) {
            }
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * CompositeDisposable.remove also disposes the removed item. A null item or a missing or
     * disposed container returns without action.
     */
    protected void removeDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.remove(disposable);
        }
    }

    /**
     * Protected, so subclasses may drop every subscription early. A later addDisposable then
     * creates a new container.
     */
    protected void clearDisposable() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }

}
