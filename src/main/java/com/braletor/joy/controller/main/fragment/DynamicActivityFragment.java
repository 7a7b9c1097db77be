/*
 * Lists the activities of an injected ActivityBanner in a dialog and routes to the one the user
 * taps. On display it stores the banner's max_activity_id under "max_activity_banner_id", caps the
 * list height when needed and fills a DynamicActivityAdapter. A tap navigates to the item's url,
 * hands the item to the optional callback and closes. The callback is cleared in unbind, so a
 * caller sets it through setCallback for each showing.
 */
package com.braletor.joy.controller.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.binding.RecyclerBaseBinding2;
import com.braletor.joy.controller.main.adapter.DynamicActivityAdapter;
import com.braletor.joy.utils.arouter.ARouterUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.OneArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.DynamicActivityInfo;

@Route(path = "/dynamic_activity/fragment")
public class DynamicActivityFragment extends BaseDialogFragment<NoViewModel, RecyclerBaseBinding2> {

    @Autowired(name = "activity_banner", required = true)
    ActivityBanner mActivityBanner;

    private OneArgCallback<DynamicActivityInfo> callback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dynamic_activity_fragment;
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
    protected void initViews(View view) {

        DefaultPrefs.putLong("max_activity_banner_id", mActivityBanner.max_activity_id());

        // Above four activities the recycler is fixed at 420dp, so five or more items scroll
        // inside it. Four or fewer keep the layout's own height.
        if (mActivityBanner.activities().size() > 4) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.mRecycler.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(420);
            binding.mRecycler.setLayoutParams(layoutParams);
        }

        DynamicActivityAdapter adapter = new DynamicActivityAdapter();
        adapter.bindToRecyclerView(binding.mRecycler);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter, adapter1, view1, position));
        adapter.replaceData(mActivityBanner.activities());
        // Tapping mFrame closes without navigating or calling the callback.
        bindClickListener(binding.mFrame, this::onCloseClick);
    }

    private void onItemClick(DynamicActivityAdapter adapter, BaseQuickAdapter adapter1, View view1, int position) {
        // The bounds check guards only the list read. The dialog is dismissed whether or not the
        // position held an item.
        if (position < adapter.getData().size()) {
            ARouterUtils.navigate(adapter.getData().get(position).url());
            if (callback != null) {
                callback.call(adapter.getData().get(position));
            }
        }
        dismissSafely();
    }

    private void onCloseClick(FrameLayout l) throws Exception {
        dismissSafely();
    }


    @Override
    protected void unbind() {
        callback = null;
    }

    public void setCallback(OneArgCallback<DynamicActivityInfo> callback) {
        this.callback = callback;
    }
}
