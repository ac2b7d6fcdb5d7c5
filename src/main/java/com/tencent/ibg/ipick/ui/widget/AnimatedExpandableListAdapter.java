package com.tencent.ibg.ipick.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * A BaseExpandableListAdapter that provides animation for expanding and
 * collapsing groups
 * 
 */
public abstract class AnimatedExpandableListAdapter extends
		BaseExpandableListAdapter {
	/** Animation state of each group */
	private SparseArray<GroupState> groupStates = new SparseArray<GroupState>();

	private AnimatedExpandableListView listView;

	public AnimatedExpandableListAdapter() {
	}

	/**
	 * Must be set before a container animation starts, because the duration is read from it.
	 */
	void setListView(AnimatedExpandableListView lv) {
		listView = lv;
	}

	/**
	 * View type of a real child view
	 */
	public int getRealChildType(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Number of view types used by the real child views
	 */
	public int getRealChildTypeCount() {
		return 1;
	}

	/**
	 * States are created on first access and keyed by group position; they are never removed.
	 */
	private GroupState getGroupState(int groupPos) {
		GroupState groupState = groupStates.get(groupPos);
		if (groupState == null) {
			groupState = new GroupState();
			groupStates.put(groupPos, groupState);
		}
		return groupState;
	}

	void stopAnimation(int groupPos) {
		getGroupState(groupPos).animating = false;
	}

	@Override
	public final int getChildType(int groupPosition, int childPosition) {
		// In the container phase every row has type 0; otherwise real type k is reported as k + 1.
		boolean animating = getGroupState(groupPosition).animating;
		// We need two view types for each "real" view type; one for the
		// container view and one for the "real" view. This is because we need
		// to be able to distinguish between converting a new "real" child view
		// and an existing "container" view. If we use the same view type for
		// both, then we could try passing in an existing "container" view to
		// getChildView and then try to make it into a real view
		return animating ? 0 : getRealChildType(groupPosition, childPosition) + 1; 
	}

	@Override
	public final int getChildTypeCount() {
		// Must account for the extra "container" view created for each real view
		// type
		return getRealChildTypeCount() + 1; 
	}

	/**
	 * Layout params given to a real child view that has none. If you
	 * change the container view layout, then you need to override this method
	 * with a layout that matches your container view
	 */
	protected ViewGroup.LayoutParams createLayoutParams() {
		return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT, 0);
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		final GroupState groupState = getGroupState(groupPosition);
		if (groupState.animating) {
			// A recycled real child can't serve as a container, so a new one is made at zero
			// height.
			if (!(convertView instanceof ChildContainerView)) {
				convertView = new ChildContainerView(parent.getContext());
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 0));
			}
			// Only the row at firstChildPosition holds the container; it draws every child from
			// firstChildPosition on.
			if (childPosition >= groupState.firstChildPosition) {
				final ExpandableListView listView = (ExpandableListView) parent;
				final ChildContainerView cview = (ChildContainerView) convertView;
				cview.clearChildViews();
				cview.setDivider(listView.getDivider(), parent.getMeasuredWidth(),
						listView.getDividerHeight());
				// Children get the parent's exact width, and their own height when it is positive,
				// otherwise an unbounded height.
				final int wSpec = View.MeasureSpec.makeMeasureSpec(
						parent.getWidth(), View.MeasureSpec.EXACTLY);
				final int hSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int totalHeight = 0;
				final int remaining = parent.getHeight();
				final int childCount = getRealChildrenCount(groupPosition);
				for (int i = groupState.firstChildPosition; i < childCount; i++) {
					// A null convertView means each child is built fresh.
					View v = getRealChildView(groupPosition, i, i == childCount - 1, null, parent);
					AbsListView.LayoutParams params = (AbsListView.LayoutParams) v.getLayoutParams();
					if (params == null) {
						// An override of createLayoutParams must return AbsListView.LayoutParams,
						// or this cast throws.
						params = (AbsListView.LayoutParams) createLayoutParams();
						v.setLayoutParams(params);
					}
					int lpHeight = params.height;
					int hSpecToUse;
					if (lpHeight > 0) {
						hSpecToUse = View.MeasureSpec.makeMeasureSpec(lpHeight,
								View.MeasureSpec.EXACTLY);
					} else {
						hSpecToUse = hSpec;
					}
					v.measure(wSpec, hSpecToUse);
					totalHeight += v.getMeasuredHeight();
					if (totalHeight < remaining) {
						cview.addChildView(v);
					} else {
						// The child that crosses the visible height is kept; the rest is estimated
						// from the average, e.g. 5 children, 600 px, 20 in group: 600 + 120 * 15 =
						// 2400.
						cview.addChildView(v);

						// Set totalHeight to approximate height of all views
						totalHeight = (int) (totalHeight + (totalHeight / (i + 1))
								* (childCount - i - 1));
						break;
					}
				}
				// The tag records the started animation: 0 none, 1 expand, 2 collapse. It stops
				// repeated layouts from restarting one.
				Object tag = cview.getTag();
				int state;
				if (tag == null) {
					state = 0;
				} else {
					state = (Integer) tag;
				}
				if (groupState.expanding && (state != 1)) {
					final ExpandAnimation an = new ExpandAnimation(cview, 0,
							totalHeight, groupState);
					an.setDuration(this.listView.getAnimationDuration());
					an.setAnimationListener(new ExpandAnimationListener(this, groupPosition, cview));
					cview.startAnimation(an);
					cview.setTag(1);
				} else if (!groupState.expanding && state != 2) {
					// A collapse starts from the last animated height, so it can take over
					// mid-expand; -1 means use the estimated total.
					int animatedHeight = groupState.animatedHeight;
					if (animatedHeight == -1) {
						animatedHeight = totalHeight;
						groupState.animatedHeight = animatedHeight;
					}
					final ExpandAnimation an = new ExpandAnimation(cview,
							animatedHeight, 0, groupState);
					an.setDuration(this.listView.getAnimationDuration());
					an.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, groupState, cview));
					cview.startAnimation(an);
					cview.setTag(2);
				}
			} else {
				// Rows before the container stay at zero height while it animates.
				convertView.getLayoutParams().height = 0;
			}
		} else {
			View wrapped = getRealChildView(groupPosition, childPosition,
					isLastChild, convertView, parent);
			convertView = wrapped;
		}
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		GroupState groupState = getGroupState(groupPosition);
		// In the container phase: firstChildPosition zero-height rows plus one container row.
		return groupState.animating ? groupState.firstChildPosition + 1
				: getRealChildrenCount(groupPosition);
	}

	public abstract View getRealChildView(int groupPosition,
			int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent);

	public abstract int getRealChildrenCount(int groupPosition);
}
