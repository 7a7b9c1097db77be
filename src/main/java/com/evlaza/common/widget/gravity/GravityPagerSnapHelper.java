package com.evlaza.common.widget.gravity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {

	@NonNull
	private final GravitySnapDelegate delegate;

	/**
	 * @param gravity     One of the Gravity constants (START, END, TOP, BOTTOM).
	 */
	public GravityPagerSnapHelper(int gravity) {
		// No last-item snapping and no position listener.
		this(gravity, false, null);
	}

	/**
	 * @param gravity     One of the Gravity constants (START, END, TOP, BOTTOM).
	 * @param enableSnapLastItem true to enable snapping of the last item in the RecyclerView,
	 *                           false otherwise.
	 */
	public GravityPagerSnapHelper(int gravity,
								  boolean enableSnapLastItem,
								  @Nullable GravitySnapHelper.OnSnapPositionListener snapListener) {
		delegate = new GravitySnapDelegate(gravity, enableSnapLastItem, snapListener);
	}

	@Override
	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
		// A null RecyclerView skips the delegate and goes straight to super.attachToRecyclerView.
		if (recyclerView != null) {
			// GridLayoutManager is rejected even though it extends LinearLayoutManager. Any
			// rejected manager throws IllegalStateException before super.attachToRecyclerView is reached.
			if (recyclerView.getLayoutManager() instanceof LinearLayoutManager &&
					!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
				delegate.attachToRecyclerView(recyclerView);
			} else {
				throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
			}
		}
		// Called after the delegate has stored the RecyclerView and isRtl.
		super.attachToRecyclerView(recyclerView);
	}

	@Override
	@Nullable
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
										  @NonNull View targetView) {
		return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
	}

	@Override
	@Nullable
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		return delegate.findSnapView(layoutManager);
	}
}
