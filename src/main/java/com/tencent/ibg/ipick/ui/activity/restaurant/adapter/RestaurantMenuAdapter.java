/*
 * Shows a restaurant's menu pictures as a single grid cell placed under a header gap. reload asks
 * for the first ten menus and the restaurant detail, and reset asks for more menus anchored on the
 * last loaded one. Both report back through onRefreshEnd, which re-reads the cached menu list from
 * the restaurant logic manager and rebuilds the picture URL and text lists. It then passes the
 * URLs to the shared ImageListAdapter and notifies. Tapping a picture logs an analytics event and
 * opens the picture viewer at that position.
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
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RefreshListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.RestaurantPictureViewerActivity;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderCellAdapter;
import com.tencent.ibg.ipick.util.Dimens;

import java.util.ArrayList;

public class RestaurantMenuAdapter extends HeaderCellAdapter implements AdapterView.OnItemClickListener, RefreshListener {
    
    protected String restaurantId;
    /**
     * Cached menu list last read in onRefreshEnd. It stays null until the first load ends, and
     * reset uses its last entry as the paging anchor.
     */
    protected ModuleList menus;
    /**
     * Built alongside menuTexts from the non-null menus only. Once a null entry is skipped, index
     * i here no longer matches index i in menus.
     */
    protected ArrayList<String> menuPicUrls;
    protected ArrayList<String> menuTexts;
    
    /**
     * One grid adapter for the life of this object; every grid view bound in getItemView is
     * pointed at it.
     */
    protected ImageListAdapter gridAdapter;
    
    public RestaurantMenuAdapter(Context context, String restaurantId) {
        super(context);
        this.restaurantId = restaurantId;
        gridAdapter = new ImageListAdapter(context);
    }

    @Override
    public int getItemCount() {
        // The whole menu is one list cell holding the grid, so the count is 1 even when no menus
        // are loaded.
        return 1;
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    @Override
    public View getItemView(int itemIndex, View convertView, ViewGroup parent) {
        // The click listener is set only when the view is first inflated, because a recycled view
        // already has it. The adapter is set on every bind so that a recycled grid shows the
        // current pictures.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903289, null);
            ((InnerGridView) convertView).setOnItemClickListener(this);
        }
        
        ((InnerGridView) convertView).setAdapter(gridAdapter);
        return convertView;
    }

    @Override
    public void reload() {
        // First page: no anchor and ten items. The detail request passes no listener of its own.
        TimeListParam param = new TimeListParam(0, 10);
        LogicManagerProvider.getRestaurantLogicManager().loadMenus(restaurantId, param, this);
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(restaurantId, (DetailListener) null);
    }

    @Override
    public void reset() {
        // With nothing loaded there is no anchor, so no request is made.
        if(menus == null || menus.size() == 0) 
            return;
        RestaurantMenu lastFeed = (RestaurantMenu) menus.get(menus.size() - 1);
        // The last menu's id anchors the next request. The final argument is 0 here, whereas the
        // photo adapter passes the feed timestamp.
        TimeListParam param = new TimeListParam(-1, 10, lastFeed.getmMenuId(), 0L);
        LogicManagerProvider.getRestaurantLogicManager().loadMenus(restaurantId, param, this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This grid has no extra leading cell, so the tapped position is used as the picture index
        // unchanged; for example, position 2 opens index 2.
        String menuIndex = position + "";
        AnalyticsTracker.getInstance().track(context, restaurantId, "menu", menuIndex);
        RestaurantSummary restaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
        Intent intent = new Intent(context, RestaurantPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_INDEX", position);
        intent.putExtra("KEY_NAVI_TITLE", restaurantSummary.getmName());
        intent.putExtra("KEY_DATA_ID", restaurantId);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 2);
        context.startActivity(intent);
        if(context instanceof Activity) ((Activity)context).overridePendingTransition(2130968576, 2130968577);
        
    }
    
    protected void updateAdapter() {
        gridAdapter.setItems(menuPicUrls);
    }

    @Override
    public void onRefreshEnd(boolean hasMore) {
        listener.onRefreshStateChanged(hasMore);
        // If getMenuList returns null, the previous lists are kept and are passed to the grid
        // again below.
        menus = LogicManagerProvider.getRestaurantLogicManager().getMenuList(restaurantId);
        if(menus != null) {
            menuPicUrls = new ArrayList<String>();
            menuTexts = new ArrayList<String>();
            for(int i = 0; i < menus.size(); i ++) {
                RestaurantMenu menu = (RestaurantMenu) menus.get(i);
                if(menu == null) continue;
                menuPicUrls.add(menu.getmPicUrl());
                menuTexts.add(menu.getmMenuText());
            }
        }
        // The grid adapter gets the new URLs before notifyDataSetChanged, so the cell that is
        // bound again shows them.
        updateAdapter();
        notifyDataSetChanged();
    }

    @Override
    public void onRefreshFailed() {
        // A failed load is reported to the listener as onLoadMore.
        listener.onLoadMore();
    }

}
