/*
 * ButterKnife binding for EmptyView. Its constructor looks up the loading view, label and both
 * stubs in source and assigns them to the target's package-private fields, and unbind nulls those
 * fields again.
 */
package com.braletor.joy.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braletor.joy.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;
        // findRequired lookups throw when an id is missing or has the wrong type, so
        // ui_empty_layout must provide all four views.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.mTvText, "field 'mTvText'", TextView.class);
        target.mLoadView = Utils.findRequiredView(source, R.id.mLoadView, "field 'mLoadView'");
        target.mErrorStub = Utils.findRequiredViewAsType(source, R.id.mErrorStub, "field 'mErrorStub'", ViewStub.class);
        target.mEmptyStub = Utils.findRequiredViewAsType(source, R.id.mEmptyStub, "field 'mEmptyStub'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EmptyView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvText = null;
        target.mLoadView = null;
        target.mErrorStub = null;
        target.mEmptyStub = null;
    }
}
