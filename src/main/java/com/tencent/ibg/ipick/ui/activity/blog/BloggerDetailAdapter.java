/*
 * Shows a blogger's profile followed by that blogger's articles in one list built from the blog
 * logic manager's cache. loadData puts the profile at position 0 and each cached article after it,
 * so the list exists only once the profile is cached. reload asks for the profile and the first
 * ten articles as two separate requests. The profile reply arrives in onBloggerChanged and article
 * pages arrive in onListLoaded, and each of these rebuilds the list and reports a count. Article
 * rows get their own view type and a blogger-detail layout, while the profile row is handled by
 * the base adapter.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleListLoadCallback;
import com.tencent.ibg.ipick.logic.blog.callback.BloggerUpdateCallback;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.List;

public class BloggerDetailAdapter extends BaseDataViewListAdapter implements ArticleListLoadCallback, BloggerUpdateCallback {
    protected Context hostContext;
    /**
     * Null until a profile is cached; after that, position 0 is the profile and later positions
     * are the articles in cache order.
     */
    protected List<DataViewItem> items;

    public List<DataViewItem> getItems() {
        return items;
    }

    protected BloggerInfo bloggerInfo;
    protected ModuleList articleList;
    protected String bloggerId;
    /**
     * Zero until the first page arrives, and reset asks for pageIndex + 1.
     */
    protected int pageIndex;
    protected CouponCountListener countListener;

    public void setListener(CouponCountListener listener) {
        this.countListener = listener;
    }

    public BloggerInfo getBloggerInfo() {
        return bloggerInfo;
    }

    public BloggerDetailAdapter(Context context,String bloggerId) {
        super(context);
        this.hostContext = context;
        this.bloggerId = bloggerId;
        loadData();
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        return items != null? items.get(position) : null;
    }

    /**
     * When the cache holds no profile, items keeps what it held before instead of being rebuilt.
     * With a profile and three cached articles it becomes four entries.
     */
    protected void loadData() {
        bloggerInfo = LogicManagerProvider.getBlogLogicManager().getBloggerInfo(this.bloggerId);
        articleList = LogicManagerProvider.getBlogLogicManager().getArticleList(this.bloggerId);
        if (bloggerInfo != null) {
            items = new ArrayList<DataViewItem>();
            items.add(bloggerInfo);
            if (articleList != null) {
                for (int i = 0; i < articleList.size(); i++) {
                    ArticleSummary article = (ArticleSummary)articleList.get(i);
                    // Every article here shows its time, unlike the general article list, where
                    // only type "0" does.
                    article.setmIsShowTime(true);
                    items.add(article);
                }
            }
        }
    }

    @Override
    public void reload() {
        // The two requests are not ordered, so either callback may run first, and each one must
        // cope with the other's data being absent.
        LogicManagerProvider.getBlogLogicManager().loadBloggerInfo(this.bloggerId, this);
        PageListParam pageListParam = new PageListParam(1, 10);
        LogicManagerProvider.getBlogLogicManager().loadArticles(this.bloggerId, pageListParam, this);
    }


    @Override
    public void reset() {
        PageListParam pageListParam = new PageListParam(pageIndex + 1, 10);
        LogicManagerProvider.getBlogLogicManager().loadArticles(this.bloggerId, pageListParam, this);
    }

    @Override
    public int getCount() {
        return items != null? items.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return items != null? items.get(position) : null;
    }



    @Override
    public int getItemViewType(int position) {
        // Article rows share one type id keyed by data type and the blogger-detail show type, so a
        // recycled view of that layout is only handed back to an article row.
        if (items != null) {
            DataViewItem item = items.get(position);
            if (item != null && item instanceof ArticleSummary) {
                return DataViewTypeIdentifierCenter.getInstance().getIdentifier(item.getDataType(), DataViewFactory$DataItemShowType.BLOGGER_DETAIL_ARTICLE_SUMMARY.value());
            }
        }
        return super.getItemViewType(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = (DataViewItem)getItem(position);
        if (item != null && item instanceof ArticleSummary) {
            if (convertView == null) {
                // Falls back to the item's own show type when no blogger-detail view is registered
                // for its data type.
                DataView dataView = DataViewFactory2.getInstance().getView(item.getDataType(), DataViewFactory$DataItemShowType.BLOGGER_DETAIL_ARTICLE_SUMMARY.value());
                if (dataView == null)
                    dataView = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
                convertView = dataView.createView(hostContext);
                ((DataViewBinder)convertView).bind(item);

            } else {
                ((DataViewBinder)convertView).bind(item);

            }
        }
        // The created or rebound view is passed on to the base adapter, and whatever the base
        // adapter returns becomes the row; non-article rows reach it with the original
        // convertView.
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to be below this count, so it uses the
        // identifier center's total rather than a local number.
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    @Override
    public void onListLoaded(boolean hasMore, int pageIndex, int totalNum) {
        this.pageIndex = pageIndex;
        articleList = LogicManagerProvider.getBlogLogicManager().getArticleList(this.bloggerId);
        // Without a profile no list is shown at all, even if articles arrived, and the host is
        // told there is no data.
        if (bloggerInfo == null) {
            items = null;
            notifyDataSetChanged();
            if (hostContext instanceof DialogController)
                ((DialogController)hostContext).showFailDialog(LocaleUtils.getString(R.string.blogger_no_more_data));
        } else {
            loadData();
            notifyDataSetChanged();
        }
        // Reports the total count from the response, not the number of items shown.
        if (countListener != null) {
            countListener.onCountLoaded(totalNum, true);
        }
        listener.onRefreshStateChanged(hasMore);
    }

    @Override
    public void onListFailed() {
        // A failed page reports zero as the count, whatever rows are already shown.
        if (countListener!= null) countListener.onCountLoaded(0, false);
        listener.onLoadMore();
        if (hostContext instanceof DialogController)
            ((DialogController)hostContext).showFailDialog(LocaleUtils.getString(R.string.blogger_no_more_data));
    }

    @Override
    public void onBloggerChanged(BloggerInfo bloggerInfo) {
        // The list is rebuilt with the new info, and the host is told the count of the articles
        // already loaded, which may have arrived before the info.
        this.bloggerInfo = bloggerInfo;
        loadData();
        notifyDataSetChanged();
        if (countListener != null) {
            // The count comes from the manager's cache rather than from the size of items, which
            // would also include the profile row.
            countListener.onCountLoaded(LogicManagerProvider.getBlogLogicManager().countArticles(this.bloggerId), true);
        }
    }

    @Override
    public void onBloggerFailed() {
    }
}
