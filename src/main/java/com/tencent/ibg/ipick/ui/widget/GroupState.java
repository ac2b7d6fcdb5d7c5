package com.tencent.ibg.ipick.ui.widget;

/**
 * One per group position; animatedHeight -1 means no height has been recorded yet.
 */
class GroupState {
	
	/** Position of the first child drawn inside the animation container */
	int firstChildPosition;
	
	/** Whether the children are currently shown through the animation container */
	boolean animating = false;
	
	/** Whether the animation expands the group (otherwise it collapses it) */
	boolean expanding = false;
	
	/** Current height of group currently being expanded/collapsed */
	int animatedHeight = -1;
}
