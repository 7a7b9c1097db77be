// Stand-in for hackware1993's MagicIndicator (not served): a row of titles with an indicator under the current one; in adjust mode the titles share the
// width equally.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        indicatorContainer = new FrameLayout(context);
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The titles sit in a plain LinearLayout, so a row wider than the navigator is cut off
        // rather than scrolled. The library's non-adjust mode puts them in a HorizontalScrollView
        // that scrolls to the selected title.
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        View view = titleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void build() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int current = selected;
        selected = -1;
        if (current >= 0 && current < count()) {
            onPageSelected(current);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            // This stub takes the content bounds from the measured text of a TextView, centred in
            // the view, or from the full view width otherwise. The library gets them from the
            // title views that implement IMeasurablePagerTitleView.
            int contentWidth = view instanceof TextView
                    ? (int) ((TextView) view).getPaint().measureText(((TextView) view).getText().toString())
                    : view.getWidth();
            data.contentLeft = data.left + (view.getWidth() - contentWidth) / 2;
            data.contentRight = data.contentLeft + contentWidth;
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = count();
        IPagerTitleView leaving = getPagerTitleView(position);
        IPagerTitleView entering = getPagerTitleView(position + 1);
        if (positionOffset > 0 && leaving != null && entering != null) {
            leaving.onLeave(position, total, positionOffset, true);
            entering.onEnter(position + 1, total, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int total = count();
        if (selected == position || position < 0 || position >= total) {
            return;
        }
        IPagerTitleView old = getPagerTitleView(selected);
        if (old != null) {
            old.onDeselected(selected, total);
        }
        selected = position;
        IPagerTitleView title = getPagerTitleView(position);
        if (title != null) {
            title.onSelected(position, total);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }
}
