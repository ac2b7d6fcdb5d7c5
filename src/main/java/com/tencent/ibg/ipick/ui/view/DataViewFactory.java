/*
 * Builds the mapping that turns a pair of item codes, data type and show type, into the object
 * that makes the item's view. registerAll is a fixed table of calls to register, each naming a
 * creator class and the two codes read from the DataItemDataType and DataItemShowType enums.
 * register builds the creator by reflection and, when that works, writes the creator into the
 * DataViewFactory2 singleton and the pair into the DataViewTypeIdentifierCenter singleton, the two
 * registries that hold all its results. Several data types are registered under more than one show
 * type, and for those the show type alone separates their creators.
 */
package com.tencent.ibg.ipick.ui.view;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.view.banner.BannerViewFactory;
import com.tencent.ibg.ipick.ui.view.blog.BlogArticleListViewFactory;
import com.tencent.ibg.ipick.ui.view.blog.BlogListItemViewFactory;
import com.tencent.ibg.ipick.ui.view.blog.BlogPageViewFactory;
import com.tencent.ibg.ipick.ui.view.blog.BloggerViewFactory;
import com.tencent.ibg.ipick.ui.view.blog.UserPageBlogViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsActionViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsAddressViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsCardViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsDetailViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsFooterViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsHeaderViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsLinkViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsMediaViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsNewTaskViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsNoResultViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsNoteViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsOfficialCommonViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsOfficialPraiseViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsOfficialRatingViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsOptionsViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsPhotoViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsPraiseUserViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsPraiseViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsRatingViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsRestaurantViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsSectionViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsStatusViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsSummaryViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsTagViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsUserViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsVideoViewFactory;
import com.tencent.ibg.ipick.ui.view.feeds.tab.NewFriendCardProvider;
import com.tencent.ibg.ipick.ui.view.feeds.tab.ReplyCardProvider;
import com.tencent.ibg.ipick.ui.view.feeds.tab.ThumbUpCardProvider;
import com.tencent.ibg.ipick.ui.view.homepage.BlogPagerViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.ButtonItemViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.CityItemViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.GroupHeadViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.MessageListViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.NewFriendViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.PictureGridViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.PictureItemViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.RecommendGroupHeadViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.TextGridViewFactory;
import com.tencent.ibg.ipick.ui.view.homepage.TextItemViewFactory;
import com.tencent.ibg.ipick.ui.view.message.SystemMessageViewFactory;
import com.tencent.ibg.ipick.ui.view.message.UserMessageViewFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultViewFactory;
import com.tencent.ibg.ipick.ui.view.party.PartyInfoFactory;
import com.tencent.ibg.ipick.ui.view.party.PartyUserFactory;
import com.tencent.ibg.ipick.ui.view.region.RegionAutoLocationFactory;
import com.tencent.ibg.ipick.ui.view.region.RegionCityCellFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.AddressViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.BlogSummaryViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.BlogViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.BrowseHistorySummaryViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.ButtonViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.ChosenLoadingViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.ChosenRestaurantViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.ChosenSearchViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.ClearBrowseHistoryViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.CouponViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.EventViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.FeedsViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.FriendViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.MenuViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.MerchantViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.MixViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.PicViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantCouponViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.SummaryInfoCellViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.SummarySwipeLayoutFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.SummaryViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.TelViewFactory;
import com.tencent.ibg.ipick.ui.view.restaurant.TextViewFactory;
import com.tencent.ibg.ipick.ui.view.search.SearchResultButtonViewFactory;
import com.tencent.ibg.ipick.ui.view.search.SearchResultSectionViewFactory;
import com.tencent.ibg.ipick.ui.view.search.filter.SearchFilterChildViewFactory;
import com.tencent.ibg.ipick.ui.view.search.filter.SearchFilterMiddleViewFactory;
import com.tencent.ibg.ipick.ui.view.search.filter.SearchFilterRootViewFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsActionFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsBottomFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsClearButtonFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsConditionFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsExpandableFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsFreqareaFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsMoreFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsSelectionFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsShortcutFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsSingleFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsTagFactory;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsTopFactory;
import com.tencent.ibg.ipick.ui.view.user.MenuItemViewFactory;
import com.tencent.ibg.ipick.ui.view.user.UserHeaderViewFactory;
import com.tencent.ibg.ipick.ui.view.user.UserListItemViewFactory;
import com.tencent.ibg.ipick.ui.view.user.UserSectionViewFactory;
import com.tencent.ibg.ipick.ui.view.user.profile.CreditCardItemFactory;
import com.tencent.ibg.ipick.ui.view.user.profile.ProfileHeaderItemFactory;
import com.tencent.ibg.ipick.ui.view.user.profile.ProfileHintItemFactory;
import com.tencent.ibg.ipick.ui.view.user.profile.ProfileNormalItemFactory;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

