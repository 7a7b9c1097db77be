package com.evlaza.common.widget.gravity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

/**
 * {@link LinearSnapHelper} supporting Gravity.START,
 * Gravity.END, Gravity.TOP and Gravity.BOTTOM snapping with the possibility to enable snap
 * settling for the last item in the RecyclerView.
 * <em>LTR vs RTL</em> is checked automatically when using Gravity.START and Gravity.END.
 * <p>
 * This SnapHelper works only for horizontal RecyclerView when using Gravity.START or
 * Gravity.END with LinearLayoutManager.
 * <p>
 * In the same way, it only works for vertical RecyclerView when using Gravity.TOP or
 * Gravity.BOTTOM with LinearLayoutManager.
 */
public class GravitySnapHelper extends LinearSnapHelper {

	@NonNull
	private final GravitySnapDelegate delegate;

	/**
	 * @param gravity     One of the Gravity constants (START, END, TOP, BOTTOM).
	 * @param enableSnapLastItem true to enable snapping of the last item in the RecyclerView,
	 *                           false otherwise.
	 */
	public GravitySnapHelper(int gravity,
							 boolean enableSnapLastItem,
							 @Nullable OnSnapPositionListener snapListener) {
		delegate = new GravitySnapDelegate(gravity, enableSnapLastItem, snapListener);
	}

	@Override
	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
		// The delegate is attached before super.attachToRecyclerView. No layout manager check is made here, so
		// non-linear managers simply get zero distances and no snap view.
		delegate.attachToRecyclerView(recyclerView);
		super.attachToRecyclerView(recyclerView);
	}

	@Override
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
										  @NonNull View targetView) {
		return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
	}

	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		return delegate.findSnapView(layoutManager);
	}

	/**
	 * Called with the position stored by findSnapView, once the scroll state returns to 0 after a
	 * snap.
	 */
	public interface OnSnapPositionListener {

		void onSnapPositionChanged(int position);
	}
}
