package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class ContactPhone {
  /** Echoed in the answer, so the page can match it to its request. */
  public abstract String key();

  public abstract List<String> phones();

  public static TypeAdapter<ContactPhone> typeAdapter(Gson gson) {
    return new AutoValue_ContactPhone.GsonTypeAdapter(gson);
  }
}
