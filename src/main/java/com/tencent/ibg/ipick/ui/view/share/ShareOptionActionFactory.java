/*
 * Maps share-option key strings to action types and sets up a SharePlatformView for each type.
 * typeFromKey turns a configuration string into a ShareOptionActionType, and applyToView gives the
 * view the matching icon, localized label and view id, so the id identifies the option. The
 * alternate-state types such as ACTION_THUMB_UP_ED share their base action's id and label and
 * differ only by icon, so the same id is seen for both states.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class ShareOptionActionFactory {

    /**
     * Matching is exact and case-sensitive: null, an unknown key or a different case such as
     * "WeChat" all give ACTION_NONE. Some keys differ from their constant names: "facebook" gives
     * SHARE_FACEBOOK_WALL, "moments" gives SHARE_WECHAT_MOMENT, "invite" gives ACTION_PARTY,
     * "photo" gives ACTION_PHOTOS, "report" gives ACTION_REPORT_RESTAURANT and "review" gives
     * ACTION_COMMENT. No key reaches the three alternate states, the picture and comment report
     * types, save or delete, so those must be chosen in code.
     */
    public static ShareOptionActionType typeFromKey(String key) {
        // The literal is the receiver of each equals call, which is why a null key falls through
        // to ACTION_NONE instead of throwing.
        return "wechat".equals(key) ? ShareOptionActionType.SHARE_WECHAT :
                "moments".equals(key) ? ShareOptionActionType.SHARE_WECHAT_MOMENT :
                        "facebook".equals(key) ? ShareOptionActionType.SHARE_FACEBOOK_WALL :
                                "fbmessage".equals(key) ? ShareOptionActionType.SHARE_FACEBOOK_MESSAGE :
                                        "path".equals(key) ? ShareOptionActionType.SHARE_PATH :
                                                "whatsapp".equals(key) ? ShareOptionActionType.SHARE_WHATSAPP :
                                                        "thumbup".equals(key) ? ShareOptionActionType.ACTION_THUMB_UP :
                                                                "checkin".equals(key) ? ShareOptionActionType.ACTION_CHECKIN :
                                                                        "rating".equals(key) ? ShareOptionActionType.ACTION_RATING :
                                                                                "collection".equals(key) ? ShareOptionActionType.ACTION_COLLECTION :
                                                                                        "invite".equals(key) ? ShareOptionActionType.ACTION_PARTY :
                                                                                                "photo".equals(key) ? ShareOptionActionType.ACTION_PHOTOS :
                                                                                                        "report".equals(key) ? ShareOptionActionType.ACTION_REPORT_RESTAURANT :
                                                                                                                "review".equals(key) ? ShareOptionActionType.ACTION_COMMENT : ShareOptionActionType.ACTION_NONE;
    }

    /**
     * type must be non-null, because a switch on a null enum throws NullPointerException. Each
     * case calls setIconAndLabel, so the view must already be inflated, and then calls setId,
     * replacing any id the view had from its layout.
     */
    public static void applyToView(ShareOptionActionType type, SharePlatformView view) {
        switch (type) {
            case SHARE_WECHAT:
                view.setIconAndLabel(R.drawable.social_wechat_icon, LocaleUtils.getString(R.string.share_to_wechat));
                view.setId(R.id.share_to_wechat);
                break;
            case SHARE_WECHAT_MOMENT:
                view.setIconAndLabel(R.drawable.social_wechat_moment_icon, LocaleUtils.getString(R.string.share_to_wechat_moment));
                view.setId(R.id.share_to_wechat_moment);
                break;
            case SHARE_WHATSAPP:
                view.setIconAndLabel(R.drawable.social_whatsapp_icon, LocaleUtils.getString(R.string.share_to_whats_app));
                view.setId(R.id.share_to_whats_app);
                break;
            case SHARE_FACEBOOK_MESSAGE:
                view.setIconAndLabel(R.drawable.social_fb_message_icon, LocaleUtils.getString(R.string.facebook_send_message));
                view.setId(R.id.share_fb_message);
                break;
            case SHARE_FACEBOOK_WALL:
                view.setIconAndLabel(R.drawable.social_fb_wall_icon, LocaleUtils.getString(R.string.facebook_share_to_wall));
                view.setId(R.id.share_fb_wall);
                break;
            // Like and its alternate state share the restaurant_like id and the same label; only
            // the icon differs.
            case ACTION_THUMB_UP:
                view.setIconAndLabel(R.drawable.social_thumbs_up_icon, LocaleUtils.getString(R.string.request_api_restaraunt_user_action_type_like));
                view.setId(R.id.restaurant_like);
                break;
            case ACTION_THUMB_UP_ED:
                view.setIconAndLabel(R.drawable.social_thumbs_up_pick_icon, LocaleUtils.getString(R.string.request_api_restaraunt_user_action_type_like));
                view.setId(R.id.restaurant_like);
                break;
            // Collect and its alternate state share restaurant_collection and one label, and are
            // told apart only by icon.
            case ACTION_COLLECTION:
                view.setIconAndLabel(R.drawable.social_collection_icon, LocaleUtils.getString(R.string.image_collect));
                view.setId(R.id.restaurant_collection);
                break;
            case ACTION_COLLECTIONED:
                view.setIconAndLabel(R.drawable.social_collection_pick_icon, LocaleUtils.getString(R.string.image_collect));
                view.setId(R.id.restaurant_collection);
                break;
            // Check-in and its alternate state share social_checkin and one label; only the icon
            // changes.
            case ACTION_CHECKIN:
                view.setIconAndLabel(R.drawable.social_checkin_icon, LocaleUtils.getString(R.string.common_social_check_in));
                view.setId(R.id.social_checkin);
                break;
            case ACTION_CHECKINED:
                view.setIconAndLabel(R.drawable.social_checkin_pick_icon, LocaleUtils.getString(R.string.common_social_check_in));
                view.setId(R.id.social_checkin);
                break;
            case ACTION_RATING:
                view.setIconAndLabel(R.drawable.social_rating_icon, LocaleUtils.getString(R.string.daily_like_star_rating));
                view.setId(R.id.social_rating);
                break;
            case ACTION_PARTY:
                view.setIconAndLabel(R.drawable.social_invite_icon, LocaleUtils.getString(R.string.common_invite));
                view.setId(R.id.restaurant_invite);
                break;
            case ACTION_PHOTOS:
                view.setIconAndLabel(R.drawable.social_photo_icon, LocaleUtils.getString(R.string.btn_grid_social_photos_label));
                view.setId(R.id.social_photos);
                break;
            case ACTION_COMMENT:
                view.setIconAndLabel(R.drawable.social_comment_icon, LocaleUtils.getString(R.string.receipt_btn_text));
                view.setId(R.id.social_comment);
                break;
            // All three report types share one warning icon and are told apart by label and id.
            case ACTION_REPORT_RESTAURANT:
                view.setIconAndLabel(R.drawable.social_warning_icon, LocaleUtils.getString(R.string.report_post_restaurant));
                view.setId(R.id.social_report_restaurant);
                break;
            case ACTION_REPORT_PICTURE:
                view.setIconAndLabel(R.drawable.social_warning_icon, LocaleUtils.getString(R.string.report_post_image));
                view.setId(R.id.social_report_image);
                break;
            case ACTION_REPORT_COMMENT:
                view.setIconAndLabel(R.drawable.social_warning_icon, LocaleUtils.getString(R.string.report_post_comment));
                view.setId(R.id.social_report_comment);
                break;
            case ACTION_SAVE:
                view.setIconAndLabel(R.drawable.social_save_icon, LocaleUtils.getString(R.string.btn_save));
                view.setId(R.id.social_save_image);
                break;
            case ACTION_DELETE:
                view.setIconAndLabel(R.drawable.social_delete_icon, LocaleUtils.getString(R.string.dialog_btn_text_delete));
                view.setId(R.id.social_delete);
                break;
            case SHARE_PATH:
                view.setIconAndLabel(R.drawable.social_path_icon, LocaleUtils.getString(R.string.share_to_path));
                view.setId(R.id.share_to_path);
                break;
            // INVISIBLE rather than GONE keeps the empty cell's slot in the layout, so the other
            // options keep their positions. Icon and label are left as they were, and no case sets
            // the view back to VISIBLE, so a view once given ACTION_NONE stays hidden if it is
            // later given another type.
            case ACTION_NONE:
                view.setVisibility(View.INVISIBLE);
                view.setId(R.id.share_none);
                break;
            // Every constant has its own case, so no current type reaches this branch. A newly
            // added constant would leave the view untouched until it gets a case above.
            default:
                break;
        }
    }

    /**
     * ACTION_ entries act on the content and SHARE_ entries target share platforms. THUMB_UP_ED,
     * COLLECTIONED and CHECKINED are the alternate-icon states of like, collect and check-in.
     */
    public enum ShareOptionActionType {
        ACTION_COMMENT,
        ACTION_PHOTOS,
        ACTION_REPORT_RESTAURANT,
        ACTION_REPORT_PICTURE,
        ACTION_REPORT_COMMENT,
        ACTION_SAVE,
        ACTION_NONE,    // This is to create an empty item to indicate how to adjust the view.
        ACTION_DELETE,
        ACTION_PARTY,
        ACTION_RATING,
        ACTION_THUMB_UP,
        ACTION_THUMB_UP_ED,
        ACTION_COLLECTION,
        ACTION_COLLECTIONED,
        ACTION_CHECKIN,
        ACTION_CHECKINED,
        SHARE_WECHAT,
        SHARE_WECHAT_MOMENT,
        SHARE_FACEBOOK_MESSAGE,
        SHARE_FACEBOOK_WALL,
        SHARE_WHATSAPP,
        SHARE_PATH
    }

}
