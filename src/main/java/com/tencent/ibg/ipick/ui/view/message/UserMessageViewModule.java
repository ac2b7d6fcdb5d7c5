/*
 * Adapts a user message summary into a data view list item of type USER_MESSAGE_LIST with the
 * DEFAULT show type. The constructor takes the summary's feed and its item type string, then
 * derives a preview picture URL and a display text, casting the feed to a different class per item
 * type. Alongside the text it records in names the leading pieces of that text, such as the author
 * nick, title or score, in the order they appear. When the summary or its feed is null, text,
 * picUrl and names all stay null.
 */
package com.tencent.ibg.ipick.ui.view.message;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsTemplateInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class UserMessageViewModule implements DataViewItem {
    /**
     * Constant names match the item type strings carried by feeds, so they must keep these exact
     * spellings.
     */
    public enum ItemType {
        empty,
        feeds,
        cardfeeds,
        officalfeeds,
        restaurantfeeds,
        templatefeeds,
        optionsfeeds,
        momentfeeds,
        ;

        // unknown or missing type names fall back to empty
        public static ItemType toType(String strType) {
            // valueOf throws on a null or unknown name, and both cases are caught. So "videofeeds"
            // or null both yield empty.
            try {
                return ItemType.valueOf(strType);
            }
            catch (Exception ex) {
                return empty;
            }
        }
    }
    protected UserMessageSummary summary;
    protected BaseFeedsInfo feeds;
    /**
     * Set by one of the build*Text methods; it stays null when no branch assigns it.
     */
    protected String text;
    protected String picUrl;
    /**
     * Raw item type string, resolved through ItemType.toType each time loadPicUrl or
     * buildDisplayText switches on it.
     */
    protected String itemType;
    /**
     * Substrings of text recorded in display order; created empty just before the picture and text
     * are derived.
     */
    protected List<String> names;

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_MESSAGE_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    /**
     * Order matters here. names must exist before buildDisplayText adds to it, and loadPicUrl must
     * run first because buildDefaultText checks picUrl.
     */
    public UserMessageViewModule(UserMessageSummary summary) {
        if (null != summary) {
            this.summary = summary;
            if (null != this.summary.getmFeeds()) {
                this.feeds = this.summary.getmFeeds();
                this.itemType = this.feeds.getmItemType();
                this.names = new ArrayList<>();
                loadPicUrl();
                buildDisplayText();
            }
        }
    }

    public UserMessageSummary getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    protected void buildDisplayText() {
        // Only templatefeeds and restaurantfeeds have their own builders. Every other type,
        // including empty, goes to buildDefaultText, which casts feeds to IFeedsDataInterface.
        switch (ItemType.toType(itemType)) {
            case templatefeeds:
                buildTemplateText();
                break;
            case restaurantfeeds:
                buildRestaurantText();
                break;
            default:
                buildDefaultText();
                break;
        }
    }

    /**
     * Casts feeds to FeedsTemplateInfo and leaves text and names untouched when there is no
     * summary. Example: title "Brunch" with content "Great eggs" gives text "Brunch:Great eggs"
     * and name "Brunch:". With empty content, the title is formatted into feed_template_title and
     * "Brunch" is recorded.
     */
    protected void buildTemplateText() {
        if (null != ((FeedsTemplateInfo)feeds).getmSumary()) {
            String content = ((FeedsTemplateInfo)feeds).getmSumary().getmText();
            String title = "";
            if (null != ((FeedsTemplateInfo)feeds).getmTitle()) {
                title = ((FeedsTemplateInfo)feeds).getmTitle().getmText();
            }
            if (StringUtil.isEmpty(content)) {
                text = String.format(LocaleUtils.getString(R.string.feed_template_title), title);
                names.add(title);
            }
            else {
                text = title + ":" + content;
                names.add(title + ":");
            }
        }
    }

    /**
     * With a restaurant summary, the name plus a colon prefixes the comment. For example, "Cafe"
     * and "Nice" give "Cafe:Nice" and record "Cafe:". Without a summary, both the prefix and the
     * recorded name are empty strings.
     */
    protected void buildRestaurantText() {
        String name = "";
        if (null != ((RestaurantFeedsInfo)feeds).getmRestaurantSummary()) {
            name = ((RestaurantFeedsInfo)feeds).getmRestaurantSummary().getmName() + ":";
        }
        text = name + ((RestaurantFeedsInfo)feeds).getmComment();
        names.add(name);
    }

    /**
     * Picks one of four cases. A "rest_like" type gives the restaurant-like sentence. With no
     * score text, a comment gives "nick:comment", or a picture alone gives an image sentence. With
     * score text, it gives the scoring sentence plus the score and an optional comment line.
     */
    protected void buildDefaultText() {
        String restName = "";
        if (null != ((IFeedsDataInterface) feeds).getmRestaurantSummary()) {
            restName = ((IFeedsDataInterface) feeds).getmRestaurantSummary().getmName();
        }
        String authorNick = "";
        if (null != ((IFeedsDataInterface) feeds).getmAuthor()) {
            authorNick = ((IFeedsDataInterface) feeds).getmAuthor().getmNick();
        }

        if("rest_like".equals(feeds.getmType())){
            text = String.format(LocaleUtils.getString(R.string.message_systemmesage_restaurant_like),authorNick,restName);
            names.add(authorNick);
        }else if (StringUtil.isEmpty(((IFeedsDataInterface) feeds).getScoreText())) {
            // When score text, comment and picture are all empty, text stays null and names stays
            // empty.
            if (!StringUtil.isEmpty(((IFeedsDataInterface) feeds).getmComment())) {
                text = authorNick + ":" + ((IFeedsDataInterface) feeds).getmComment();
                names.add(authorNick + ":");
            }
            else if (!StringUtil.isEmpty(picUrl)){
                if (feeds instanceof RestaurantFeedsInfo) {
                    // Picture-only RestaurantFeedsInfo feeds show empty text, yet still record the
                    // author nick as a name.
                    text = "";
                }
                else {
                    text = String.format(LocaleUtils.getString(R.string.feed_image_default_content_title), authorNick);
                }
                names.add(authorNick);
            }
        }
        else {
            // Example: nick "Ann", restaurant "Cafe", score "4.5" and comment "Tasty" give the
            // formatted sentence followed by ":4.5\nTasty", with names ["Ann", "4.5"].
            text = String.format(LocaleUtils.getString(R.string.feed_scoring_default_content_title), authorNick, restName);
            text += ":" + ((IFeedsDataInterface) feeds).getScoreText();
            names.add(authorNick);
            names.add(((IFeedsDataInterface) feeds).getScoreText());
            if (!StringUtil.isEmpty(((IFeedsDataInterface) feeds).getmComment())) {
                String addText = "\n" + ((IFeedsDataInterface) feeds).getmComment();
                text += addText;
            }
        }
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Takes the first picture according to the item type. For templates it is the URL of the first
     * pic list entry, cast to FeedsTemplateInfo.ActionParams. Restaurant feeds use their own URL,
     * and others the first string of the base pic list. picUrl stays null when the list is missing
     * or empty.
     */
    protected void loadPicUrl() {
        switch (ItemType.toType(itemType)) {
            case templatefeeds:
                if (null != ((FeedsTemplateInfo) feeds).getmPics()
                        && null != ((FeedsTemplateInfo) feeds).getmPics().getmPicList()
                        && ((FeedsTemplateInfo) feeds).getmPics().getmPicList().size() > 0
                        && null != ((FeedsTemplateInfo) feeds).getmPics().getmPicList().get(0)) {
                    picUrl = ((FeedsTemplateInfo.ActionParams)((FeedsTemplateInfo) feeds).getmPics().getmPicList().get(0)).getmPicUrl();
                }
                break;
            case restaurantfeeds:
                picUrl = ((RestaurantFeedsInfo) feeds).getmPicUrl();
                break;
            default:
                if (null != feeds.getmPicList() && feeds.getmPicList().size() > 0) {
                    picUrl = feeds.getmPicList().get(0);
                }
                break;
        }
    }

    /**
     * Returns the field itself rather than a copy; it is null when the constructor found no feed.
     */
    public List<String> getNames() {
        return names;
    }
}