/***
 * 每一个dataType对应的viewCreator，注册到Mapping类中
 */
public class DataViewFactory {
	/**
	 * Registers one view creator for every (dataType, showType) pair that the lists can show. It
	 * must run before DataViewFactory2 or DataViewTypeIdentifierCenter is asked for a view, because
	 * a pair left out here has no creator to look up. A creator that cannot be built is logged and
	 * skipped, so this method returns normally even when some pairs end up unregistered. Calling
	 * it again builds and registers fresh instances for every pair.
	 */
	public static void registerAll() {
		// RESTAURANT_SUMMARY gets five creators in this method: this one under DEFAULT, and others
		// under REST_INFO_CELL, REST_NO_SWIPE, BROWSE_HISTORY_REST_SUMMARY and CONTENT_CHOSEN
		// further down. All of them share the data type, so the show type code in the pair picks
		// the creator; code 0 picks SummarySwipeLayoutFactory.
		DataViewFactory.register(SummarySwipeLayoutFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// Most registrations in this method use DEFAULT, code 0, as their show type; these three
		// each give a different data type constant its creator under that code.
		DataViewFactory.register(RestaurantCouponViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_COUPON.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(BannerViewFactory.class, DataViewFactory$DataItemDataType.BANNER_AREA.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchResultButtonViewFactory.class, DataViewFactory$DataItemDataType.SEARCH_RESULT_BUTTON.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		DataViewFactory.register(SearchResultSectionViewFactory.class, DataViewFactory$DataItemDataType.SEARCH_RESULT_SECTION.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// Opens the REST_INFO_CELL group, code 3. Fifteen registrations share that show type: this
		// one for RESTAURANT_SUMMARY and one for each of fourteen RESTAURANT_INFO_CONFIG_*
		// constants. Within the group the data type decides the creator, the reverse of the
		// RESTAURANT_SUMMARY case, where the show type does.
		DataViewFactory.register(SummaryInfoCellViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
					
		DataViewFactory.register(TelViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_TEL.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		DataViewFactory.register(PicViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_PIC.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		DataViewFactory.register(AddressViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_ADDR.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		DataViewFactory.register(MixViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_MIX.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(MenuViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_MENU.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(BlogViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BLOG.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(TextViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_TEXT.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(CouponViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_COUPON.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(MerchantViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_MERCHANT.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		DataViewFactory.register(ButtonViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BUTTON.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		DataViewFactory.register(EventViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_EVENT.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());
		// Named in full because the imported BannerViewFactory is a different class from the
		// banner package, already registered above for BANNER_AREA; an unqualified name here would
		// register that class for this pair instead.
		DataViewFactory.register(com.tencent.ibg.ipick.ui.view.restaurant.BannerViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BANNER.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		DataViewFactory.register(FriendViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_FRIEND.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		// Closes the REST_INFO_CELL group; a RESTAURANT_INFO_CONFIG_* constant added later gets a
		// creator under code 3 only through a line of its own here.
		DataViewFactory.register(FeedsViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_FEEDS.value(), DataViewFactory$DataItemShowType.REST_INFO_CELL.value());

		// Twelve search tips registrations follow, one for each SEARCH_TIPS_* constant, all under
		// DEFAULT; the twelve creator classes are all different, so each tips kind is drawn by its
		// own class.
		DataViewFactory.register(SearchTipsConditionFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_CONDITION.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsActionFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_ACTION.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsFreqareaFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_FREQAREA.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsTagFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_TAG.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsShortcutFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_SHORTCUT.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsSingleFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_SINGLE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsTopFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_TOP.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsBottomFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_BOTTOM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsClearButtonFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_CLEAR_BUTTON.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsExpandableFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_EXPANDABLE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsSelectionFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_SELECTION.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(SearchTipsMoreFactory.class, DataViewFactory$DataItemDataType.SEARCH_TIPS_MORE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// REST_NO_SWIPE, code 1, gives RESTAURANT_SUMMARY a SummaryViewFactory view, kept apart
		// from the SummarySwipeLayoutFactory one that code 0 selects.
		DataViewFactory.register(SummaryViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value(), DataViewFactory$DataItemShowType.REST_NO_SWIPE.value());
		DataViewFactory.register(UserSectionViewFactory.class, DataViewFactory$DataItemDataType.USER_PAGE_HINT_ITEM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// NoResultViewFactory is registered a second time near the end, for NO_RESULT. Each
		// register call builds its own instance, so the two pairs hold separate creator objects of
		// the same class.
		DataViewFactory.register(NoResultViewFactory.class, DataViewFactory$DataItemDataType.USER_PAGE_NO_RESULT_ITEM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// SEARCH_FILTER is registered under three show types, SEARCH_FILTER_CHILD (13),
		// SEARCH_FILTER_MIDDLE (12) and SEARCH_FILTER_ROOT (11), so one data type has three
		// creators and the caller's show type code chooses among them.
		DataViewFactory.register(SearchFilterChildViewFactory.class, DataViewFactory$DataItemDataType.SEARCH_FILTER.value(), DataViewFactory$DataItemShowType.SEARCH_FILTER_CHILD.value());
		DataViewFactory.register(SearchFilterMiddleViewFactory.class, DataViewFactory$DataItemDataType.SEARCH_FILTER.value(), DataViewFactory$DataItemShowType.SEARCH_FILTER_MIDDLE.value());
		DataViewFactory.register(SearchFilterRootViewFactory.class, DataViewFactory$DataItemDataType.SEARCH_FILTER.value(), DataViewFactory$DataItemShowType.SEARCH_FILTER_ROOT.value());

		// PARTY_LIST is split by show type: DEFAULT (0) gives PartyUserFactory and PARTY_DETAIL
		// (21) gives PartyInfoFactory.
		DataViewFactory.register(PartyUserFactory.class, DataViewFactory$DataItemDataType.PARTY_LIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(PartyInfoFactory.class, DataViewFactory$DataItemDataType.PARTY_LIST.value(), DataViewFactory$DataItemShowType.PARTY_DETAIL.value());

		// Two message data types, each with its own creator under DEFAULT.
		DataViewFactory.register(SystemMessageViewFactory.class, DataViewFactory$DataItemDataType.SYSTEM_MESSAGE_LIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(UserMessageViewFactory.class, DataViewFactory$DataItemDataType.USER_MESSAGE_LIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// BLOG_ARTICLE_LIST is registered under four show types in this method: DEFAULT here,
		// BLOGGER_DETAIL_ARTICLE_SUMMARY (20) and REST_BLOG_SUMMARY (4) a few lines down, and
		// USER_PAGE_BLOG_ITEM (24) next to the browse history pair, which is easy to miss when
		// changing blog views.
		DataViewFactory.register(BlogArticleListViewFactory.class, DataViewFactory$DataItemDataType.BLOG_ARTICLE_LIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// BLOGGER_INFO and FOLLOW_BLOGGER_LIST are separate data types, each with a single creator
		// under DEFAULT.
		DataViewFactory.register(BlogListItemViewFactory.class, DataViewFactory$DataItemDataType.BLOGGER_INFO.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(BlogPageViewFactory.class, DataViewFactory$DataItemDataType.FOLLOW_BLOGGER_LIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// Code 20 routes BLOG_ARTICLE_LIST items to BloggerViewFactory instead of the DEFAULT
		// BlogArticleListViewFactory.
		DataViewFactory.register(BloggerViewFactory.class, DataViewFactory$DataItemDataType.BLOG_ARTICLE_LIST.value(), DataViewFactory$DataItemShowType.BLOGGER_DETAIL_ARTICLE_SUMMARY.value());//博客列表页
		// Code 4 routes the same data type to BlogSummaryViewFactory, a class from the restaurant
		// package rather than the blog one.
		DataViewFactory.register(BlogSummaryViewFactory.class, DataViewFactory$DataItemDataType.BLOG_ARTICLE_LIST.value(), DataViewFactory$DataItemShowType.REST_BLOG_SUMMARY.value());

		// Six HOME_MAINPAGE_* data types, each with one creator under DEFAULT.
		DataViewFactory.register(CityItemViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_BANNER.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(ButtonItemViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_BUTTON_GRID.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(GroupHeadViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_GROUP_HEAD.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(BlogPagerViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_BLOGLIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(MessageListViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_MSGLIST.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(NewFriendViewFactory.class, DataViewFactory$DataItemDataType.HOME_MAINPAGE_NEW_FRIEND.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		DataViewFactory.register(UserListItemViewFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_GROUP_HEAD.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// Five RECOMMEND_SUBPAGE_* data types, each with one creator under DEFAULT; the grid data
		// types and the item data types are given different classes.
		DataViewFactory.register(TextGridViewFactory.class, DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_TEXT_GRID.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(PictureGridViewFactory.class, DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_PICTURE_GRID.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(RecommendGroupHeadViewFactory.class, DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_GROUP_HEAD.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(PictureItemViewFactory.class, DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_PICTURE_ITEM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(TextItemViewFactory.class, DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_TEXT_ITEM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// USER_DETAIL_MENU_GRID goes to UserHeaderViewFactory and USER_DETAIL_MENU_ITEM to
		// MenuItemViewFactory, both under DEFAULT.
		DataViewFactory.register(UserHeaderViewFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_MENU_GRID.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(MenuItemViewFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_MENU_ITEM.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// USER_DETAIL_EDITOR_CELL has four creators told apart only by show type: 17 credit card,
		// 16 header, 14 normal, 18 hint. This method registers nothing for this data type under
		// any other show type, DEFAULT included.
		DataViewFactory.register(CreditCardItemFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_EDITOR_CELL.value(), DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_CREDITCARD.value());
		DataViewFactory.register(ProfileHeaderItemFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_EDITOR_CELL.value(), DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_HEADER.value());
		DataViewFactory.register(ProfileNormalItemFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_EDITOR_CELL.value(), DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_NORMAL.value());
		DataViewFactory.register(ProfileHintItemFactory.class, DataViewFactory$DataItemDataType.USER_DETAIL_EDITOR_CELL.value(), DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_HINT.value());

		// REGION_CITYLANGUAGE pairs with RegionAutoLocationFactory and REGION_COUNTRY with
		// RegionCityCellFactory, both under DEFAULT.
		DataViewFactory.register(RegionAutoLocationFactory.class, DataViewFactory$DataItemDataType.REGION_CITYLANGUAGE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(RegionCityCellFactory.class, DataViewFactory$DataItemDataType.REGION_COUNTRY.value(), DataViewFactory$DataItemShowType.DEFAULT.value());

		// BROWSE_HISTORY_REST_SUMMARY, code 22, gives RESTAURANT_SUMMARY its fourth creator;
		// ClearBrowseHistoryViewFactory on the next line has its own data type.
		DataViewFactory.register(BrowseHistorySummaryViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value(), DataViewFactory$DataItemShowType.BROWSE_HISTORY_REST_SUMMARY.value());
		DataViewFactory.register(ClearBrowseHistoryViewFactory.class, DataViewFactory$DataItemDataType.CLEAR_BROWSE_HISTORY.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// USER_PAGE_BLOG_ITEM, code 24, gives BLOG_ARTICLE_LIST its fourth creator, apart from the
		// other three blog registrations.
		DataViewFactory.register(UserPageBlogViewFactory.class, DataViewFactory$DataItemDataType.BLOG_ARTICLE_LIST.value(), DataViewFactory$DataItemShowType.USER_PAGE_BLOG_ITEM.value());
		// Nine feeds data types get their DEFAULT creators here. Seven of them, FEEDS_INFO_COMMON
		// through FEEDS_OFFICIAL_RATING, are registered again just below under USER_FEEDS_DEFAULT
		// (37), so the same item is drawn by a different class depending on the show type the
		// caller passes. FEEDS_INFO_SECTION and FEEDS_INFO_MORE have only their DEFAULT creator.
		DataViewFactory.register(FeedsUserViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_COMMON.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsPraiseViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_PRAISE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsRatingViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_RATING.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsMediaViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_MOMENT_INFO.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsOfficialCommonViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_COMMON.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsOfficialPraiseViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_PRAISE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsOfficialRatingViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_RATING.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsSectionViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_SECTION.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsRestaurantViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_MORE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		
		//个人主页
		DataViewFactory.register(FeedsPhotoViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_COMMON.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		// Under USER_FEEDS_DEFAULT (37) each feeds data type gets a different class.
		// FEEDS_INFO_PRAISE gets FeedsSummaryViewFactory here instead of FeedsPraiseViewFactory,
		// and every line in this block, starting with FeedsPhotoViewFactory just above, swaps its
		// class the same way.
		DataViewFactory.register(FeedsSummaryViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_PRAISE.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		DataViewFactory.register(FeedsFooterViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_INFO_RATING.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		DataViewFactory.register(FeedsVideoViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_MOMENT_INFO.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		DataViewFactory.register(FeedsLinkViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_COMMON.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		DataViewFactory.register(FeedsTagViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_PRAISE.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		DataViewFactory.register(FeedsStatusViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_RATING.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		// In this block FEEDS_NEW_TASK is the one data type with no DEFAULT registration before
		// it; its DEFAULT creator, FeedsNewTaskViewFactory, is registered on the next line.
		DataViewFactory.register(FeedsAddressViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_NEW_TASK.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		//新版信息流
		DataViewFactory.register(FeedsNewTaskViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_NEW_TASK.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// RESTAURANT_FEEDS_INFO has a single creator, under DEFAULT.
		DataViewFactory.register(FeedsCardViewFactory.class, DataViewFactory$DataItemDataType.RESTAURANT_FEEDS_INFO.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// FEEDS_TEMPLATE is split like the feeds above: DEFAULT gives FeedsNoteViewFactory, and
		// USER_FEEDS_DEFAULT (37) gives FeedsActionViewFactory on the next line.
		DataViewFactory.register(FeedsNoteViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_TEMPLATE.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsActionViewFactory.class, DataViewFactory$DataItemDataType.FEEDS_TEMPLATE.value(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
		// FEEDS_USER_INFO has one creator, under DEFAULT.
		DataViewFactory.register(FeedsHeaderViewFactory.class,DataViewFactory$DataItemDataType.FEEDS_USER_INFO.value(),DataViewFactory$DataItemShowType.DEFAULT.value());

		//tab 消息及关系 信息流
		DataViewFactory.register(NewFriendCardProvider.class, DataViewFactory$DataItemDataType.TAB_FEEDS_NEW_FRIEND.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		// Like NewFriendCardProvider just above, these card providers pass register's bound, so
		// each is a DataView subtype and acts as a creator just as the factories do; each tab data
		// type has one, under DEFAULT.
		DataViewFactory.register(ReplyCardProvider.class, DataViewFactory$DataItemDataType.TAB_FEEDS_REPLY.value(), DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(ThumbUpCardProvider.class, DataViewFactory$DataItemDataType.TAB_FEEDS_THUMBUP.value(), DataViewFactory$DataItemShowType.DEFAULT.value());


		//动态详情
		//cell对应的viewcreator
		DataViewFactory.register(FeedsNoResultViewFactory.class,DataViewFactory$DataItemDataType.FEEDS_NO_RESULT.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		// Feed detail cells: four data types, FEEDS_NO_RESULT just above and the three here, each
		// with one creator under DEFAULT.
		DataViewFactory.register(FeedsOptionsViewFactory.class,DataViewFactory$DataItemDataType.FEEDS_OPTION_ITEM.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsDetailViewFactory.class,DataViewFactory$DataItemDataType.FEEDS_COMMENT_INFO.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(FeedsPraiseUserViewFactory.class,DataViewFactory$DataItemDataType.FEEDS_PRAISE_USER_INFO.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		// Second registration of NoResultViewFactory, now for NO_RESULT; it gets a new instance,
		// separate from the one made for USER_PAGE_NO_RESULT_ITEM.
		DataViewFactory.register(NoResultViewFactory.class,DataViewFactory$DataItemDataType.NO_RESULT.value(),DataViewFactory$DataItemShowType.DEFAULT.value());

		//秒杀
		DataViewFactory.register(ChosenRestaurantViewFactory.class,DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value(),DataViewFactory$DataItemShowType.CONTENT_CHOSEN.value());
		// ChosenRestaurantViewFactory was also registered just above for RESTAURANT_SUMMARY under
		// CONTENT_CHOSEN (38), which is RESTAURANT_SUMMARY's fifth creator. This call builds a
		// second instance for NO_CHOOSE_REST under DEFAULT, so the two pairs share the class but
		// not the object.
		DataViewFactory.register(ChosenRestaurantViewFactory.class,DataViewFactory$DataItemDataType.NO_CHOOSE_REST.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		// CHOSEN_LOADING and CHOSEN_SEARCH each get their own creator under DEFAULT; these are the
		// last pairs registerAll writes.
		DataViewFactory.register(ChosenLoadingViewFactory.class,DataViewFactory$DataItemDataType.CHOSEN_LOADING.value(),DataViewFactory$DataItemShowType.DEFAULT.value());
		DataViewFactory.register(ChosenSearchViewFactory.class,DataViewFactory$DataItemDataType.CHOSEN_SEARCH.value(),DataViewFactory$DataItemShowType.DEFAULT.value());


	}

	/**
	 * Builds one creator through its no-argument constructor and records it for the pair. The
	 * bound T extends DataView lets only DataView subtypes be passed at compile time. A class that
	 * is abstract, lacks a nullary constructor or cannot be reached fails inside newInstance, is
	 * logged, and gets nothing registered. Each call builds a fresh object, even for a class
	 * registered before.
	 */
	private static <T extends DataView> void register(Class<T> dataViewCreatorClass, int dataType, int showType) {
		// Stays null when either caught exception fires; the null check below uses this to tell a
		// failed build from a good one.
		DataView dataViewCreator = null;
		try {
			// Class.newInstance rethrows whatever the constructor throws, checked or not. Only the
			// two exceptions caught below are absorbed, so any other failure leaves this method
			// and stops registerAll before its remaining pairs.
			dataViewCreator = dataViewCreatorClass.newInstance();
		} catch (InstantiationException e) {
			// Thrown when the class is abstract, an interface, or has no nullary constructor.
			Logger.logException("DataViewFactory", "InstantiationException", e);
		} catch (IllegalAccessException e) {
			// Thrown when the class or its constructor is not accessible from here, for example a
			// private constructor.
			Logger.logException("DataViewFactory", "IllegalAccessException", e);
		}

		// Both registries are written only together and only after a successful build. As a
		// result, this method never leaves DataViewTypeIdentifierCenter with a pair that has no
		// creator in DataViewFactory2.
		if(null == dataViewCreator){
			// A null creator reaches here only after one of the logs above, so each failed build
			// is logged twice, and the pair stays out of both registries.
			Logger.logError("DataViewFactory", "fail to create DataViewCreator");
		} else {
			// The creator goes in before the pair is recorded, so if registerView throws,
			// DataViewTypeIdentifierCenter never hears of the pair.
			DataViewFactory2.getInstance().registerView(dataViewCreator, dataType, showType);
			DataViewTypeIdentifierCenter.getInstance().register(dataType, showType);
		}
	}
}
