/*
 * Builds the ordered list of UserPageGroup objects for the user page from a user detail,
 * bookmarked restaurants and bookmarked articles. Each bookmark list becomes a group whose header
 * holds both counts, and an empty list is replaced by a single UserPageHintItem with the more flag
 * off. createLoginModuleList then checks whether either group holds real items. If so, it returns
 * the user, restaurant and blog groups in that order; otherwise it returns the user group followed
 * by one no-result group. Logged-out users get a single group holding a default UserDetail.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成用户页的分组对象列表
 *
 */
public class UserPageModuleFactory {

    /**
     * Header-less group whose only item is the given user detail card.
     */
    public static UserPageGroup createUserDetailModuleList(UserDetail data) {
        UserPageGroup rmg = new UserPageGroup();
        List<DataViewItem> list = new ArrayList<>();
        list.add(data);
        rmg.setmUserPageInfoList(list);
        return rmg;
    }
    /**
     * 创建用户名片下面的提示项
     */
    public static UserPageGroup createUserNoResultModuleList() {
        UserPageGroup rmg = new UserPageGroup();

        List<DataViewItem> list = new ArrayList<>();
        // Header-less group holding a single no-result item built with that key.
        list.add(new NoResultItem("USER_BOOK_MARK"));
        rmg.setmUserPageInfoList(list);

        return rmg;
    }

    /**
     * 创建餐厅收藏群
     * @param dataViewItems 收藏的餐厅
     * @param bookRestNum 收藏的餐厅数
     * @param bookBlogNum 收藏的博客数
     * **/
    public static UserPageGroup createRestaurantsModuleList(List<DataViewItem> dataViewItems, int bookRestNum, int bookBlogNum) {
        // Type 0 marks the restaurant group; the more flag passed here is overridden below
        // according to the content.
        UserPageGroup rmg=new UserPageGroup(0, LocaleUtils.getString(2131100356),true);
        rmg.getmHeader().setmBookBlogNum(bookBlogNum);
        rmg.getmHeader().setmBookRestNum(bookRestNum);
        // A null or empty list is replaced by a new list with one hint item, so the group never
        // ends up with an empty item list, and the caller's list is left untouched in that case.
        if(dataViewItems!=null&& dataViewItems.size()>0){
            rmg.getmHeader().setmMore(true);
        }else {
            dataViewItems= new ArrayList<>();
            dataViewItems.add(new UserPageHintItem(LocaleUtils.getString(2131100368)));
            rmg.getmHeader().setmMore(false);
        }
        rmg.setmUserPageInfoList(dataViewItems);
        return rmg;
    }

    /**
     * 创建博客收藏群
     * @param dataViewItems 收藏的博客
     * @param bookRestNum 收藏的餐厅数
     * @param bookBlogNum 收藏的博客数
     * **/
    public static UserPageGroup createArticleSummaryModuleList(List<DataViewItem> dataViewItems, int bookRestNum, int bookBlogNum) {
        // Type 1 marks the article group; apart from the title and hint strings, it is built
        // exactly like the restaurant group.
        UserPageGroup rmg=new UserPageGroup(1, LocaleUtils.getString(2131100355),true);
        rmg.getmHeader().setmBookBlogNum(bookBlogNum);
        rmg.getmHeader().setmBookRestNum(bookRestNum);
        if(dataViewItems!=null&& dataViewItems.size()>0){
            rmg.getmHeader().setmMore(true);
        }else {
            dataViewItems= new ArrayList<>();
            dataViewItems.add(new UserPageHintItem(LocaleUtils.getString(2131100350)));
            rmg.getmHeader().setmMore(false);
        }
        rmg.setmUserPageInfoList(dataViewItems);
        return rmg;
    }

    /**
     * 把用户详情页，我的餐厅 ，我的博客，生成对应的分组对象列表 （已经登录）
     *
     * @param data           用户名片
     * @param bookRestrants  用户收藏的餐厅
     * @param bookArticles   用户收藏的博客
     * @param bookRestNum  收藏的餐厅数
     * @param bookBlogNum   收藏的博客数
     */
    public static List<UserPageGroup> createLoginModuleList(UserDetail data, List<RestaurantSummary> bookRestrants, List<ArticleSummary> bookArticles, int bookRestNum, int bookBlogNum) {
        List<DataViewItem> data_dv = new ArrayList<>();
        // Keeps only summaries that also implement DataViewItem; both input lists must be
        // non-null, since they are iterated directly.
        for(RestaurantSummary rsm_i:bookRestrants){
            if(rsm_i instanceof  DataViewItem){
                data_dv.add(rsm_i);
            }
        }
        List<DataViewItem> article_dv = new ArrayList<>();
        for(ArticleSummary art_i:bookArticles){
            if(art_i instanceof  DataViewItem){
                article_dv.add(art_i);
            }
        }

        List<UserPageGroup> rmgs = new ArrayList<>();

        //用户详情
        UserPageGroup rm_user = createUserDetailModuleList(data);

        // Counts come from the caller, not from list sizes, so headers can show totals larger than
        // the number of items listed.
        UserPageGroup rmg_resturant = createRestaurantsModuleList(data_dv,bookRestNum,bookBlogNum);
        UserPageGroup rmg_blog = createArticleSummaryModuleList(article_dv,bookRestNum, bookBlogNum);

        // Each flag records whether its group holds real items rather than the placeholder hint.
        boolean flag_restrant_flag=false;
        boolean flag_blog_flag=false;

        List<DataViewItem> tmpList=null;
        if(rmg_resturant!=null&&rmg_resturant.getmUserPageInfoList() !=null){
            tmpList=rmg_resturant.getmUserPageInfoList();
            if(tmpList!=null&& tmpList.size()>0){
                // A first item that is a UserPageHintItem means the builder substituted the hint
                // for an empty list.
                if(!(tmpList.get(0) instanceof UserPageHintItem)){
                    flag_restrant_flag=true;
                }
            }
        }

        if(rmg_blog!=null && rmg_blog.getmUserPageInfoList()!= null){
            tmpList=rmg_blog.getmUserPageInfoList();
            if(tmpList!=null&& tmpList.size()>0){
                if(!(tmpList.get(0) instanceof UserPageHintItem)){
                    flag_blog_flag=true;
                }
            }
        }

        // Example: 2 restaurants and 0 articles give the user, restaurant and blog groups, with
        // the blog group showing its hint; 0 and 0 give the user and no-result groups, dropping
        // both hint groups.
        if(flag_restrant_flag||flag_blog_flag){
            rmgs.add(rm_user);
            rmgs.add(rmg_resturant);
            rmgs.add(rmg_blog);
        }else {
            rmgs.add(rm_user);
            rmgs.add(createUserNoResultModuleList());
        }


        return rmgs;
    }

    /**
     * 把用户详情页，空的分组集合（尚未登录）
     */
    public static  List<UserPageGroup> createUnLoginModuleList()
    {
        List<UserPageGroup> rmgs = new ArrayList<>();
        UserPageGroup rmg = new UserPageGroup();
        List<DataViewItem> list = new ArrayList<DataViewItem>();
        // A default UserDetail is the only item, and the group has no header, so getmHeader
        // returns null.
        list.add(new UserDetail());
        rmg.setmUserPageInfoList(list);
        rmgs.add(rmg);
        return rmgs;
    }
}
