/*
 * Reads the phone's contacts, matches their numbers against registered users, and answers name
 * lookups by number. getSystemContacts queries the Android contacts provider once and keeps the
 * numbers that PhoneFormatter.normalizeMobile accepts for region "IN". It drops duplicates and
 * caches the list behind a SoftReference that both public methods share. getContactUser sends the
 * numbers to UserRepository in batches of 20, blocking on each batch, and places registered
 * contacts before unregistered ones.
 */
package com.evlaza.model.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evlaza.common.utils.config.PhoneFormatter;
import com.evlaza.model.contact.types.ContactInfo;
import com.evlaza.model.contact.types.ContactUser;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.ApiUser;

import timber.log.Timber;

import io.reactivex.Flowable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class ContactRepository {
    private final Context mContext;
    private final UserRepository mUserRepository;
    /**
     * The garbage collector may clear this under memory pressure, and the next call then queries
     * the provider again; nothing else refreshes it.
     */
    private SoftReference<List<ContactInfo>> mContactInfos;

    @Inject public ContactRepository(Context context, UserRepository repository) {
        this.mContext = context;
        this.mUserRepository = repository;
    }

    public Flowable<List<ContactUser>> getContactUser() {
        // Nothing runs until subscription, which then emits one list; the work runs on the
        // subscribing thread, which blockingFirst blocks. A failing batch makes blockingFirst
        // throw, and the subscriber receives that as an error.
        return Flowable.fromCallable(() -> {
            final List<ContactInfo> systemContacts = getSystemContacts();
            final List<ContactUser> contactUsers = new ArrayList<>(systemContacts.size());
            if (systemContacts.size() > 0) {
                final List<String[]> phoneArray = splitPhoneArray(systemContacts);
                final List<ApiUser> apiUsers = new ArrayList<>();
              for (String[] strings : phoneArray) {
                final List<ApiUser> batchUsers =
                    mUserRepository.batchUserByPhone(strings).blockingFirst();
                apiUsers.addAll(batchUsers);
              }

                // The map is keyed by the number the server returns, so a match needs that number
                // to equal the normalized contact number exactly; if a number repeats, the last
                // user wins.
                final Map<String, ApiUser> pUsers = new HashMap<>(apiUsers.size());
                for (ApiUser apiUser : apiUsers) {
                    pUsers.put(apiUser.getPhone(), apiUser);
                }

                // Registered users come first, unregistered contacts are appended after them
                final List<ContactUser> unRegisterUsers = new ArrayList<>();
                for (ContactInfo contactInfo : systemContacts) {
                    final ApiUser apiUser = pUsers.get(contactInfo.phone());
                    if (apiUser != null) {
                        final ContactUser contactUser = ContactUser.create(apiUser,contactInfo.phone(),contactInfo.name());
                        contactUsers.add(contactUser);
                    } else {
                        final ContactUser contactUser = ContactUser.create(null,contactInfo.phone(),contactInfo.name());
                        unRegisterUsers.add(contactUser);
                    }
                }
                contactUsers.addAll(unRegisterUsers);
            }
            return contactUsers;
        });
    }

    // Splits the contacts' phone numbers into batches of 20
    private List<String[]> splitPhoneArray(List<ContactInfo> systemContacts) {
        // Example: 45 contacts give ceil(2.25) = 3 batches covering indices 0-19, 20-39 and 40-44,
        // with the last batch taking whatever remains.
        final int n = (int) Math.ceil(systemContacts.size() / 20.0);
        final List<String[]> phoneArray = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            if (i == n - 1) {
                phoneArray.add(mapPhoneArray(systemContacts.subList(i * 20, systemContacts.size())));
            } else {
                phoneArray.add(mapPhoneArray(systemContacts.subList(i * 20, (i + 1) * 20)));
            }
        }
        return phoneArray;
    }

    private String[] mapPhoneArray(List<ContactInfo> sub) {
        final String[] strings = new String[sub.size()];
        for (int j = 0; j < sub.size(); j++) {
            strings[j] = sub.get(j).phone();
        }
        return strings;
    }

    /**
     * Synchronized so that concurrent callers share one provider query and one cached list.
     */
    private synchronized List<ContactInfo> getSystemContacts() {
        if (mContactInfos != null && mContactInfos.get() != null) {
            return mContactInfos.get();
        }
        final ContentResolver resolver = mContext.getContentResolver();
        final List<ContactInfo> contactInfos = new ArrayList<>();
        // Each row is one phone number, so a contact with two numbers yields two entries.
        final Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
        // A missing or empty cursor still caches an empty list, so later calls return nothing
        // until the reference is cleared.
        if (phones == null || phones.getCount() == 0) {
            if (phones != null) {
                phones.close();
            }
            mContactInfos = new SoftReference<>(contactInfos);
            return mContactInfos.get();
        }
        try {
            while (phones.moveToNext()) {
                final String name =
                        phones.getString(phones.getColumnIndex("display_name"));
                final String phoneNumber =
                        phones.getString(phones.getColumnIndex("data1"));

                // Numbers that normalize to null or empty are dropped.
                final String normalize =
                        PhoneFormatter.normalizeMobile(phoneNumber, "IN");

                if (!TextUtils.isEmpty(normalize)) {
                    final ContactInfo contactInfo = ContactInfo.create(name, normalize);
                    // Relies on ContactInfo equality and scans the whole list for every row, so
                    // the cost grows with the square of the row count.
                    if (!contactInfos.contains(contactInfo)) {
                        Timber.d("system contact -- name : " + name +
                                ", phone :" + normalize);

                        contactInfos.add(contactInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            phones.close();
        }
        mContactInfos = new SoftReference<>(contactInfos);
        return mContactInfos.get();
    }

    public List<ContactInfo> getContactNameByPhoneNumber(String... phones) {
        // An empty argument list returns null rather than an empty list.
        if (phones.length == 0) {
            return null;
        }

        final List<ContactInfo> names = new ArrayList<>(phones.length);
        final Map<String, ContactInfo> cache = new ArrayMap<>();
        for (ContactInfo contactInfo : getSystemContacts()) {
            cache.put(contactInfo.phone(), contactInfo);
        }

        // Results follow the argument order: numbers not among the contacts are left out, repeated
        // numbers repeat their entry, and arguments must be in normalized form to match. When two
        // contacts share a number, the later one in the cached list wins.
        for (String phone : phones) {
            final ContactInfo contactInfo = cache.get(phone);
            if (contactInfo != null) {
                names.add(contactInfo);
            }
        }
        return names;
    }

}
