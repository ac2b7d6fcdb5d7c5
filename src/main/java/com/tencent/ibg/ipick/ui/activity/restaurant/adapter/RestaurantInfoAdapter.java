/*
 * Adapter for a restaurant's info tab that builds a flat list from a RestaurantDetail: the summary
 * first, then each info config row stamped with the restaurant id. The detail comes from the cache
 * at construction or from a request in reload, by restaurant id or, lacking one, by search
 * condition. Results from either route pass through setDetail, which rebuilds the list, refreshes
 * the view and hands the detail to a context implementing RestaurantInfoCallback. Errors show a
 * failure dialog when the context can show dialogs.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfig;
import com.tencent.ibg.ipick.logic.search.logicmanager.RestaurantDetailListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderCellAdapter;
import com.tencent.ibg.ipick.util.Dimens;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantInfoAdapter extends HeaderCellAdapter implements DetailListener, RestaurantDetailListener {
    /**
     * Null until a detail first arrives; fillItems then creates it and afterwards clears and
     * refills it in place.
     */
    protected List<Object> infoItems;
    protected RestaurantDetail detail;
    protected String restId;
    protected Context context;
    private SearchCondition searchCondition;

    public RestaurantInfoAdapter(Context context, String restId, SearchCondition searchCondition) {
        super(context);
        this.context = context;
        this.restId = restId;
        this.searchCondition = searchCondition;

        if (!TextUtils.isEmpty(this.restId)) {
            detail = LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail(this.restId);
        }

        fillItems();
    }

    /**
     * Does nothing without a detail, so an earlier list stays. A detail with a summary and three
     * configs yields four items, the summary at index 0.
     */
    private void fillItems() {
        if (detail != null) {
            if (infoItems != null) {
                infoItems.clear();
            } else {
                infoItems = new ArrayList<Object>();
            }

            addSummary();

            //info config
            List<RestaurantInfoConfig> configs = detail.getmInfoConfigList();
            if (configs != null && configs.size() > 0) {
                for (int i = 0; i < configs.size(); i++) {
                    RestaurantInfoConfig config = configs.get(i);
                    // Stamped with the current restId, which setDetail may just have taken from
                    // the detail.
                    config.setmRestId(restId);
                    infoItems.add(configs.get(i));
                }
            }
        }
    }

    private void addSummary() {
        if (detail != null && detail.getmRestaurantSummary() != null) {
            infoItems.add(detail.getmRestaurantSummary());
        }
    }

    /**
     * Indexes infoItems directly, with no header offset; getItemCount stays 0 until a detail has
     * built the list.
     */
    @Override
    public Object getItem(int position) {
        return infoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and missing items use type 0; other positions read the item at position minus
        // one and map its data and show types to an identifier.
        int ret = 0;
        if (position == 0) {//title
            ret = 0;
        } else if (infoItems != null) {
            DataViewItem item = (DataViewItem) infoItems.get(position - 1);
            if (item == null) {
                ret =  0;
            } else {
                ret = DataViewTypeIdentifierCenter.getInstance().getIdentifier(item.getDataType(), item.getShowType());
            }
        } else {
            ret =  0;
        }
        return ret;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // New views prefer the info-cell presentation for the item's data type and fall back to
        // the item's own show type when the factory has none.
        DataViewItem item = (DataViewItem) getItem(position);
        View result = null;
        if (convertView == null) {
            DataView dataview = DataViewFactory2.getInstance().getView(item.getDataType(),
                    DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
            if (dataview == null) {
                dataview = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
            }
            result = dataview.createView(context);
            ((DataViewBinder) result).bind(item);
        } else {
            result = convertView;
            ((DataViewBinder) result).bind(item);
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return detail == null ? 0 : infoItems.size();
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    /**
     * Has no further pages to request; reset does nothing.
     */
    @Override
    public void reset() {
    }

    @Override
    public void reload() {
        // With an id, a loading dialog appears only when nothing is cached, so cached rows stay
        // visible during the refresh; without an id it loads by search condition, and with neither
        // it only logs.
        if (!TextUtils.isEmpty(restId)) {
            LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(restId, this);
            RestaurantDetail detail = LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail(restId);
            if(detail == null && context instanceof DialogController) {
                ((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.loading));
            }
        } else if (searchCondition !=null){
            LogicManagerProvider.getSearchLogicManager().loadRestaurantDetail(searchCondition, this);
        } else {
            Logger.error("RestaurantInfoAdapter", "RestaurantInfoAdapter error params, restId is null && searchCondition is null");
        }
    }

    @Override
    public void onDetailReceived(RestaurantDetail detail) {
        // Dismisses the loading dialog that reload may have shown.
        setDetail(detail);
        if (context instanceof DialogController) {
            ((DialogController) context).dismissDialog();
        }

    }

    @Override
    public void onDetailError(String error) {
        // Notifies the list listener and shows a failure dialog; the current items are kept.
        listener.onRefresh();
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.request_fail));
        }

    }

    /**
     * A null detail keeps the old items and id but still refreshes and is still passed on. A
     * non-null one takes over restId, so a tab first loaded by search condition reloads by id
     * afterwards.
     */
    public void setDetail(RestaurantDetail detail) {
        this.detail = detail;
        if (this.detail != null) {
            restId = this.detail.getmRestaurantId();
            fillItems();
        }
        listener.onRefresh();
        notifyDataSetChanged();

        if (context instanceof RestaurantInfoCallback)
            ((RestaurantInfoCallback) context).onDetailChanged(detail);
    }

    /**
     * Search-based loads end here and take the same path as loads by id.
     */
    @Override
    public void onDetailLoaded(RestaurantDetail detail) {
        setDetail(detail);
    }

    @Override
    public void onError(String msg) {
        listener.onRefresh();
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.request_fail));
        }
    }
}
