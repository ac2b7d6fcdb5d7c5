/*
 * Feeds the blog pager of a RecommendBlogPagerView, reading that view's blogItems, inflater and
 * clickListener fields directly. When more than one blog exists, it reports a huge page count.
 * Each page position is then mapped back onto the list with a modulo, so pages cycle through the
 * blogs as the user swipes. Each page is an inflated item view that is bound to its blog, given
 * the shared click listener and added to the pager.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.ibg.ipick.R;

class BlogPagerAdapter extends PagerAdapter
{

    final RecommendBlogPagerView pagerView;

    public BlogPagerAdapter(RecommendBlogPagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public int getCount()
    {

        if (pagerView.blogItems == null)
        {
            return 0;
        }
        if (pagerView.blogItems != null && pagerView.blogItems.size() == 1)
        {
            return 1;
        }

        // A page count of Integer.MAX_VALUE lets the user keep swiping. instantiateItem wraps the
        // position, so position 7 with 3 blogs shows blog 1.
        return Integer.MAX_VALUE; // simulate infinite scroll
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are the very views returned by instantiateItem, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position)
    {

        View view = pagerView.inflater.inflate(R.layout.recommend_main_blog_item_view, null);
        // With a null or empty list the page is still added to the pager, just unbound and without
        // a click listener.
        if (pagerView.blogItems != null && pagerView.blogItems.size() > 0)
        {
            ((RecommendBlogItemView) view).bind(pagerView.blogItems.get(position % pagerView.blogItems.size()));
            view.setOnClickListener(pagerView.clickListener);
        }
        ((ViewPager) container).addView(view); // add the view
        return view;
    }

}
