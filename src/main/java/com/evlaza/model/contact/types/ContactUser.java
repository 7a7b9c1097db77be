/*
 * Contact entry pairing an optional User and contact name with a required phone and a selection
 * flag; instances are immutable and compared on all four fields.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

@AutoValue
public abstract class ContactUser {

    public static TypeAdapter<ContactUser> typeAdapter(Gson gson) {
        return new AutoValue_ContactUser.GsonTypeAdapter(gson);
    }

    private static ContactUser create(User user, String phone, String contactName,
            boolean selected) {
        return new AutoValue_ContactUser(user, phone, contactName, selected);
    }

    /**
     * Public callers always get an unselected contact; a selected one comes from toggleSelected or
     * from JSON.
     */
    public static ContactUser create(User user, String phone, String contactName) {
        return create(user, phone, contactName, false);
    }

    @Nullable
    public abstract User user();

    public abstract String phone();

    @Nullable
    public abstract String contact_name();

    public abstract boolean selected();

    /**
     * Returns a new copy with the flag flipped; this instance is unchanged.
     */
    public ContactUser toggleSelected() {
        return create(user(), phone(), contact_name(), !selected());
    }

}
