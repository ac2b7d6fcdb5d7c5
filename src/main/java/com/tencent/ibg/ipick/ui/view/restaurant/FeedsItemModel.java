/*
 * Flattens one of three feeds record types into a single set of display fields for a feeds item.
 * The constructor picks a bind method by runtime type, and each bind method copies only the fields
 * that type supplies, so the remaining fields keep their defaults (null or 0). Personal and
 * official feeds fill comment, score text and picture list; restaurant feeds fill restComment, a
 * single picture url and its ratio instead.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsIpickOfficialInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

public class FeedsItemModel {
	/**
	 * Left null for plain FeedsInfo; the official and restaurant bind methods set it from a
	 * localized string.
	 */
	protected String title;

	protected String iconUrl;
	protected String name;
	protected String scoreText;
	protected String comment;
	/**
	 * Filled only from FeedsInfo or official feeds; null for restaurant feeds.
	 */
	protected List<String> picList;
	/**
	 * Filled only by bindRestaurantInfo; the other types use comment.
	 */
	protected String restComment;

	protected int likedNum;
	protected int commentNum;

	/**
	 * picUrl and picRatio are set only by bindRestaurantInfo; for other types they stay null and
	 * 0.0.
	 */
	protected String picUrl;
	protected double picRatio;

	// Fills the model from whichever feeds type is given.
	public FeedsItemModel(BaseFeedsInfo baseFeedsInfo) {
		// Null or any other BaseFeedsInfo subtype matches no branch, leaving every field at its
		// default.
		if (baseFeedsInfo instanceof FeedsInfo) {
			bindFeedsInfo((FeedsInfo) baseFeedsInfo);
		} else if (baseFeedsInfo instanceof FeedsIpickOfficialInfo) {
			bindOfficialInfo((FeedsIpickOfficialInfo) baseFeedsInfo);
		} else if (baseFeedsInfo instanceof RestaurantFeedsInfo) {
			bindRestaurantInfo((RestaurantFeedsInfo) baseFeedsInfo);
		}
	}

	/**
	 * Assumes getmAuthor() is non-null. Does not touch title, restComment, picUrl or picRatio, so
	 * calling it on a model already bound to another type leaves those values in place.
	 */
	public void bindFeedsInfo(FeedsInfo feedsInfo) {
		setName(feedsInfo.getmAuthor().getmNick());
		setIconUrl(feedsInfo.getmAuthor().getmIconurl());
		setScoreText(feedsInfo.getScoreText());
		setComment(feedsInfo.getmComment());
		setPicList(feedsInfo.getmPicList());

		setLikedNum(feedsInfo.getmLikedNum());
		setCommentNum(feedsInfo.getmCommentNum());
	}

	public void bindOfficialInfo(FeedsIpickOfficialInfo officialFeedsInfo) {
		// The title comes from a fixed string resource through LocaleUtils; the rest matches
		// bindFeedsInfo.
		setTitle(LocaleUtils.getString(2131099857));

		setName(officialFeedsInfo.getmAuthor().getmNick());
		setIconUrl(officialFeedsInfo.getmAuthor().getmIconurl());
		setScoreText(officialFeedsInfo.getScoreText());
		setComment(officialFeedsInfo.getmComment());
		setPicList(officialFeedsInfo.getmPicList());

		setLikedNum(officialFeedsInfo.getmLikedNum());
		setCommentNum(officialFeedsInfo.getmCommentNum());
	}

	public void bindRestaurantInfo(RestaurantFeedsInfo restInfo) {
		setTitle(LocaleUtils.getString(2131099861));

		// The displayed name is the restaurant's name from its summary, not an author's nickname,
		// so getmRestaurantSummary() must be non-null.
		setName(restInfo.getmRestaurantSummary().getmName());
		setIconUrl(restInfo.getmIcon());
		setRestComment(restInfo.getmComment());
		// The picture url goes through ImageUrlUtils.withSize640 before it is stored, unlike
		// iconUrl, which is stored as given.
		setPicUrl(ImageUrlUtils.withSize640(restInfo.getmPicUrl()));
		setPicRatio(restInfo.getmPicRatio());

		setLikedNum(restInfo.getmLikedNum());
		setCommentNum(restInfo.getmCommentNum());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getScoreText() {
		return scoreText;
	}

	public void setScoreText(String scoreText) {
		this.scoreText = scoreText;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public int getLikedNum() {
		return likedNum;
	}

	public void setLikedNum(int likedNum) {
		this.likedNum = likedNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getPicRatio() {
		return picRatio;
	}

	public void setPicRatio(double picRatio) {
		this.picRatio = picRatio;
	}

	public String getRestComment() {
		return restComment;
	}

	public void setRestComment(String restComment) {
		this.restComment = restComment;
	}
}
