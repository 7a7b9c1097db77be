package com.evlaza.common.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.text.Html;

import com.afollestad.materialdialogs.f;
import com.evlaza.common.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog that, when builder.a() is a c instance, dismisses itself on ON_DESTROY and then clears
 * the builder's callback fields.
 */
public class LifecycleMaterialDialog extends f {

  protected LifecycleMaterialDialog(Builder builder) {
    super(builder);

    // The observer is registered only for a c instance; for any other value nothing dismisses the
    // dialog or clears builder references automatically.
    if (builder.a() instanceof android.support.v7.app.c) {
      ((android.support.v7.app.c) builder.a()).getLifecycle().addObserver(new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
          ((android.support.v7.app.c) builder.a()).getLifecycle().removeObserver(this);
          if (isShowing()) {
            // Any exception from dismiss is printed and swallowed so that releaseReferences below
            // still runs.
            try {
              dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // After this the builder's button, list and input callbacks are null, so a dialog built
          // again from this builder has none of them.
          builder.releaseReferences();
        }
      });
    }
  }

  public static class Builder extends f.a_2 {

    /**
     * Routes the base class's two-font setter through setFonts, so blank names are skipped and
     * missing assets throw.
     */
    @Override public f.a_2 a(@Nullable String fontRes, @Nullable String regularFont) {
      return setFonts(fontRes, regularFont);
    }

    public Builder(@NonNull Context context) {
      super(context);
    }

    public Builder setTitle(@StringRes int title) {
      setTitle(a.getText(title));
      return this;
    }

    public Builder setTitle(@NonNull CharSequence title) {
      this.b = title;
      return this;
    }

    /**
     * Null or blank names leave the current font unchanged. The first name is resolved before the
     * second, so a bad second name throws after T has already been replaced.
     */
    public Builder setFonts(@Nullable String fontRes, @Nullable String regularFont) {
      if (fontRes != null && !fontRes.trim().isEmpty()) {
        this.T = com.afollestad.materialdialogs.a.c.a(this.a, fontRes);
        if (this.T == null) {
          throw new IllegalArgumentException("No font asset found for \"" + fontRes + "\"");
        }
      }

      if (regularFont != null && !regularFont.trim().isEmpty()) {
        this.S = com.afollestad.materialdialogs.a.c.a(this.a, regularFont);
        if (this.S == null) {
          throw new IllegalArgumentException("No font asset found for \"" + regularFont + "\"");
        }
      }

      return this;
    }

    public Builder setContent(@StringRes int contentRes) {
      return setContentHtml(contentRes, false);
    }

    /**
     * With allowHtml, newlines become <br/> before parsing because HTML collapses raw newlines;
     * "a\nb" shows on two lines. toString drops any styling spans in the resource text.
     */
    public Builder setContentHtml(@StringRes int contentRes, boolean allowHtml) {
      CharSequence sequence = a.getText(contentRes);
      return setContent(allowHtml ? Html.fromHtml(sequence.toString().replace("\n", "<br/>"))
          : sequence);
    }

    public Builder setContent(@NonNull CharSequence content) {
      // Throws IllegalStateException once s is set, so content has to be set before s.
      if (this.s != null) {
        throw new IllegalStateException("You cannot set content() when you're using a custom view.");
      }
      this.k = content;
      return this;
    }

    public Builder setItems(@ArrayRes int itemsRes) {
      setItems(a.getResources().getTextArray(itemsRes));
      return this;
    }

    public Builder setItems(@NonNull CharSequence... items) {
      if (this.s != null) {
        throw new IllegalStateException(
            "You cannot set items() when you're using a custom view.");
      }
      // Replaces any earlier items rather than appending to them.
      this.l = new ArrayList<>();
      Collections.addAll(this.l, items);
      return this;
    }

    /**
     * E, G and H are mutually exclusive; setting one list callback clears the other two.
     */
    public Builder setListCallback(@NonNull f.e callback) {
      this.E = callback;
      this.G = null;
      this.H = null;
      return this;
    }

    public Builder setSingleChoiceCallback(int initialSelection, @NonNull f.g callback) {
      this.O = initialSelection;
      this.E = null;
      this.G = callback;
      this.H = null;
      return this;
    }

    public Builder setPositiveText(@StringRes int positiveRes) {
      // A resource id of 0 does nothing and keeps any text already set.
      if (positiveRes == 0) {
        return this;
      }
      setPositiveText(a.getText(positiveRes));
      return this;
    }

    public Builder setPositiveText(@NonNull CharSequence message) {
      this.m = message;
      return this;
    }

    public Builder setNegativeText(@StringRes int negativeRes) {
      if (negativeRes == 0) {
        return this;
      }
      return setNegativeText(a.getText(negativeRes));
    }

    public Builder setNegativeText(@NonNull CharSequence message) {
      this.o = message;
      return this;
    }

    public Builder setPositiveCallback(@NonNull f.j callback) {
      this.A = callback;
      return this;
    }

    public Builder setNegativeCallback(@NonNull f.j callback) {
      this.B = callback;
      return this;
    }

    /**
     * Overwrites M as well, so call setAutoDismiss after this to give M a different value.
     */
    public Builder setCancelable(boolean cancelable) {
      this.L = cancelable;
      this.M = cancelable;
      return this;
    }

    public Builder setAutoDismiss(boolean dismiss) {
      this.M = dismiss;
      return this;
    }

    public Builder setOnDismissListener(@NonNull DialogInterface.OnDismissListener callback) {
      this.Z = callback;
      return this;
    }

    public Builder setInput(@Nullable CharSequence hint, @Nullable CharSequence prefill,
        boolean allowEmptyInput, @NonNull f.d callback) {
      if (this.s != null) {
        throw new IllegalStateException(
            "You cannot set content() when you're using a custom view.");
      }
      this.ao = callback;
      this.an = hint;
      this.am = prefill;
      this.ap = allowEmptyInput;
      return this;
    }

    public Builder setInputLength(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
        @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorInt int errorColor) {
      // maxLength is stored unchecked. An errorColor of 0 selects md_edittext_error, so the color
      // value 0 itself cannot be chosen.
      if (minLength < 0) {
        throw new IllegalArgumentException(
            "Min length for input dialogs cannot be less than 0.");
      }
      this.as = minLength;
      this.at = maxLength;
      if (errorColor == 0) {
        this.au = com.afollestad.materialdialogs.a.a_2.b(a, R.color.md_edittext_error);
      } else {
        this.au = errorColor;
      }

      // A positive minimum forces ap to false. A later setInput call overwrites ap with its own
      // argument, so call order matters.
      if (this.as > 0) {
        this.ap = false;
      }
      return this;
    }

    public Builder setInputLengthColorRes(
        @IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
        @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorRes int errorColor) {
      return setInputLength(minLength, maxLength,
          com.afollestad.materialdialogs.a.a_2.b(a, errorColor));
    }

    @UiThread public LifecycleMaterialDialog build() {
      return new LifecycleMaterialDialog(this);
    }

    /**
     * Returns the dialog that is already showing.
     */
    @UiThread public LifecycleMaterialDialog buildAndShow() {
      final LifecycleMaterialDialog dialog = build();
      dialog.show();
      return dialog;
    }

    private void releaseReferences() {
      this.A = null;
      this.B = null;
      this.D = null;
      this.z = null;
      this.E = null;
      this.H = null;
      this.G = null;
      this.F = null;
      this.ao = null;
    }
  }
}
