/*
 * Shows a restaurant's photos in a four-column grid held in one list cell, where the first grid
 * cell acts as an add-photo button. reload asks for the first twenty pictures and the restaurant
 * detail, and reset asks for the next batch anchored on the id and timestamp of the last loaded
 * feed. onTimeListLoaded reports the paging state, then updatePhotos flattens every cached photo
 * feed into one URL list for the PhotoListAdapter. Tapping a photo opens the picture viewer with
 * all cached feeds attached, and the grid position is shifted by one to skip the add cell.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.TimeListListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.RestaurantPictureViewerActivity;
import com.tencent.ibg.ipick.ui.view.restaurant.PhotoActionCallback;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderCellAdapter;
import com.tencent.ibg.ipick.util.Dimens;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;

public class RestaurantPhotoAdapter extends HeaderCellAdapter implements AdapterView.OnItemClickListener, TimeListListener {

    protected String restaurantId;
    /**
     * Single grid adapter shared by every grid view bound in getItemView.
     */
    private PhotoListAdapter photoAdapter;
    
    /**
     * Feeds cached by the last updatePhotos call; each feed may carry several pictures.
     */
    protected ModuleList feedsList;
    
    /**
     * Holds one entry per picture, not per feed. authorNames gains entries only for feeds that
     * implement IFeedsDataInterface, so it can be shorter than this list.
     */
    protected ArrayList<String> photoUrls;
    protected ArrayList<String> authorNames;

    public RestaurantPhotoAdapter(Context context, String restId) {
        super(context);

        this.restaurantId = restId;
        this.photoAdapter = new PhotoListAdapter(context);
    }

    @Override
    public int getItemCount() {
        // The whole photo grid is a single list cell.
        return 1;
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The click listener and the four-column count are set once, when the view is inflated.
        // The adapter is set on every bind so that a recycled grid shows the current photos.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903289, null);
            ((InnerGridView) convertView).setOnItemClickListener(this);
            ((InnerGridView) convertView).setNumColumns(4);
        }

        ((InnerGridView) convertView).setAdapter(photoAdapter);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // the first cell adds a photo, the others open the picture viewer
        if (position == 0) {
            // The add-photo action runs only when the hosting context implements
            // PhotoActionCallback; otherwise a tap on cell 0 does nothing.
            if (context instanceof PhotoActionCallback) {
                AnalyticsEvents.trackRestInfoPicCameraButton(LocaleUtils.getString(2131100450));
                ((PhotoActionCallback) context).onAddPhotoClick();
                AnalyticsEvents.trackAccessPostFeed("restaurant_photo_tab");
            }
        } else {
            // The analytics label is the raw grid position, which still counts the add cell.
            final String photoIndex = "" + position;
            AnalyticsTracker.getInstance().track(context, restaurantId, "coverphoto", photoIndex);

            // go to picture viewer
            RestaurantSummary restaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
            Intent intent = new Intent(context, RestaurantPictureViewerActivity.class);            
            intent.putExtra("KEY_NAVI_TITLE", restaurantSummary.getmName());
            intent.putExtra("KEY_DATA_ID", restaurantId);
            // Position 0 is the add cell, so grid position 3 opens picture index 2.
            intent.putExtra("KEY_PIC_INDEX", position - 1);
            intent.putExtra("KEY_PIC_VIEWER_TYPE", 1);
            // getFeeds copies the cached feeds into a new list; the list is empty if nothing has
            // loaded yet.
            intent.putExtra("KEY_REST_PHOTO_LIST", getFeeds());
            // The total comes from the restaurant summary, not from the number of pictures loaded
            // so far.
            intent.putExtra("KEY_PIC_SIZE", restaurantSummary.getmPhotoNum());
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(2130968576, 2130968577);
        }
    }

    @Override
    public void reload() {

        // First page: no anchor and twenty items. The detail request passes no listener of its
        // own.
        TimeListParam param = new TimeListParam(0, 20);
        LogicManagerProvider.getRestaurantLogicManager().loadPictures(restaurantId, param, this);
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(restaurantId, (DetailListener) null);
    }

    @Override
    public void reset() {
        // With nothing loaded there is no anchor, so no request is made.
        if(feedsList == null || feedsList.size() == 0) 
            return;
        BaseFeedsInfo lastFeed = (BaseFeedsInfo) feedsList.get(feedsList.size() - 1);
        // The next request is anchored on both the id and the timestamp of the last loaded feed.
        TimeListParam param = new TimeListParam(-1, 20, lastFeed.getmId(),
                lastFeed.getmTimeStamp());
        LogicManagerProvider.getRestaurantLogicManager().loadPictures(restaurantId, param, this);
    }

    @Override
    public void onTimeListLoaded(int totalNum, TimeListParam param, boolean hasMore) {
        // The state is reported first. The photos are rebuilt whatever hasMore or totalNum is.
        listener.onRefreshStateChanged(hasMore);
        updatePhotos();
    }

    private void updatePhotos() {
        // Re-read from the logic manager's cache. If it returns null, the previous URL and author
        // lists are kept and are passed to the grid again.
        feedsList = LogicManagerProvider.getRestaurantLogicManager().getPictureList(restaurantId);
        if(feedsList != null) {
            photoUrls = new ArrayList<String>();
            authorNames = new ArrayList<String>();
            for(int i = 0; i < feedsList.size(); i ++) {
                BaseFeedsInfo photoFeed = (BaseFeedsInfo) feedsList.get(i);
                if(photoFeed == null) continue;
                // Each feed contributes all of its pictures. For example, feeds with 2 and 3
                // pictures give five URLs, and five author names if both feeds implement
                // IFeedsDataInterface.
                photoUrls.addAll(photoFeed.getmPicList());
                for(int k = 0; k < photoFeed.getmPicList().size(); k ++) {
                  if(photoFeed instanceof IFeedsDataInterface) {
                      // The feed author's nick is added once for each of that feed's pictures, so
                      // that names line up with URLs.
                      authorNames.add(((IFeedsDataInterface)photoFeed).getmAuthor().getmNick());
                  }
                }
            }
        }
        updateAdapter();
        notifyDataSetChanged();
    }

    protected void updateAdapter() {
        photoAdapter.setItems(photoUrls);
    }

    @Override
    public void onTimeListError() {
        listener.onLoadMore();
    }

    /**
     * Returns a new list on each call, holding the same feed objects as feedsList in the same
     * order. It is empty, not null, when nothing is loaded.
     */
    public ArrayList<BaseFeedsInfo> getFeeds() {
        ArrayList<BaseFeedsInfo> feeds = new ArrayList<BaseFeedsInfo>();
        if(null == feedsList)
            return feeds;
        
        for(int i = 0; i < feedsList.size(); i++){
            feeds.add((BaseFeedsInfo)feedsList.get(i));
        }
        
        return feeds;
    }
}
