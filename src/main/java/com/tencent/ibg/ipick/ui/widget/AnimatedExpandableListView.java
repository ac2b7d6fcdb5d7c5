/*
 * An ExpandableListView that requires an AnimatedExpandableListAdapter. setAdapter gives the
 * adapter to the list, checks its type, then hands the adapter a back-reference to this view. A
 * package-visible getter supplies a fixed animation length.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView
{
  private AnimatedExpandableListAdapter animatedAdapter;
  
  public AnimatedExpandableListView(Context context)
  {
    super(context);
  }

  public AnimatedExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  public void setAdapter(ExpandableListAdapter adapter)
  {
    super.setAdapter(adapter);

    // super.setAdapter has already run, so if this check throws, the list keeps the rejected
    // adapter.
    if (!(adapter instanceof AnimatedExpandableListAdapter))
    {
      throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
    }

    animatedAdapter = (AnimatedExpandableListAdapter) adapter;
    animatedAdapter.setListView(this);
  }

  // 子节点动画的时间（毫秒）
  final int getAnimationDuration(){
  	// Fixed at 300 ms; there is no per-instance setting.
  	return 300;
  }

  
}
