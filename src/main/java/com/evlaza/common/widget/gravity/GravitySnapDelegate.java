/*
 * Holds the snapping logic shared by the snap helpers. For a LinearLayoutManager, it picks the
 * child nearest the edge named by the gravity and computes the x/y scroll that aligns that child
 * with that edge. findSnapView records the chosen adapter position, and the scroll listener
 * reports it once scrolling goes idle. For this reason attachToRecyclerView must run with a
 * non-null view before findSnapView. START and END read the default locale's direction at attach
 * time and swap edges in right-to-left layouts.
 */
package com.evlaza.common.widget.gravity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapDelegate {

	/**
	 * Null until a non-null view is attached; used for positions and the clipToPadding check.
	 */
	private RecyclerView recyclerView;
	/**
	 * Created lazily from the first layout manager passed in and reused afterwards, even if a
	 * later call passes another manager.
	 */
	private OrientationHelper verticalHelper;
	private OrientationHelper horizontalHelper;

	private int gravity;
	private boolean allowEdgeSnap;
	private GravitySnapHelper.OnSnapPositionListener snapListener;
	/**
	 * Set only for START and END; for TOP and BOTTOM it stays false.
	 */
	private boolean isRtl;
	/**
	 * snapPending and snapPosition carry the result of findSnapView to the scroll listener.
	 */
	private boolean snapPending;
	private int snapPosition;

	/**
	 * Registered only when a listener exists. At idle with a pending snap, it reports the
	 * position, skips -1, and clears the flag so each snap is reported once.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

			// 0: scroll state idle
			if (newState == 0 &&
					snapPending &&
					snapListener != null) {

				// -1: no position
				if (snapPosition != -1) {
					snapListener.onSnapPositionChanged(snapPosition);
				}
				snapPending = false;
			}
		}
	};

	public GravitySnapDelegate(int gravity,
							   boolean enableSnapLastItem,
							   @Nullable GravitySnapHelper.OnSnapPositionListener snapListener) {
		if (gravity != Gravity.START &&
				gravity != Gravity.END &&
				gravity != Gravity.BOTTOM &&
				gravity != Gravity.TOP) {
			throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
		}

		this.allowEdgeSnap = enableSnapLastItem;
		this.gravity = gravity;
		this.snapListener = snapListener;
	}

	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
		if (recyclerView != null) {
			// Clears any fling listener already set, because SnapHelper's own attach refuses a
			// RecyclerView that still has one.
			recyclerView.setOnFlingListener(null);

			// Check LTR vs RTL
			if (gravity == Gravity.START || gravity == Gravity.END) {
				isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
			}

			if (snapListener != null) {
				recyclerView.addOnScrollListener(scrollListener);
			}

			this.recyclerView = recyclerView;
		}
	}

	@NonNull
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
					@NonNull View targetView) {

		int[] out = new int[2];

		if (!(layoutManager instanceof LinearLayoutManager)) {
			return out;
		}

		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
		if (linearLayoutManager.canScrollHorizontally()) {
			// In LTR, START aligns to the start edge, and in RTL END maps to that same edge; every
			// other horizontal case aligns to the end edge.
			if ((isRtl && gravity == Gravity.END) || (!isRtl && gravity == Gravity.START)) {
				out[0] = distanceFromStart(targetView, linearLayoutManager, getHorizontalHelper(linearLayoutManager));
			} else {
				out[0] = distanceFromEnd(targetView, linearLayoutManager, getHorizontalHelper(linearLayoutManager));
			}
		} else {
			out[0] = 0;
		}

		if (linearLayoutManager.canScrollVertically()) {
			// Vertically only TOP aligns to the start; any other gravity, START and END included,
			// aligns to the bottom.
			if (gravity == Gravity.TOP) {
				out[1] = distanceFromStart(targetView, linearLayoutManager, getVerticalHelper(linearLayoutManager));
			} else {
				out[1] = distanceFromEnd(targetView, linearLayoutManager, getVerticalHelper(linearLayoutManager));
			}
		} else {
			out[1] = 0;
		}

		return out;
	}

	@Nullable
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		if (!(layoutManager instanceof LinearLayoutManager))
			return null;

		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
		View snapView = null;
		switch (gravity) {
			case Gravity.START:
				snapView = findClosestView(linearLayoutManager,
						getHorizontalHelper(linearLayoutManager),
						true);
				break;
			case Gravity.END:
				snapView = findClosestView(linearLayoutManager,
						getHorizontalHelper(linearLayoutManager),
						false);
				break;
			case Gravity.TOP:
				snapView = findClosestView(linearLayoutManager,
						getVerticalHelper(linearLayoutManager),
						true);
				break;
			case Gravity.BOTTOM:
				snapView = findClosestView(linearLayoutManager,
						getVerticalHelper(linearLayoutManager),
						false);
				break;
		}

		// Set on every call, so a null result cancels a pending report.
		snapPending = (snapView != null);
		if (snapView != null) {
			snapPosition = recyclerView.getChildAdapterPosition(snapView);
		}
		return snapView;
	}

	private int distanceFromStart(View targetView,
								  LinearLayoutManager layoutManager,
								  @NonNull OrientationHelper helper) {

		int distance;
		// The edge case is the item whose start lies next to the start padding: position 0
		// normally, or the last position in RTL or reversed layouts. It applies only when
		// clipToPadding is off.
		int childAdapterPosition = recyclerView.getChildLayoutPosition(targetView);

		// Edge item while the padding area is drawn
		if (((childAdapterPosition == 0 && (!isRtl || layoutManager.getReverseLayout())) ||
				(childAdapterPosition == layoutManager.getItemCount() - 1 &&
						(isRtl || layoutManager.getReverseLayout())))
				&& !recyclerView.getClipToPadding()) {
			// With padding 100 and a start of 40, 40 < 50, so the distance stays 40 and the item
			// aligns to the edge instead of the padding line.
			distance = helper.getDecoratedStart(targetView);
			// Example: with getStartAfterPadding() at 100 and getDecoratedStart() at 70, distance becomes -30.
			if (distance >= helper.getStartAfterPadding() / 2) {
				distance -= helper.getStartAfterPadding();
			}
		} else {
			// Otherwise the start is aligned to 0, the view's own edge, not to the padding line.
			distance = helper.getDecoratedStart(targetView);
		}
		return distance;
	}

	private int distanceFromEnd(View targetView,
								LinearLayoutManager layoutManager,
								@NonNull OrientationHelper helper) {

		int distance;
		int childAdapterPosition = recyclerView.getChildLayoutPosition(targetView);

		// Edge item while the padding area is drawn
		if (((childAdapterPosition == 0 && (isRtl || layoutManager.getReverseLayout())) ||
				(childAdapterPosition == layoutManager.getItemCount() - 1 &&
						(!isRtl || layoutManager.getReverseLayout())))
				&& !recyclerView.getClipToPadding()) {
			int toEnd = helper.getDecoratedEnd(targetView);
			// The midpoint between getEndAfterPadding() and getEnd(): with 0 and 1000, center is 500.
			int center = helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding()) / 2;
			// With getEnd() 1000 and getEndAfterPadding() 900, center is 950. An end of 980 gives
			// -20 (align to 1000), while an end of 920 gives 20 (align to 900).
			if (toEnd >= center) {
				distance = helper.getDecoratedEnd(targetView) - helper.getEnd();
			} else {
				distance = toEnd - helper.getEndAfterPadding();
			}
		} else {
			distance = helper.getDecoratedEnd(targetView) - helper.getEnd();
		}

		return distance;
	}

	@Nullable
	private View findClosestView(LinearLayoutManager layoutManager, OrientationHelper helper,
								 boolean snapToStart) {
		int visibleItemsCount = layoutManager.getChildCount();

		if (visibleItemsCount == 0) {
			return null;
		}

		// When the list already shows its far edge and edge snapping is off, no view is returned,
		// so the list rests unsnapped.
		if (isAtEdge(layoutManager) && !allowEdgeSnap) {
			return null;
		}

		View closestView = null;
		int closestDistanceFromAnchor = Integer.MAX_VALUE;

		for (int i = 0; i < layoutManager.getChildCount(); i++) {
			View child = layoutManager.getChildAt(i);
			int distance = 0;
			// Start-anchored distance is measured from 0 and end-anchored distance from getEnd();
			// RTL swaps the two. Children starting at -120 and 300 give 120 and 300, so the first
			// one wins. On a tie the earlier child is kept, because the comparison is strict.
			if ((snapToStart && !isRtl) || (!snapToStart && isRtl)) {
				distance = Math.abs(helper.getDecoratedStart(child));
			} else {
				distance = Math.abs(helper.getDecoratedEnd(child) - helper.getEnd());
			}

			if (distance < closestDistanceFromAnchor) {
				closestDistanceFromAnchor = distance;
				closestView = child;
			}
		}
		return closestView;
	}

	private boolean isAtEdge(LinearLayoutManager layoutManager) {
		if ((!layoutManager.getReverseLayout() && gravity == Gravity.START) ||
				(layoutManager.getReverseLayout() && gravity == Gravity.END) ||
				(!layoutManager.getReverseLayout() && gravity == Gravity.TOP) ||
				(layoutManager.getReverseLayout() && gravity == Gravity.BOTTOM)) {
			// START or TOP in normal order, or END or BOTTOM reversed, is at its edge when the
			// last item is fully visible; every other case checks item 0.
			return layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
		} else {
			return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
		}
	}

	private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
		if (verticalHelper == null) {
			verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
		}
		return verticalHelper;
	}

	private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
		if (horizontalHelper == null) {
			horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
		}
		return horizontalHelper;
	}
}
