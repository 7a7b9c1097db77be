/*
 * Contact value type with an optional name and required phone, identified by phone alone: two
 * contacts with the same phone but different names are equal and hash alike. Gson reads and writes
 * it through the adapter returned by typeAdapter.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ContactInfo {

    public static TypeAdapter<ContactInfo> typeAdapter(Gson gson) {
        return new AutoValue_ContactInfo.GsonTypeAdapter(gson);
    }

    public static ContactInfo create(String name, String phone) {
        return new AutoValue_ContactInfo(name, phone);
    }

    @Nullable
    public abstract String name();

    public abstract String phone();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison; instances from create and from the adapter share one class, so
        // they compare normally.
        if (getClass() != obj.getClass()) {
            return false;
        } else {
            ContactInfo contactInfo = (ContactInfo) obj;
            return phone().equals(contactInfo.phone());
        }
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + phone().hashCode();
        return hash;
    }
}
