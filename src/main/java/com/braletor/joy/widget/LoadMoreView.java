package com.braletor.joy.widget;

import com.braletor.joy.R;

/**
 * The last row of the app's paged lists: a spinner while loading, a "load failed" text to tap,
 * and an "end" text when there is no more.
 */
public final class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

  @Override
  public int getLayoutId() {
    return R.layout.ui_load_more;
  }

  @Override
  protected int getLoadingViewId() {
    return R.id.load_more_loading_view;
  }

  @Override
  protected int getLoadFailViewId() {
    return R.id.load_more_load_fail_view;
  }

  @Override
  protected int getLoadEndViewId() {
    return R.id.load_more_load_end_view;
  }
}
