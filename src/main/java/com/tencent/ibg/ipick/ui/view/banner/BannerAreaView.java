/*
 * Shows a swipeable, auto-scrolling strip of banner images for one BannerArea and turns banner
 * taps into analytics reports plus a JSON action. onFinishInflate looks up the pager. bind then
 * stores the area, sizes the pager from the area's ratio, installs a fresh BannerPageAdapter that
 * reads the stored area's list, and starts auto scrolling. Taps go from the adapter's page views
 * to onBannerClick. It reports the click, reports a feed-tab click when a feeds fragment is
 * showing, and runs the banner's action.
 */
package com.tencent.ibg.ipick.ui.view.banner;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.banner.database.module.Banner;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;
import com.tencent.ibg.ipick.ui.widget.autoscrollviewpager.AutoScrollViewPager;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * Banner 区域, 一个区域中可以包含多个 Banner, 本类对应 Banner区域的 UI.
 */
public class BannerAreaView extends RelativeLayout implements DataViewBinder {

    /**
     * Delay between automatic page turns, in milliseconds, passed to the pager on every bind.
     */
    protected int intervalMillis = 5000;

    protected AutoScrollViewPager viewPager;

    /**
     * Set by bind. The adapter and the click handling read its banner list and id, so no adapter
     * may be created before this is assigned.
     */
    protected BannerArea bannerArea;

    /**
     * Builds one inflated page per banner and returns the page view itself as the page key. That
     * is why isViewFromObject compares by identity and destroyItem casts the key back to a view to
     * remove it.
     */
    public class BannerPageAdapter extends PagerAdapter {

        protected BannerPageAdapter() {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {

            // The page count follows the bound area's list and is read again on every call.
            return bannerArea.getmBannerList().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Banner banner = bannerArea.getmBannerList().get(position);
            // Inflated without a parent, so the container.addView call below attaches it exactly
            // once.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.banner_item_view, null);
            NetworkImageView iconUrlImageView = (NetworkImageView) itemView
                    .findViewById(R.id.banner_image_view);
            iconUrlImageView.setRoundCorners(0);
            iconUrlImageView.loadImage(banner.getmPicUrl(),
                    LocaleUtils.getDrawable(R.drawable.ic_default_rectangle));
            container.addView(itemView);
            itemView.setTag(position);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The banner is looked up again at tap time by the captured position, so it
                    // reflects the area's list at the moment of the tap.
                    Banner item = bannerArea.getmBannerList().get(position);
                    onBannerClick(item);
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout itemView = (RelativeLayout) object;
            container.removeView(itemView);
        }
    }

    /**
     * Reports the area id first, then the feed-tab event if it applies, and only then hands the
     * banner's JSON action to ActionProcessor.
     */
    protected void onBannerClick(Banner banner) {
        AnalyticsTracker.getInstance().reportBannerClick(
                getContext(), bannerArea.getmId());
        reportFeedsExposure();
        ActionProcessor.executeJsonAction(getContext(), banner.getAction());
    }

    public BannerAreaView(Context context) {
        super(context);
    }

    public BannerAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before bind, since bind and setHeightRatio both use the pager.
        viewPager = (AutoScrollViewPager) findViewById(R.id.pager);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem instanceof BannerArea) {
            bannerArea = (BannerArea) dataViewItem;
            setHeightRatio(bannerArea.getmRatio());
            // Every bind installs a new adapter, so rebinding to another area replaces all pages.
            BannerPageAdapter adapter = new BannerPageAdapter();
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            viewPager.setInterval(intervalMillis);
            viewPager.startAutoScroll();
        }
    }

    /**
     * The ratio is screen width divided by pager height, and 0 falls back to 3. Example: with a
     * screen width of 1080 px, ratio 0 becomes 3 and gives a height of 360; ratio 2 gives 540. The
     * int cast truncates any fraction.
     */
    protected void setHeightRatio(double ratio) {
        ratio = (ratio == 0) ? 3 : ratio;
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Ratio == ScreenWidth/Height
        params.height = (int) (DeviceInfo.getScreenWidth(getContext()) / ratio);
    }

    /**
     * Sends the feed-tab banner event only when the host context is MainActivity. It fires once
     * per visible FeedsEntryLazyFragment, so two such visible fragments give two events and none
     * gives no event.
     */
    private void reportFeedsExposure() {
        if (bannerArea != null && getContext() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getContext();
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i).isVisible() && fragmentList.get(i) instanceof FeedsEntryLazyFragment) {
                    AnalyticsEvents.trackFeedtabBannerClick(bannerArea.getmId());
                }
            }
        }

    }

}
