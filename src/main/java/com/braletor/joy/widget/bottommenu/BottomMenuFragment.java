/*
 * Shows a list of menu rows as a full-width dialog anchored to the bottom of the screen, and
 * reports which row was tapped. Callers go through BottomMenuBuilder, which collects the items and
 * the listener; show hands both to a new fragment before it is displayed. initViews then builds
 * the adapter from those items, and a tap calls the listener with the row position and closes the
 * dialog.
 */
package com.braletor.joy.widget.bottommenu;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.binding.RecyclerBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuFragment extends BaseDialogFragment<NoViewModel, RecyclerBinding> {

    private List<BottomMenuItem> items;
    private OnItemClickListener listener;
    private BottomMenuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_menu;
    }

    @Override
    protected void initViews(View nativeView) {
        // With a null or empty item list the recycler gets no adapter, so the dialog opens empty
        // and no click can arrive.
        if (null != items && items.size() > 0) {
            adapter = new BottomMenuAdapter(items);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setHasFixedSize(true);
            adapter.setOnItemClickListener(this::onItemClicked);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The listener runs before the dismiss. With no listener set, a tap still closes the
        // dialog.
        if (null != listener && position < items.size()) {
            listener.onItemClick(position);
        }
        dismissSafely();
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.bottom_dialog_anim;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void unbind() {
        // Drops the listener so the closed dialog no longer holds the caller's callback.
        listener = null;
    }

    private void addSubscription(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void setItems(List<BottomMenuItem> items) {
        this.items = items;
    }

    public static class BottomMenuBuilder {
        /**
         * show gives the fragment this same list object, not a copy.
         */
        List<BottomMenuItem> items = new ArrayList<>();
        FragmentManager fragmentManager;
        OnItemClickListener listener;

        public BottomMenuBuilder(@NonNull FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public BottomMenuBuilder addItem(@NonNull BottomMenuItem item) {
            items.add(item);
            return this;
        }

        public BottomMenuBuilder setListener(@NonNull OnItemClickListener listener) {
            this.listener = listener;

            return this;
        }

        public void show() {
            BottomMenuFragment menuFragment = new BottomMenuFragment();
            menuFragment.addSubscription(listener);
            menuFragment.setItems(items);
            try {
                // showAllowingStateLoss lets the dialog appear even after the host's state has
                // been saved. The class's simple name serves as the fragment tag, and any
                // exception thrown while showing is only printed.
                menuFragment.showAllowingStateLoss(fragmentManager, BottomMenuFragment.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
