/*
 * Supplies a one-row list whose only item is the PartyDetail for a given party id. The constructor
 * seeds that item from the party logic manager's stored copy, and reload() asks the manager for a
 * fresh one. PartyDetailCallback then writes the result back into partyDetail and calls
 * notifyDataSetChanged, so getView rebinds the row. getCount is fixed at one, so the row exists
 * even before any data arrives.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class PartyDetailAdapter extends BaseDataViewListAdapter{

    private String partyId;
    /**
     * Package-visible so that PartyDetailCallback can replace it when a request completes.
     */
    PartyDetail partyDetail;
    /**
     * Created during field initialisation, before the constructor body runs, and reused for every
     * reload.
     */
    private PartyCallbackAdapter partyCallback = new PartyDetailCallback(this);
    Context detailContext;

    public PartyDetailAdapter(Context context, String partyId) {
        super(context);
        this.detailContext = context;
        this.partyId = partyId;
        // fetchDataItem handles a null result from this lookup, so nothing needs to be stored yet.
        this.partyDetail = LogicManagerProvider.getPartyLogicManager().getPartyDetail(
                partyId);
    }
    @Override
    protected DataViewItem fetchDataItem(int index) {
        // With no detail available, an empty PartyDetail carrying only the party id is created so
        // the single row can still bind. The index is ignored because getCount is always 1.
        if (this.partyDetail == null) {
            this.partyDetail = new PartyDetail();
            this.partyDetail.setmPartyId(this.partyId);
        }
        return this.partyDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DataViewItem item = getDataItem(position);
        if (convertView == null) {
            // Prefers the view registered for the party-detail show type and falls back to the
            // item's own show type when none is registered.
            DataView view = DataViewFactory2.getInstance().getView(item.getDataType(), DataViewFactory$DataItemShowType.PARTY_DETAIL.value());
            if (view == null) {
                view = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
            }
            // A new view is bound right after it is created. A recycled view is rebound with the
            // current item, which the callback may have replaced since.
            convertView = view.createView(detailContext);
            ((DataViewBinder) convertView).bind(item);
        } else {
            ((DataViewBinder) convertView).bind(item);
        }
        return convertView;
    }

    @Override
    public void reload() {
        LogicManagerProvider.getPartyLogicManager().requestPartyDetail(this.partyId,
                this.partyCallback);
    }

    /**
     * Nothing to reset: the adapter holds a single item and keeps no paging state.
     */
    @Override
    public void reset() {
    }

    @Override
    public int getCount() {
        return 1;
    }



}
