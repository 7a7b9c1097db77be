/*
 * Binds the champion screen. The constructor maps a 23-slot view array, hands twenty-one views to
 * the parent in its parameter order, keeps the root and one extra text view for itself, and
 * requests a first pass. invalidateAll sets bit 0x2, and executeBindings then writes three texts:
 * the formatted joy amount from the App instance, and two resource strings filled with the fixed
 * numbers 100 and 10. No other call sets a bit, so these texts are refreshed only when
 * invalidateAll runs again.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModel;
import com.evlaza.common.utils.NumberFormatter;

public class JoyChampionImplBinding extends JoyChampionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4 to 22 come from view ids. Slots 0 to 3 are the root and three tagged views,
        // whose tags are cleared in the constructor.
        viewsWithIds.put(R.id.top_bar, 4);
        viewsWithIds.put(R.id.back, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.danMuView, 7);
        viewsWithIds.put(R.id.champion_reward, 8);
        viewsWithIds.put(R.id.champion_layout, 9);
        viewsWithIds.put(R.id.button_menu, 10);
        viewsWithIds.put(R.id.record, 11);
        viewsWithIds.put(R.id.rank, 12);
        viewsWithIds.put(R.id.end_time_layout, 13);
        viewsWithIds.put(R.id.end_time, 14);
        viewsWithIds.put(R.id.help, 15);
        viewsWithIds.put(R.id.game_layout, 16);
        viewsWithIds.put(R.id.previous_game, 17);
        viewsWithIds.put(R.id.current_game, 18);
        viewsWithIds.put(R.id.game_name, 19);
        viewsWithIds.put(R.id.content_join, 20);
        viewsWithIds.put(R.id.join_avatar, 21);
        viewsWithIds.put(R.id.random_avatar, 22);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView happyText;

    public JoyChampionImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 23 gives one slot for each view, numbered 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private JoyChampionImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tagged slots 1 and 2, which have no id entry, reach the parent as coinText and
        // joinText; slot 3 stays here as happyText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[20]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
                , (com.anbetter.danmuku.DanMuView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.TextView) bindings[1]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
                , (com.braletor.joy.widget.RandomAvatarListView) bindings[22]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
        );
        this.coinText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.happyText = (TextView) bindings[3];
        this.happyText.setTag(null);
        this.joinText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2, so the first pass fills the three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JoyChampionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a request made during the pass
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The amount is read at pass time, and formatCount turns the raw number into the
            // displayed string. A later change to the amount shows only after another
            // invalidateAll.
            TextViewBindingAdapter.setText(this.coinText, NumberFormatter.formatCount(App.getInstance().getJoyAmount()));
            // getString inserts 100 into the format string happy_content_eight; the number is
            // fixed here and not taken from the view model.
            TextViewBindingAdapter.setText(this.happyText, happyText.getResources().getString(R.string.happy_content_eight, 100));
            // Same pattern, with the number 10 and the format string joy_content_join_joy.
            TextViewBindingAdapter.setText(this.joinText, joinText.getResources().getString(R.string.joy_content_join_joy, 10));
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
}
