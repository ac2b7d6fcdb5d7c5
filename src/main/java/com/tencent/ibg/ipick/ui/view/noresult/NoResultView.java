/*
 * Shows an empty-state panel with a title, an icon and an action button, and takes both the
 * content and the click behaviour from a type name. A host either calls applyResultType directly
 * or binds a NoResultItem, which passes its type and optional delegate through that same method.
 * The type string is stored and parsed into ResultType again on every button click. Each click
 * then either goes back to the host through NoResultClickDelegate or starts a screen or shared
 * action from here. The child views are looked up only when inflation finishes, so setup calls
 * must come after that.
 */
package com.tencent.ibg.ipick.ui.view.noresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.user.database.module.NoResultItem;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.blog.BlogEntryActivity;
import com.tencent.ibg.ipick.ui.activity.party.CreatePartyActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class NoResultView extends RelativeLayout implements View.OnClickListener, DataViewBinder{

    /**
     * Raw type name as last passed to applyResultType; handleClick parses it again, so an unknown
     * or null name behaves as DEFAULT.
     */
    protected String resultType;
    protected TextView title;
    protected TextView button;
    protected ImageView icon;
    /**
     * Receives clicks for the types that the host handles; while it is null, those clicks do
     * nothing.
     */
    NoResultClickDelegate clickDelegate;
    public void setClickDelegate(NoResultClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    public NoResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoResultView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These fields stay null for a view that was not built through inflation, and
        // applyResultType or setTitle would then fail when they use them.
        title = (TextView)findViewById(R.id.no_result_title_tv);
        button = (TextView)findViewById(R.id.no_result_bottom_btn);
        icon = (ImageView)findViewById(R.id.no_result_icon_iv);
    }

    @Override
    public void onClick(View v) {
        // Only the button gets this listener (in applyResultType), so taps elsewhere on the panel
        // never reach here.
        handleClick();
    }

    protected void handleClick() {
        // Example: resultType "PARTY" opens the party screen, while "party" or null parses to
        // DEFAULT and goes to the delegate. COUPON, USER_BOOK_MARK, RESTAURANT_DELETED and TEXT
        // have no case, so a click does nothing for them; those types also hide the button.
        switch (ResultType.toType(resultType)){
            case BTN_SETTING:
            case DEFAULT:
            case REQUEST_FAIL:
            case REST_COMMENT:
            case NEARBY_NORMAL:
            case FREQ_AREA:
            {
                // These types have no built-in action, so the host's delegate decides what the
                // button does.
                invokeClickDelegate();
            }
            break;
            case PICTURE:
            case COLLECTREST:
            case CHECKIN:
            case COMMENT:
            {
                trackSearchTip();
            }
            break;

            case PARTY:
            {
                openCreateParty();
            }
            break;
            case ARTICLE:
            {
                openBlogEntry();
            }
            break;
            case NEARBY_LBS_DISABLED:
            {
                openLocationSettings();
            }
            break;
        }
    }

    /**
     * 执行空白结果的引导动作
     */
    protected void trackSearchTip(){
        // Passes the fixed "search_tips" key and GO_TO_DETAIL type to the shared action performer,
        // using this view's context.
        ActionPerformerFactory.performAction(
                "search_tips",
                ChooseRestaurantTypeManager.ChooseRestaurantType.GO_TO_DETAIL,
                getContext());
    }

    /**
     * 打开创建Party的界面
     */
    protected void openCreateParty(){

        Intent intent = new Intent(getContext(), CreatePartyActivity.class);
        getContext().startActivity(intent);
        // A transition override exists only on Activity and must follow startActivity to apply to
        // this launch; other contexts get the default animation.
        if(getContext() instanceof Activity){
            ((Activity) getContext()).overridePendingTransition(
                    R.anim.activity_pop_up_enter, R.anim.activity_pop_up_exit_no_anim);
        }
    }

    /**
     * 打开文章入口界面
     */
    protected void openBlogEntry(){
        Intent intent = new Intent(getContext(), BlogEntryActivity.class);
        getContext().startActivity(intent);
    }

    protected void invokeClickDelegate(){
        // The null check lets a click arrive before any delegate has been set.
        if(clickDelegate != null){
            clickDelegate.onActionClick();
        }
    }

    /**
     * 打开定位开关的设置界面
     */
    protected void openLocationSettings(){
        // Targets the system screen for location-source settings.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // From an Activity, the launch uses request code 13, so the result returns to that
        // activity's onActivityResult. Any other context cannot receive a result and needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity at all.
        if(getContext() instanceof Activity){
            ((Activity)getContext()).startActivityForResult(intent,
                    13);
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /**
     * 根据类型应用到界面上去
     * @param type
     */
    public void applyResultType(String type) {
        // Stored before the switch so that a later click acts on the same type that is displayed.
        resultType = type;
        // Both strings start null; a case that leaves one unset clears that text below, because
        // setText(null) shows empty text.
        String titleStr = null;
        String btnStr = null;
        // Each case sets the visibility of all three child views itself, since a reused view
        // otherwise keeps what the previous type set.
        switch (ResultType.toType(type)){
            case BTN_SETTING:
            {
                // BTN_SETTING is the one type that shows a button with no icon.
                titleStr = LocaleUtils.getString(R.string.no_nearby_result_title);
                btnStr = LocaleUtils.getString(R.string.no_search_refresh_btn);
                title.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                button.setVisibility(VISIBLE);
            }
            break;
            case CHECKIN:
            {
                titleStr = LocaleUtils.getString(R.string.dashang_not_checkin_result_title);
                btnStr = LocaleUtils.getString(R.string.dashang_not_checkin_result_tip);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_checkin));
                button.setVisibility(VISIBLE);
            }
            break;
            case PICTURE:
            {
                titleStr = LocaleUtils.getString(R.string.dashang_not_takephoto_result_title);
                btnStr = LocaleUtils.getString(R.string.dashang_not_takephoto_result_tip);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_take_photo));
                button.setVisibility(VISIBLE);
            }
            break;
            case COMMENT:
            {
                titleStr = LocaleUtils.getString(R.string.restaurant_detail_no_comment);
                btnStr = LocaleUtils.getString(R.string.no_result_first_comment_prompt);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_comment));
                button.setVisibility(VISIBLE);
            }
            break;
            case COLLECTREST:
            {
                titleStr = LocaleUtils.getString(R.string.restaurant_detail_no_favorite);
                btnStr = LocaleUtils.getString(R.string.restaurant_detail_no_favorite_prompt);
                title.setVisibility(VISIBLE);
                button.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_collect));
            }
            break;
            case PARTY:
            {
                titleStr = LocaleUtils.getString(R.string.user_detail_party_null);
                btnStr = LocaleUtils.getString(R.string.user_detail_no_party_prompt);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_no_result_party));
                button.setVisibility(VISIBLE);
            }
            break;
            case ARTICLE:
            {
                titleStr = LocaleUtils.getString(R.string.user_articles_blog_null);
                btnStr = LocaleUtils.getString(R.string.user_articles_blog_null_prompt);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_collect));
                button.setVisibility(VISIBLE);
            }
            break;
            // Like the other types without a button, COUPON leaves btnStr null, so the hidden
            // button's text is cleared too.
            case COUPON:
            {
                titleStr = LocaleUtils.getString(R.string.coupon_list_empty_text);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_me_coupon));
                button.setVisibility(GONE);
            }
            break;
            // DEFAULT is also what any unknown or null type string maps to.
            case DEFAULT:
            {
                titleStr = LocaleUtils.getString(R.string.no_search_result_tip);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_default));
                button.setVisibility(GONE);
            }
            break;
            case REQUEST_FAIL:
            {
                titleStr = LocaleUtils.getString(R.string.restaurant_request_error_tip);
                title.setVisibility(VISIBLE);
                btnStr = LocaleUtils.getString(R.string.restaurant_request_error_solution_tip);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_default));
                button.setVisibility(VISIBLE);
            }
            break;
            case NEARBY_NORMAL:
            {
                titleStr = LocaleUtils.getString(R.string.no_search_result_tip);
                title.setVisibility(VISIBLE);
                btnStr = LocaleUtils.getString(R.string.restaurant_request_error_solution_tip);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_default));
                button.setVisibility(VISIBLE);
            }
            break;
            case NEARBY_LBS_DISABLED:
            {
                titleStr = LocaleUtils.getString(R.string.nearby_get_location_failed_tip);
                title.setVisibility(VISIBLE);
                btnStr = LocaleUtils.getString(R.string.nearby_get_location_failed_solution_tip);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.ic_no_result_location));
                button.setVisibility(VISIBLE);
            }
            break;
            case RESTAURANT_DELETED:
            {
               titleStr = LocaleUtils.getString(R.string.restaurant_has_delete_tip);
                title.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_default));
                icon.setVisibility(VISIBLE);
                button.setVisibility(GONE);
            }
            break;
            case USER_BOOK_MARK:
            {
                titleStr = LocaleUtils.getString(R.string.bookmark_null);
                title.setVisibility(VISIBLE);
                // Only this case sets the background colour and no case resets it, so it stays if
                // the same view is later applied with another type.
                setBackgroundColor(LocaleUtils.getColor(R.color.no_result_bg_color));
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_collect));
                button.setVisibility(GONE);
            }
            break;

            case REST_COMMENT:
            {
                titleStr = LocaleUtils.getString(R.string.restaurant_detail_no_comments_prompt);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_comment));
                button.setVisibility(GONE);
                // The padding is likewise set only here and not reset by other types.
                setPadding(LocaleUtils.getDimensionPixelSize(R.dimen.margin_small_3x), LocaleUtils.getDimensionPixelSize(R.dimen.margin_medium),
                        LocaleUtils.getDimensionPixelSize(R.dimen.no_result_rest_comment_padding_right), LocaleUtils.getDimensionPixelSize(R.dimen.margin_small_3x));
            }
            break;

            case TEXT:
            {
                // TEXT leaves titleStr null, so the title is cleared below; call setTitle after
                // applyResultType, not before, to give it text.
                title.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                button.setVisibility(GONE);
            }
            break;

            case FREQ_AREA:
            {
                titleStr = LocaleUtils.getString(R.string.address_bubble_my_location_no_rest_tip);
                title.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_noresult_default));
                button.setVisibility(GONE);
            }
            default:
            {

            }
            break;
        }

        title.setText(titleStr);
        button.setText(btnStr);

        // This is set on every call, so the button always routes to handleClick whatever type was
        // applied.
        button.setOnClickListener(this);

    }

    /**
     * Replaces the title that applyResultType chose; a later applyResultType call replaces it
     * again.
     */
    public void setTitle(String str){
        title.setText(str);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Items of any other class are ignored and leave the view unchanged.
        if(dataViewItem != null && dataViewItem instanceof NoResultItem){
            applyResultType(((NoResultItem) dataViewItem).getmType());
            // A null delegate does not clear the current one, so a reused view keeps the delegate
            // from its previous item.
            if(((NoResultItem) dataViewItem).getmNoResultClickBtnDelegate()!= null){
                setClickDelegate(((NoResultItem) dataViewItem).getmNoResultClickBtnDelegate());
            }
        }

    }

    /**
     * Names must match the type strings exactly, because toType looks them up with valueOf.
     */
    public enum ResultType{
        DEFAULT,
        CHECKIN,
        PICTURE,
        COMMENT,
        COLLECTREST,
        PARTY,
        ARTICLE,
        COUPON,
        NEARBY_NORMAL,
        NEARBY_LBS_DISABLED,
        REQUEST_FAIL,
        USER_BOOK_MARK,
        RESTAURANT_DELETED,
        TEXT,
        FREQ_AREA,  //常去地点
        BTN_SETTING,
        REST_COMMENT,
        ;
        public static ResultType toType(String value){
            ResultType type;
            try{
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for null, and both fall back to DEFAULT. For example,
                // "COUPON" gives COUPON but "coupon" gives DEFAULT.
                type = ResultType.valueOf(value);
            }catch (Exception e){
                type = DEFAULT;
            }
            return type;
        }
    }
}
