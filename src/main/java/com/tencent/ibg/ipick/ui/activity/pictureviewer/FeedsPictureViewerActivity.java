/*
 * Fetches one feed item by dataId and dataType, and turns each of its picture URLs into a
 * PictureDataSource. Each source carries the author's nick and avatar, the comment, the timestamp
 * and the parsed score. The fetched item is kept in feedsInfo. It then decides whether the
 * navigation bar gets a menu button, whether the author and description areas show, and what the
 * share dialog contains. Items of type FeedsNewTaskInfo get no menu, author or description. The
 * base onCreate calls loadPictures before initNavigationBar and initViews, so feedsInfo is already
 * set when those overrides read it.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewTaskInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;

import java.util.ArrayList;

public class FeedsPictureViewerActivity extends PictureViewerActivity{

    /**
     * Stays null when the logic manager has no item for the id and type; every later use checks
     * for null first.
     */
    protected BaseFeedsInfo feedsInfo;


    /**
     * Prepare pictures according to feedsId and feedsType passed to intent
     */
    @Override
    public void loadPictures() {
        feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(dataId, dataType);
        // The list is created even when feedsInfo is null, so the base onCreate sees an empty list
        // rather than null and still builds the pager.
        pictures = new ArrayList<PictureDataSource>();
        if (feedsInfo != null && feedsInfo.getmPicList() != null) {
            for(int i = 0; i < feedsInfo.getmPicList().size(); i++) {
                PictureDataSource picture = new PictureDataSource(feedsInfo.getmPicList().get(i));
                // Author, comment and score come only from items that implement
                // IFeedsDataInterface; other items get just the picture URL and timestamp.
                if (feedsInfo instanceof IFeedsDataInterface) {
                    if (((IFeedsDataInterface)feedsInfo).getmAuthor() != null) {
                        picture.setPicName(((IFeedsDataInterface)feedsInfo).getmAuthor().getmNick());
                        picture.setUserHeadUrl(((IFeedsDataInterface)feedsInfo).getmAuthor().getmIconurl());
                    }
                    picture.setPicDesc(((IFeedsDataInterface)feedsInfo).getmComment());
                }
                picture.setCreateTime(feedsInfo.getmTimeStamp());
                if (feedsInfo instanceof IFeedsDataInterface) {
                    // A null or unparseable score leaves 0, which updatePageInfo treats as no
                    // rating, because it shows only values above 0. For example, "4.5" parses to
                    // 4.5 and is shown with one decimal. The score is stored through
                    // setAspectRatio, and updatePageInfo reads it back with getAspectRatio.
                    double score = 0;
                    try {
                        if (((IFeedsDataInterface) feedsInfo).getmScore() != null) {
                            score = Double.parseDouble(((IFeedsDataInterface) feedsInfo).getmScore());
                        }
                    } catch (NumberFormatException e){

                    }

                    picture.setAspectRatio(score);
                }

                pictures.add(picture);
            }
        }
    }


    @Override
    protected void initViews(){
        super.initViews();
        authorAvatar.setOnClickListener(new FeedsAuthorClickListener(this));
    }


    @Override
    protected void initNavigationBar() {
        super.initNavigationBar();

        // The menu button appears only for a loaded item that is not a FeedsNewTaskInfo.
        if (feedsInfo != null && pictures != null && !(feedsInfo instanceof FeedsNewTaskInfo)) {
            navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_MENU_MORE));
            navigationBar.setRightClickListener(new FeedsCloseClickListener(this));
        }
    }

    private ShareActionListener shareListener = new FeedsShareOptionListener(this);


    protected void showShareDialog() {
        // Does nothing for items without IFeedsDataInterface, because title, description and
        // author data come from that interface.
        if (feedsInfo != null && feedsInfo instanceof IFeedsDataInterface) {
            String title = "";
            String desc = "";
            // With a restaurant summary, the title is its name and the description is its location
            // and phone. Without one, the title is the author's nick in the share_user_2 format
            // and the description is the feed comment.
            RestaurantSummary br = ((IFeedsDataInterface) feedsInfo).getmRestaurantSummary();
            if (br == null) {
                if (((IFeedsDataInterface) feedsInfo).getmAuthor() != null) {
                    title = String.format(LocaleUtils.getString(R.string.share_user_2), ((IFeedsDataInterface) feedsInfo).getmAuthor().getmNick());
                }
                desc = ((IFeedsDataInterface) feedsInfo).getmComment();
            } else {
                title = br.getmName();
                desc = String.format(LocaleUtils.getString(R.string.share_rest_2),
                        br.getmLocation(), br.getmPhone());
            }
            String authorId = feedsInfo.getmAuthorId();
            // This is the position of the shown picture's URL in the feed's own list, passed into
            // the share data. indexOf gives -1 if the URL is absent.
            int index = feedsInfo.getmPicList().indexOf(pictures.get(currentIndex).getPicUrl());

            String shareUrl = ImageUrlUtils.withSize180(pictures.get(currentIndex).getPicUrl());
            String actionUrl = ImageUrlUtils.withSize480(pictures.get(currentIndex).getPicUrl());

            ShareDialog.ShareDialogType dialogType = ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_REPORT;
            // The author gets a delete option in the dialog; anyone else gets a report option.
            if (LogicManagerProvider.getAccountLogicManager().isCurrentUser(authorId)) {
                dialogType = ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_DELETE;
            }
            ShareDialog.create(FeedsPictureViewerActivity.this)
                    .setShareType("feeds_pic")
                    .setDialogType(dialogType)
                    .setShareData(ShareJsonBuilder.buildFeedPicParams(feedsInfo.getmId(), index))
                    .setTitle(title)
                    .setDescription(desc)
                    .setUrl(shareUrl)
                    .setThumbUrl(actionUrl)
                    .setActionListener(shareListener)
                    .buildDialog()
                    .show();

        }
    }


    @Override
    public boolean hasDescription() {
        // Both flags depend on the same condition, so the author and description areas are shown
        // or hidden together.
        return feedsInfo != null && !(feedsInfo instanceof FeedsNewTaskInfo);
    }

    @Override
    public boolean hasAuthor() {
        return feedsInfo != null && !(feedsInfo instanceof FeedsNewTaskInfo);
    }


}
