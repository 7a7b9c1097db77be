/*
 * Supplies the contacts screen with the contact list and lets it send a user request. getContacts
 * reads the repository's stream of contact lists, removes the signed-in user from each list in
 * place, and delivers the lists on the main thread. sendRequest forwards to the user repository
 * and moves results to the main thread. The constructor registers with the event bus through the
 * base class, which gets the bus from getEventBus.
 */
package com.braletor.joy.controller.contacts.viewmodel;

import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.contact.types.ContactUser;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ContactsViewModel extends BaseViewModel {
    private final ContactRepository contactRepository;

    private final UserRepository userRepository;

    private final EventBus eventBus;

    @Inject
    public ContactsViewModel(EventBus eventBus,
                             ContactRepository contactRepository,
                             UserRepository userRepository) {
        this.eventBus = eventBus;
        this.contactRepository = contactRepository;
        this.userRepository = userRepository;

        // The fields are assigned first because registration reads the bus back through
        // getEventBus(); called earlier, it would see null.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The list is pruned on the io thread, before observeOn, so the main thread only receives
     * lists that no longer contain the current user.
     */
    public Flowable<List<ContactUser>> getContacts() {
        return contactRepository.getContactUser()
                .doOnNext(ContactsViewModel::removeSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes at most the first entry whose user uid is the current user's. Entries with a null
     * user are skipped. The break stops iteration right after remove(), so the iterator is never
     * advanced over the changed list. A ConcurrentModificationException would follow otherwise.
     */
    private static void removeSelf(List list) throws Exception {
        List<ContactUser> users = (List<ContactUser>) list;
        for (ContactUser contactUser : users) {
            if (contactUser.user() != null && App.isCurrentUser(contactUser.user().getUid())) {
                users.remove(contactUser);
                break;
            }
        }
    }

    /**
     * Unlike getContacts, no subscribe scheduler is set here. Only delivery is moved to the main
     * thread.
     */
    public Observable<UserRequest> sendRequest(User user, String message) {
        return userRepository.sendUserRequest(user, message)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
