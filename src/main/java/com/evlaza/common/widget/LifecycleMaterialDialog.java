/*
 * Wraps the Material Dialogs library's dialog and builder so that a dialog built on an
 * AppCompatActivity is dismissed when that activity reaches ON_DESTROY, after which the builder's
 * callback fields are nulled. The nested Builder resolves resource ids through its context and
 * writes the inherited builder fields directly. build() hands the builder to the dialog
 * constructor, which registers the lifecycle observer. That observer keeps the builder alive and
 * calls its private releaseReferences at destroy time. Setters guarded by a customView check must
 * run before any custom view is set.
 */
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlaza.common.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog that, when builder.getContext() is an AppCompatActivity, dismisses itself on ON_DESTROY and then clears
 * the builder's callback fields.
 */
public class LifecycleMaterialDialog extends MaterialDialog {

  /**
   * The builder must already hold its final context, because both the instanceof check and the
   * later removeObserver read builder.getContext().
   */
  protected LifecycleMaterialDialog(Builder builder) {
    super(builder);

    // The observer is registered only for an AppCompatActivity; for any other value nothing dismisses the
    // dialog or clears builder references automatically.
    if (builder.getContext() instanceof android.support.v7.app.AppCompatActivity) {
      ((android.support.v7.app.AppCompatActivity) builder.getContext()).getLifecycle().addObserver(new LifecycleObserver() {
        // Removing the observer first means the activity's lifecycle stops referencing this
        // anonymous object, which captures both the dialog and the builder.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
          ((android.support.v7.app.AppCompatActivity) builder.getContext()).getLifecycle().removeObserver(this);
          if (isShowing()) {
            // Any exception from dismiss() is printed and swallowed, so releaseReferences below
            // still runs.
            try {
              dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // Runs whether or not the dialog was showing. It is private to Builder but reachable
          // here because both are members of the same outer class.
          builder.releaseReferences();
        }
      });
    }
  }

  public static class Builder extends MaterialDialog.Builder {

    /**
     * Routes the library's typeface entry point through setFonts, so blank names are skipped and a
     * missing asset throws.
     */
    @Override public MaterialDialog.Builder typeface(@Nullable String fontRes, @Nullable String regularFont) {
      return setFonts(fontRes, regularFont);
    }

    public Builder(@NonNull Context context) {
      super(context);
    }

    /**
     * Resolves the resource through the builder's context, then delegates to the CharSequence
     * overload.
     */
    public Builder setTitle(@StringRes int title) {
      setTitle(context.getText(title));
      return this;
    }

    public Builder setTitle(@NonNull CharSequence title) {
      this.title = title;
      return this;
    }

    /**
     * Null or blank names leave the current font unchanged. The first name is resolved before the
     * second, so a bad second name throws after mediumFont has already been replaced.
     */
    public Builder setFonts(@Nullable String fontRes, @Nullable String regularFont) {
      // trim() makes a name such as "  " count as blank, so it is skipped rather than looked up.
      if (fontRes != null && !fontRes.trim().isEmpty()) {
        this.mediumFont = com.afollestad.materialdialogs.util.TypefaceHelper.get(this.context, fontRes);
        if (this.mediumFont == null) {
          throw new IllegalArgumentException("No font asset found for \"" + fontRes + "\"");
        }
      }

      if (regularFont != null && !regularFont.trim().isEmpty()) {
        this.regularFont = com.afollestad.materialdialogs.util.TypefaceHelper.get(this.context, regularFont);
        if (this.regularFont == null) {
          throw new IllegalArgumentException("No font asset found for \"" + regularFont + "\"");
        }
      }

      return this;
    }

    public Builder setContent(@StringRes int contentRes) {
      // Plain-text path with no Html.fromHtml parsing of the resource text.
      return setContentHtml(contentRes, false);
    }

    public Builder setContentHtml(@StringRes int contentRes, boolean allowHtml) {
      CharSequence sequence = context.getText(contentRes);
      // Html.fromHtml collapses line breaks, so each newline becomes <br/> first. For example,
      // "a", newline, "b" is parsed as "a<br/>b" and still shows on two lines. toString() drops
      // any spans from getText before parsing.
      return setContent(allowHtml ? Html.fromHtml(sequence.toString().replace("\n", "<br/>"))
          : sequence);
    }

    public Builder setContent(@NonNull CharSequence content) {
      // Throws IllegalStateException once customView is set, so content has to be set before customView.
      if (this.customView != null) {
        throw new IllegalStateException("You cannot set content() when you're using a custom view.");
      }
      this.content = content;
      return this;
    }

    public Builder setItems(@ArrayRes int itemsRes) {
      setItems(context.getResources().getTextArray(itemsRes));
      return this;
    }

    public Builder setItems(@NonNull CharSequence... items) {
      if (this.customView != null) {
        throw new IllegalStateException(
            "You cannot set items() when you're using a custom view.");
      }
      // A fresh list replaces earlier items rather than appending to them. Duplicates are kept,
      // and an empty array leaves an empty list.
      this.items = new ArrayList<>();
      Collections.addAll(this.items, items);
      return this;
    }

    /**
     * listCallback, listCallbackSingleChoice and listCallbackMultiChoice are mutually exclusive; setting one list callback clears the other two.
     */
    public Builder setListCallback(@NonNull MaterialDialog.ListCallback callback) {
      this.listCallback = callback;
      this.listCallbackSingleChoice = null;
      this.listCallbackMultiChoice = null;
      return this;
    }

    public Builder setSingleChoiceCallback(int initialSelection, @NonNull MaterialDialog.ListCallbackSingleChoice callback) {
      this.selectedIndex = initialSelection;
      this.listCallback = null;
      this.listCallbackSingleChoice = callback;
      this.listCallbackMultiChoice = null;
      return this;
    }

    public Builder setPositiveText(@StringRes int positiveRes) {
      // An id of 0 means no resource, so positiveText is left unchanged and no lookup of id 0 is
      // attempted; setNegativeText(int) does the same.
      if (positiveRes == 0) {
        return this;
      }
      setPositiveText(context.getText(positiveRes));
      return this;
    }

    public Builder setPositiveText(@NonNull CharSequence message) {
      this.positiveText = message;
      return this;
    }

    public Builder setNegativeText(@StringRes int negativeRes) {
      if (negativeRes == 0) {
        return this;
      }
      return setNegativeText(context.getText(negativeRes));
    }

    public Builder setNegativeText(@NonNull CharSequence message) {
      this.negativeText = message;
      return this;
    }

    public Builder setPositiveCallback(@NonNull MaterialDialog.SingleButtonCallback callback) {
      this.onPositiveCallback = callback;
      return this;
    }

    public Builder setNegativeCallback(@NonNull MaterialDialog.SingleButtonCallback callback) {
      this.onNegativeCallback = callback;
      return this;
    }

    /**
     * Overwrites canceledOnTouchOutside as well, so call setAutoDismiss after this to give it a different value.
     */
    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      this.canceledOnTouchOutside = cancelable;
      return this;
    }

    public Builder setAutoDismiss(boolean dismiss) {
      this.canceledOnTouchOutside = dismiss;
      return this;
    }

    public Builder setOnDismissListener(@NonNull DialogInterface.OnDismissListener callback) {
      this.dismissListener = callback;
      return this;
    }

    public Builder setInput(@Nullable CharSequence hint, @Nullable CharSequence prefill,
        boolean allowEmptyInput, @NonNull MaterialDialog.InputCallback callback) {
      if (this.customView != null) {
        throw new IllegalStateException(
            "You cannot set content() when you're using a custom view.");
      }
      this.inputCallback = callback;
      this.inputHint = hint;
      this.inputPrefill = prefill;
      this.inputAllowEmpty = allowEmptyInput;
      return this;
    }

    public Builder setInputLength(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
        @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorInt int errorColor) {
      // Only minLength is range-checked; maxLength is stored exactly as given.
      if (minLength < 0) {
        throw new IllegalArgumentException(
            "Min length for input dialogs cannot be less than 0.");
      }
      this.inputMinLength = minLength;
      this.inputMaxLength = maxLength;
      // Passing 0 selects md_edittext_error from resources, so a fully transparent color, whose
      // value is 0, cannot be requested through this argument.
      if (errorColor == 0) {
        this.inputRangeErrorColor = com.afollestad.materialdialogs.util.DialogUtils.getColor(context, R.color.md_edittext_error);
      } else {
        this.inputRangeErrorColor = errorColor;
      }

      // A positive minimum forces inputAllowEmpty to false. A later setInput call overwrites inputAllowEmpty with its own
      // argument, so call order matters.
      if (this.inputMinLength > 0) {
        this.inputAllowEmpty = false;
      }
      return this;
    }

    public Builder setInputLengthColorRes(
        @IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
        @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorRes int errorColor) {
      // The resource is resolved to a color int first; if that resolves to 0, setInputLength falls
      // back to md_edittext_error.
      return setInputLength(minLength, maxLength,
          com.afollestad.materialdialogs.util.DialogUtils.getColor(context, errorColor));
    }

    @UiThread public LifecycleMaterialDialog build() {
      // Each build creates a new dialog and, for an AppCompatActivity context, a new observer
      // sharing this builder.
      return new LifecycleMaterialDialog(this);
    }

    @UiThread public LifecycleMaterialDialog buildAndShow() {
      final LifecycleMaterialDialog dialog = build();
      dialog.show();
      return dialog;
    }

    private void releaseReferences() {
      // Only callback fields are nulled; texts, items and fonts remain, so a dialog built from
      // this builder afterwards has none of these callbacks.
      this.onPositiveCallback = null;
      this.onNegativeCallback = null;
      this.onAnyCallback = null;
      this.callback = null;
      this.listCallback = null;
      this.listCallbackMultiChoice = null;
      this.listCallbackSingleChoice = null;
      this.listLongCallback = null;
      this.inputCallback = null;
    }
  }
}
