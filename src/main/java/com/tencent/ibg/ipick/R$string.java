/*
 * Maps string-resource names to int ids that Android lookups such as Context.getString and
 * Resources.getText accept, so callers name text by a checked symbol instead of a bare number. The
 * class holds nothing but public static final int fields; no method runs and no state changes, so
 * there is no call order to respect. The values run without a gap from 2131099648 to 2131100497
 * and no value repeats. The commented blocks near the end take numbers below the long uncommented
 * run, so source order and numeric order differ. A caller passes a field to the platform, which
 * resolves it against the resources of the configuration in force at that moment.
 */
package com.tencent.ibg.ipick;

/**
 * Declared final, so it cannot be subclassed. With no explicit constructor it still gets the
 * implicit public one, but nothing needs an instance because every member is static. Each field is
 * a constant variable under Java rules: static, final, primitive and with a constant initializer.
 * The language therefore copies the number into any class that reads it. Changing a value here
 * without recompiling those readers leaves them holding the old number.
 */
public final class R$string {

    //Auth:
    public static final int auth_client_needs_enabling_title = 2131099648;
    /**
     * The auth_client_ ids occupy 2131099648 through 2131099653, the lowest numbers in the class.
     * auth_client_needs_enabling_title holds 2131099648, this field 2131099649, and each later
     * field in the block adds one.
     */
    public static final int auth_client_needs_installation_title = 2131099649;
    public static final int auth_client_needs_update_title = 2131099650;
    public static final int auth_client_play_services_err_notification_msg = 2131099651;
    public static final int auth_client_requested_by_msg = 2131099652;
    public static final int auth_client_using_bad_version_title = 2131099653;

    //Facebook:
    public static final int com_facebook_image_download_unknown_error = 2131099654;
    /**
     * The com_facebook_ ids continue directly from the auth block.
     * com_facebook_image_download_unknown_error is 2131099654, one above
     * auth_client_using_bad_version_title at 2131099653, and this field is 2131099655. The two
     * blocks share one unbroken range with no spare numbers between them.
     */
    public static final int com_facebook_internet_permission_error_message = 2131099655;
    public static final int com_facebook_internet_permission_error_title = 2131099656;
    /**
     * The liked and not-liked texts are two separate ids, 2131099657 and 2131099658. A caller that
     * picks text by state must choose the field itself, because nothing here maps a boolean onto
     * an id.
     */
    public static final int com_facebook_like_button_liked = 2131099657;
    public static final int com_facebook_like_button_not_liked = 2131099658;
    public static final int com_facebook_loading = 2131099659;
    /**
     * The loginview ids 2131099660 through 2131099666 are independent handles. log_in_button and
     * log_in_button_long differ by one only because of where they fall in this listing, so neither
     * should be computed from the other by adding one.
     */
    public static final int com_facebook_loginview_cancel_action = 2131099660;
    public static final int com_facebook_loginview_log_in_button = 2131099661;
    public static final int com_facebook_loginview_log_in_button_long = 2131099662;
    public static final int com_facebook_loginview_log_out_action = 2131099663;
    public static final int com_facebook_loginview_log_out_button = 2131099664;
    /**
     * The id says nothing about placeholders; whether the resolved text expects an argument is set
     * by the resource text. getString(int, Object...) formats only when arguments are passed, and
     * a placeholder left without an argument makes the formatter throw.
     */
    public static final int com_facebook_loginview_logged_in_as = 2131099665;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131099666;
    public static final int com_facebook_send_button_text = 2131099667;
    public static final int com_facebook_share_button_text = 2131099668;
    /**
     * com_facebook_tooltip_default, at 2131099669, is the last of the sixteen com_facebook_ ids,
     * which run from 2131099654 to 2131099669.
     */
    public static final int com_facebook_tooltip_default = 2131099669;

    //Common libs:
    public static final int common_google_play_services_enable_button = 2131099670;
    public static final int common_google_play_services_enable_text = 2131099671;
    public static final int common_google_play_services_enable_title = 2131099672;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131099673;
    public static final int common_google_play_services_install_button = 2131099674;
    /**
     * The phone and tablet install texts are separate ids, 2131099675 and 2131099676, not one id
     * resolved by configuration qualifiers. The caller has to pick between them itself.
     */
    public static final int common_google_play_services_install_text_phone = 2131099675;
    public static final int common_google_play_services_install_text_tablet = 2131099676;
    public static final int common_google_play_services_install_title = 2131099677;
    public static final int common_google_play_services_invalid_account_text = 2131099678;
    public static final int common_google_play_services_invalid_account_title = 2131099679;
    public static final int common_google_play_services_needs_enabling_title = 2131099680;
    /**
     * The network-error text and title are two ids, 2131099681 and 2131099682, looked up
     * separately. Passing the title id where the body text is wanted still resolves, just to the
     * other string, because nothing here checks which one a caller uses.
     */
    public static final int common_google_play_services_network_error_text = 2131099681;
    public static final int common_google_play_services_network_error_title = 2131099682;
    public static final int common_google_play_services_notification_needs_installation_title = 2131099683;
    public static final int common_google_play_services_notification_needs_update_title = 2131099684;
    public static final int common_google_play_services_notification_ticker = 2131099685;
    public static final int common_google_play_services_unknown_issue = 2131099686;
    public static final int common_google_play_services_unsupported_date_text = 2131099687;
    public static final int common_google_play_services_unsupported_text = 2131099688;
    public static final int common_google_play_services_unsupported_title = 2131099689;
    public static final int common_google_play_services_update_button = 2131099690;
    public static final int common_google_play_services_update_text = 2131099691;
    public static final int common_google_play_services_update_title = 2131099692;
    public static final int common_signin_button_text = 2131099693;
    /**
     * This field, at 2131099694, is the highest number in the commented opening blocks. The next
     * value, 2131099695, goes to messenger_send_button_text further down, not to
     * blogger_detail_list_title just below, which holds 2131099714.
     */
    public static final int common_signin_button_text_long = 2131099694;


    /**
     * This field starts the long uncommented run at 2131099714. It leaves 2131099695 through
     * 2131099713 to the messenger, uilib_ and wallet_ fields declared after the run, so a field's
     * place in the source says nothing about its number.
     */
    public static final int blogger_detail_list_title = 2131099714;
    public static final int search_page_cancel_btn_title = 2131099715;
    public static final int search_page_cell_title_no_result = 2131099716;
    public static final int search_page_cell_title_popular_searches = 2131099717;
    public static final int search_user_search_history = 2131099718;
    /**
     * The three account-cell titles sit at 2131099719 to 2131099721, with the unbind text at
     * 2131099722. Code that maps an account kind to its title has to list each field, because
     * nothing here ties an account kind to an offset.
     */
    public static final int str_account_cell_title_fb = 2131099719;
    public static final int str_account_cell_title_path = 2131099720;
    public static final int str_account_cell_title_wechat = 2131099721;
    public static final int str_account_cell_unbind = 2131099722;
    public static final int str_agree_policy = 2131099723;
    public static final int str_android_setting_user_rating = 2131099724;
    public static final int str_auto_localize = 2131099725;
    public static final int str_blog_author_description = 2131099726;
    public static final int str_blog_bookmark = 2131099727;
    public static final int str_blog_bookmarking = 2131099728;
    public static final int str_blog_get_list_fail = 2131099729;
    public static final int str_blog_list_publish_time_fmt = 2131099730;
    public static final int str_blog_list_title = 2131099731;
    public static final int str_blog_webpage = 2131099732;
    /**
     * The seven str_blogger_ ids from 2131099733 to 2131099739 are ordered by name, not by any
     * state sequence. str_blogger_follow (2131099733) is followed by str_blogger_follow_failed
     * (2131099734) and only then by str_blogger_followed (2131099735), so no fixed offset leads
     * from one wording to another.
     */
    public static final int str_blogger_follow = 2131099733;
    public static final int str_blogger_follow_failed = 2131099734;
    public static final int str_blogger_followed = 2131099735;
    public static final int str_blogger_following = 2131099736;
    public static final int str_blogger_unfollow = 2131099737;
    public static final int str_blogger_unfollow_failed = 2131099738;
    public static final int str_blogger_unfollowing = 2131099739;
    public static final int str_bookmarklist_collect_article = 2131099740;
    public static final int str_bookmarklist_collect_restaurant = 2131099741;
    public static final int str_browse_history = 2131099742;
    public static final int str_browse_history_empty_guidance = 2131099743;
    public static final int str_choose_report_reson = 2131099744;
    public static final int str_city_select = 2131099745;
    public static final int str_clear_browse_history = 2131099746;
    public static final int str_comment_post_title = 2131099747;
    /**
     * str_common_OK, at 2131099748, sits before str_common_address (2131099749) because an
     * uppercase O orders before a lowercase a in ASCII. The same uppercase-first order shows up
     * again further down.
     */
    public static final int str_common_OK = 2131099748;
    public static final int str_common_address = 2131099749;
    public static final int str_common_apply = 2131099750;
    public static final int str_common_cancel = 2131099751;
    public static final int str_common_check = 2131099752;
    public static final int str_common_clear_all = 2131099753;
    public static final int str_common_confirm = 2131099754;
    public static final int str_common_delete = 2131099755;
    public static final int str_common_delete_fail = 2131099756;
    public static final int str_common_done = 2131099757;
    public static final int str_common_facebook = 2131099758;
    public static final int str_common_feedback = 2131099759;
    public static final int str_common_filter = 2131099760;
    /**
     * The load-failed and loading ids are neighbours only by name; 2131099761 and 2131099762 are
     * unrelated handles. Several other loading texts exist elsewhere in the class, so each screen
     * must name the exact field it shows.
     */
    public static final int str_common_load_failed = 2131099761;
    public static final int str_common_loading = 2131099762;
    public static final int str_common_login = 2131099763;
    public static final int str_common_logout = 2131099764;
    public static final int str_common_more = 2131099765;
    /**
     * str_common_networkError and str_common_noNetwork are two ids, 2131099766 and 2131099767. A
     * caller that tells a failed request apart from an absent connection picks between them; the
     * id itself carries no error code.
     */
    public static final int str_common_networkError = 2131099766;
    public static final int str_common_noNetwork = 2131099767;
    public static final int str_common_path = 2131099768;
    public static final int str_common_post = 2131099769;
    public static final int str_common_post_fail = 2131099770;
    public static final int str_common_post_success = 2131099771;
    public static final int str_common_prompt = 2131099772;
    public static final int str_common_publish = 2131099773;
    public static final int str_common_refresh = 2131099774;
    public static final int str_common_reload = 2131099775;
    public static final int str_common_setting = 2131099776;
    public static final int str_common_skip = 2131099777;
    public static final int str_common_submit = 2131099778;
    /**
     * This confirmation text is reached through its own id, 2131099779. It is separate from
     * str_common_delete (2131099755) and str_common_delete_fail (2131099756), so each step of a
     * delete flow names its own field.
     */
    public static final int str_common_sure_to_delete = 2131099779;
    public static final int str_common_wechat = 2131099780;
    public static final int str_common_you = 2131099781;
    public static final int str_created_party = 2131099782;
    public static final int str_cur_location = 2131099783;
    /**
     * str_day (2131099784) and str_day_Plural (2131099785) are two entries in the same int
     * sequence as everything else here, so the caller picks one field explicitly by count. The
     * word Plural in a name has no effect on how the lookup resolves it.
     */
    public static final int str_day = 2131099784;
    public static final int str_day_Plural = 2131099785;
    public static final int str_delete_message_ing = 2131099786;
    public static final int str_delete_message_title = 2131099787;
    public static final int str_detail_choose_photo = 2131099788;
    public static final int str_detail_rating_comment_tips = 2131099789;
    public static final int str_detail_rating_rating_tips = 2131099790;
    public static final int str_detail_sheet_title_photo = 2131099791;
    public static final int str_detail_sheet_title_share = 2131099792;
    public static final int str_detail_take_photo = 2131099793;
    public static final int str_error_connect_timeout = 2131099794;
    public static final int str_exit_posting_comment = 2131099795;
    /**
     * The device and system SMS messages are distinct ids, 2131099796 and 2131099797. The caller
     * decides which condition applies before choosing one, and looking one up does not check the
     * device.
     */
    public static final int str_explore_deviceCantSendSMS = 2131099796;
    public static final int str_explore_systemCantSendSMS = 2131099797;
    public static final int str_fastrating_default_comment = 2131099798;
    public static final int str_feed_comment_num_title = 2131099799;
    public static final int str_feed_has_been_deleted = 2131099800;
    public static final int str_feed_like_num_title = 2131099801;
    public static final int str_feed_limits_tips_path = 2131099802;
    public static final int str_feed_limits_tips_sub_title_path = 2131099803;
    public static final int str_feed_limits_tips_sub_title_wechat = 2131099804;
    public static final int str_feed_limits_tips_title_path = 2131099805;
    public static final int str_feed_limits_tips_title_wechat = 2131099806;
    public static final int str_feed_limits_tips_wechat = 2131099807;
    public static final int str_feed_msg_ratting_content = 2131099808;
    public static final int str_feed_msg_thumbup_content = 2131099809;
    public static final int str_feeds_cancel_thumbup_failed = 2131099810;
    public static final int str_feeds_comment = 2131099811;
    public static final int str_feeds_comment_failed = 2131099812;
    public static final int str_feeds_comment_success = 2131099813;
    public static final int str_feeds_detail_report_alert_title = 2131099814;
    public static final int str_feeds_detail_topbar_report = 2131099815;
    public static final int str_feeds_foodprint_title = 2131099816;
    public static final int str_feeds_frequented_area_title = 2131099817;
    public static final int str_feeds_frequented_friend_area_title = 2131099818;
    public static final int str_feeds_friend = 2131099819;
    public static final int str_feeds_friend_title = 2131099820;
    public static final int str_feeds_has_been_generated_by_share = 2131099821;
    /**
     * The one-person and n-person liked texts have separate ids: 2131099822, 2131099826 and
     * 2131099827 for the none variant. The count that decides between them is handled by the
     * caller, and the digit 1 in a name has no numeric meaning to the lookup.
     */
    public static final int str_feeds_info_1_person_liked_none_fmt = 2131099822;
    public static final int str_feeds_info_checkin = 2131099823;
    public static final int str_feeds_info_checkin_a = 2131099824;
    public static final int str_feeds_info_detail_title = 2131099825;
    public static final int str_feeds_info_n_person_liked_fmt = 2131099826;
    public static final int str_feeds_info_n_person_liked_none_fmt = 2131099827;
    public static final int str_feeds_info_praise = 2131099828;
    public static final int str_feeds_info_praise_a = 2131099829;
    public static final int str_feeds_info_rating = 2131099830;
    public static final int str_feeds_info_rating_a = 2131099831;
    public static final int str_feeds_info_reply = 2131099832;
    public static final int str_feeds_info_reply_inputbox = 2131099833;
    public static final int str_feeds_lbs_unavailable = 2131099834;
    public static final int str_feeds_loading_more_reply = 2131099835;
    public static final int str_feeds_location_prefix = 2131099836;
    public static final int str_feeds_look_for_more_friends = 2131099837;
    public static final int str_feeds_message = 2131099838;
    public static final int str_feeds_message_title = 2131099839;
    /**
     * The months follow name order 1, 10, 11, 12, 2 … 9, not calendar order: str_feeds_month_1 is
     * 2131099840, str_feeds_month_10 is 2131099841 and str_feeds_month_2 is 2131099844. Computing
     * str_feeds_month_1 + (month - 1) for February (month 2) gives 2131099841, the October id. An
     * explicit array of the twelve fields in calendar order indexes them correctly.
     */
    public static final int str_feeds_month_1 = 2131099840;
    public static final int str_feeds_month_10 = 2131099841;
    public static final int str_feeds_month_11 = 2131099842;
    public static final int str_feeds_month_12 = 2131099843;
    public static final int str_feeds_month_2 = 2131099844;
    public static final int str_feeds_month_3 = 2131099845;
    public static final int str_feeds_month_4 = 2131099846;
    public static final int str_feeds_month_5 = 2131099847;
    public static final int str_feeds_month_6 = 2131099848;
    public static final int str_feeds_month_7 = 2131099849;
    public static final int str_feeds_month_8 = 2131099850;
    /**
     * str_feeds_month_9 closes the block at 2131099851, eleven above str_feeds_month_1, even
     * though it names the ninth month.
     */
    public static final int str_feeds_month_9 = 2131099851;
    public static final int str_feeds_my_feeds = 2131099852;
    public static final int str_feeds_no_comment = 2131099853;
    public static final int str_feeds_no_feeds = 2131099854;
    public static final int str_feeds_no_food_feed = 2131099855;
    public static final int str_feeds_no_restaurant_feed = 2131099856;
    public static final int str_feeds_official_mark = 2131099857;
    public static final int str_feeds_rating = 2131099858;
    public static final int str_feeds_rating_sth = 2131099859;
    public static final int str_feeds_restaurant_collected_mark = 2131099860;
    public static final int str_feeds_restaurant_promotion_mark = 2131099861;
    public static final int str_feeds_restaurant_view_detail = 2131099862;
    public static final int str_feeds_see_more_reply_fmt = 2131099863;
    public static final int str_feeds_stranger = 2131099864;
    public static final int str_feeds_tab_no_content = 2131099865;
    public static final int str_feeds_tab_title = 2131099866;
    public static final int str_feeds_thumbup = 2131099867;
    public static final int str_feeds_thumbup_failed = 2131099868;
    public static final int str_feeds_thumbup_list_page_title = 2131099869;
    public static final int str_feeds_thumbup_sth = 2131099870;
    /**
     * The today and yesterday labels are plain ids, 2131099871 and 2131099873, with
     * str_feeds_u_have_no_feeds between them at 2131099872. Relative-day wording has to be picked
     * by the caller.
     */
    public static final int str_feeds_today = 2131099871;
    public static final int str_feeds_u_have_no_feeds = 2131099872;
    public static final int str_feeds_yeasterday = 2131099873;
    public static final int str_filter_all = 2131099874;
    public static final int str_filter_all_district = 2131099875;
    public static final int str_filter_auto = 2131099876;
    public static final int str_filter_average_spending = 2131099877;
    public static final int str_filter_coupon_cards = 2131099878;
    public static final int str_filter_cuisines = 2131099879;
    public static final int str_filter_current_select_distance = 2131099880;
    public static final int str_filter_default = 2131099881;
    public static final int str_filter_distance = 2131099882;
    public static final int str_filter_districts = 2131099883;
    /**
     * Kept as a resource id rather than a literal, so the resolved symbol comes from whatever
     * resources match the active configuration when it is looked up.
     */
    public static final int str_filter_dollar_symbol = 2131099884;
    public static final int str_filter_food = 2131099885;
    public static final int str_filter_kelometer = 2131099886;
    public static final int str_filter_landmark = 2131099887;
    public static final int str_filter_landmark_tips = 2131099888;
    public static final int str_filter_max = 2131099889;
    public static final int str_filter_more_condition = 2131099890;
    public static final int str_filter_opening_hour = 2131099891;
    public static final int str_filter_rating = 2131099892;
    public static final int str_filter_select_cuisine = 2131099893;
    public static final int str_filter_select_distance = 2131099894;
    public static final int str_filter_select_district = 2131099895;
    public static final int str_filter_tips_landmark_data_empty = 2131099896;
    public static final int str_follow_blogger_list_title = 2131099897;
    /**
     * The four frequent-area option ids run from 2131099898 to 2131099901 in name order (failed,
     * success, changing, nochange). A caller reporting progress must name each field explicitly.
     */
    public static final int str_frequent_area_option_change_failed = 2131099898;
    public static final int str_frequent_area_option_change_success = 2131099899;
    public static final int str_frequent_area_option_changing = 2131099900;
    public static final int str_frequent_area_option_nochange = 2131099901;
    public static final int str_frequented_area_setting_tips = 2131099902;
    public static final int str_frequented_area_setting_title = 2131099903;
    public static final int str_frequented_areas_feed_tab_title = 2131099904;
    public static final int str_frequented_areas_rest_tab_title = 2131099905;
    public static final int str_frequented_areas_setting_current_location = 2131099906;
    public static final int str_frequented_areas_setting_tab_title = 2131099907;
    public static final int str_frequented_feeds_reslut_empty = 2131099908;
    public static final int str_frequented_feeds_setting_suggest_button = 2131099909;
    public static final int str_frequented_feeds_setting_suggest_title = 2131099910;
    public static final int str_get_blogger_detail_failed = 2131099911;
    public static final int str_get_blogger_list_failed = 2131099912;
    public static final int str_guest_login = 2131099913;
    public static final int str_guide_bubble_advanced_searchresult = 2131099914;
    public static final int str_guide_bubble_read_photo = 2131099915;
    public static final int str_guide_bubble_searchpage = 2131099916;
    public static final int str_guide_bubble_searchresult = 2131099917;
    public static final int str_guide_bubble_userprofile = 2131099918;
    public static final int str_guide_bubble_web = 2131099919;
    public static final int str_guide_bubble_write_photo_comment = 2131099920;
    /**
     * str_hour (2131099921) and str_hour_Plural (2131099922) follow the same adjacent layout as
     * the day pair, and the caller chooses between them in the same way.
     */
    public static final int str_hour = 2131099921;
    public static final int str_hour_Plural = 2131099922;
    public static final int str_imagechooser_imagebucket_image_max = 2131099923;
    public static final int str_imageviewer_image_loading = 2131099924;
    public static final int str_imageviewer_loadPictureFail = 2131099925;
    public static final int str_is_use_now = 2131099926;
    public static final int str_joined_list = 2131099927;
    public static final int str_joined_party = 2131099928;
    public static final int str_like_blog_num = 2131099929;
    public static final int str_like_blog_nums = 2131099930;
    /**
     * str_locale_id is an id like the others; its text is fetched through a lookup that uses the
     * configuration active at call time. The same id can therefore give different text after the
     * locale or configuration changes, so cached results can go stale.
     */
    public static final int str_locale_id = 2131099931;
    public static final int str_login_actionsheet_cancel = 2131099932;
    public static final int str_login_actionsheet_discription = 2131099933;
    public static final int str_login_actionsheet_title = 2131099934;
    public static final int str_login_box_nowechat_button_install = 2131099935;
    public static final int str_login_box_nowechat_title = 2131099936;
    public static final int str_login_box_title = 2131099937;
    public static final int str_login_failed = 2131099938;
    public static final int str_login_openID_authenFailOrUserCancel = 2131099939;
    public static final int str_login_sign_up_with_facebook = 2131099940;
    public static final int str_login_sign_up_with_path = 2131099941;
    public static final int str_login_sign_up_with_wechat = 2131099942;
    public static final int str_main_page_search_advance_button_title = 2131099943;
    public static final int str_main_page_search_advance_search = 2131099944;
    public static final int str_main_page_search_input_placeholder = 2131099945;
    public static final int str_maybe_section_title = 2131099946;
    public static final int str_message_tab_system_mark_all_read = 2131099947;
    public static final int str_message_tab_system_title = 2131099948;
    public static final int str_message_tab_user_title = 2131099949;
    public static final int str_min = 2131099950;
    public static final int str_min_Plural = 2131099951;
    /**
     * This second month block repeats the name order of the first: str_month_1 is 2131099952,
     * str_month_10 is 2131099953 and str_month_2 is 2131099956. Each str_month_n happens to sit
     * 112 above str_feeds_month_n (2131099952 − 2131099840), but nothing in the class ties the two
     * blocks together, so neither should be reached from the other by arithmetic.
     */
    public static final int str_month_1 = 2131099952;
    public static final int str_month_10 = 2131099953;
    public static final int str_month_11 = 2131099954;
    public static final int str_month_12 = 2131099955;
    public static final int str_month_2 = 2131099956;
    public static final int str_month_3 = 2131099957;
    public static final int str_month_4 = 2131099958;
    public static final int str_month_5 = 2131099959;
    public static final int str_month_6 = 2131099960;
    public static final int str_month_7 = 2131099961;
    public static final int str_month_8 = 2131099962;
    public static final int str_month_9 = 2131099963;
    public static final int str_more_comment = 2131099964;
    public static final int str_more_recommend = 2131099965;
    public static final int str_msg_user_info_reply = 2131099966;
    public static final int str_msg_user_pic_content = 2131099967;
    public static final int str_msg_user_ratting_content = 2131099968;
    public static final int str_msg_user_templatefeeds = 2131099969;
    public static final int str_msg_user_thumbup_content = 2131099970;
    public static final int str_multi_chosen_all_photos = 2131099971;
    public static final int str_multi_chosen_format_photos = 2131099972;
    public static final int str_must_agree_policy = 2131099973;
    public static final int str_need_change_city = 2131099974;
    /**
     * The new_timeformat_ group mixes plain names such as dayAgo and daysAgo with _Plural names
     * that have no unsuffixed partner, such as str_new_timeformat_hourAgo_Plural at 2131099977. A
     * _Plural suffix therefore does not mean a matching singular field exists.
     */
    public static final int str_new_timeformat_dayAgo = 2131099975;
    public static final int str_new_timeformat_daysAgo = 2131099976;
    public static final int str_new_timeformat_hourAgo_Plural = 2131099977;
    public static final int str_new_timeformat_hoursAgo_Plural = 2131099978;
    public static final int str_new_timeformat_minuteAgo_Plural = 2131099979;
    public static final int str_new_timeformat_minutesAgo_Plural = 2131099980;
    public static final int str_new_timeformat_monthDay = 2131099981;
    public static final int str_new_timeformat_secondAgo_Plural = 2131099982;
    public static final int str_new_timeformat_secondsAgo_Plural = 2131099983;
    public static final int str_new_timeformat_yearMonthDay = 2131099984;
    public static final int str_new_timeformat_yestoday = 2131099985;
    public static final int str_no_any_favorite = 2131099986;
    public static final int str_norestaurant_telephone = 2131099987;
    public static final int str_participator_section_title = 2131099988;
    public static final int str_party_accept_msg_from_maybe = 2131099989;
    public static final int str_party_accept_msg_from_refuse = 2131099990;
    public static final int str_party_accept_title = 2131099991;
    public static final int str_party_accepting = 2131099992;
    public static final int str_party_calendar_authorize_tips = 2131099993;
    public static final int str_party_calendar_authorize_tips_before_ios8 = 2131099994;
    public static final int str_party_calendar_delete_failed = 2131099995;
    public static final int str_party_calendar_delete_success = 2131099996;
    public static final int str_party_calendar_update_failed = 2131099997;
    public static final int str_party_calendar_update_success = 2131099998;
    /**
     * str_party_create_btn_title holds 2131099999 and the next field 2131100000. The sequence
     * simply carries on across the extra decimal digit, because the ids are plain ints.
     */
    public static final int str_party_create_btn_title = 2131099999;
    public static final int str_party_create_default_title = 2131100000;
    public static final int str_party_create_eventtime_tips = 2131100001;
    public static final int str_party_create_failed = 2131100002;
    public static final int str_party_create_party = 2131100003;
    public static final int str_party_create_reataurant_tips = 2131100004;
    public static final int str_party_create_reminder_tips = 2131100005;
    public static final int str_party_create_success = 2131100006;
    public static final int str_party_create_title_tips = 2131100007;
    public static final int str_party_creating = 2131100008;
    /**
     * Like the other _fmt entries, this id names a format string whose placeholders live in the
     * resource text. Formatting happens only when the caller passes arguments to a formatting
     * lookup such as getString(int, Object...).
     */
    public static final int str_party_creator_fmt = 2131100009;
    public static final int str_party_detail_title = 2131100010;
    public static final int str_party_editor_party = 2131100011;
    public static final int str_party_empty_eventtime = 2131100012;
    public static final int str_party_empty_reataurant = 2131100013;
    public static final int str_party_expired = 2131100014;
    public static final int str_party_invalid_time = 2131100015;
    public static final int str_party_invalid_title = 2131100016;
    public static final int str_party_loading = 2131100017;
    public static final int str_party_maybe_msg_from_accept = 2131100018;
    public static final int str_party_maybe_msg_from_refuse = 2131100019;
    public static final int str_party_maybe_title = 2131100020;
    public static final int str_party_maybeing = 2131100021;
    public static final int str_party_member_sum = 2131100022;
    public static final int str_party_modify_failed = 2131100023;
    public static final int str_party_modify_save = 2131100024;
    public static final int str_party_modify_success = 2131100025;
    public static final int str_party_not_saved = 2131100026;
    public static final int str_party_organizer = 2131100027;
    public static final int str_party_owner = 2131100028;
    public static final int str_party_participant_status = 2131100029;
    public static final int str_party_refuse_msg_from_maybe = 2131100030;
    public static final int str_party_refuse_title = 2131100031;
    public static final int str_party_refusing = 2131100032;
    public static final int str_party_response_accept_success = 2131100033;
    public static final int str_party_responseinfo = 2131100034;
    public static final int str_party_share_box_email = 2131100035;
    public static final int str_party_share_box_sms = 2131100036;
    public static final int str_party_share_box_title = 2131100037;
    public static final int str_party_share_content = 2131100038;
    public static final int str_party_sure_cancel = 2131100039;
    public static final int str_party_sure_modify = 2131100040;
    public static final int str_party_timeaheadbtn_title = 2131100041;
    public static final int str_party_updating = 2131100042;
    public static final int str_paticipator_num = 2131100043;
    public static final int str_photo_load_btn_retry = 2131100044;
    public static final int str_photo_load_failed = 2131100045;
    public static final int str_photo_load_finished = 2131100046;
    public static final int str_photo_load_loading = 2131100047;
    /**
     * This group has two selection-count conventions: hasSelect_photo with a _Plural twin
     * (2131100048, 2131100049) and photo_selected beside photos_selected (2131100050, 2131100051).
     * A caller must use whichever pair matches the screen, since the two do not map onto each
     * other.
     */
    public static final int str_pickphoto_hasSelect_photo = 2131100048;
    public static final int str_pickphoto_hasSelect_photo_Plural = 2131100049;
    public static final int str_pickphoto_photo_selected = 2131100050;
    public static final int str_pickphoto_photos_selected = 2131100051;
    public static final int str_pickphotos_allphotos = 2131100052;
    public static final int str_pickphotos_dont_have_authoried = 2131100053;
    public static final int str_pickphotos_getphotos_withitunes = 2131100054;
    public static final int str_pickphotos_item_selected = 2131100055;
    public static final int str_pickphotos_landscape = 2131100056;
    public static final int str_pickphotos_no_photos = 2131100057;
    public static final int str_pickphotos_photo = 2131100058;
    public static final int str_pickphotos_photo_authoried_tips = 2131100059;
    public static final int str_pickphotos_portrait = 2131100060;
    public static final int str_pickphotos_video = 2131100061;
    public static final int str_pickphotos_video_selected = 2131100062;
    public static final int str_pickphotos_videos_selected = 2131100063;
    public static final int str_post_add_restaurant = 2131100064;
    public static final int str_post_review_comment_camera = 2131100065;
    public static final int str_post_review_comment_count_limit = 2131100066;
    public static final int str_post_review_comment_fb_info = 2131100067;
    public static final int str_post_review_comment_fb_title = 2131100068;
    public static final int str_post_review_comment_placeholder = 2131100069;
    public static final int str_post_review_comment_placeholder_limit = 2131100070;
    public static final int str_post_review_comment_privacy_public = 2131100071;
    public static final int str_post_review_comment_privacy_title = 2131100072;
    public static final int str_postcomment_needlocation = 2131100073;
    public static final int str_postcomment_write_placeholder = 2131100074;
    public static final int str_postphoto_write_placeholder = 2131100075;
    /**
     * The html in the name is not acted on here. Resources.getText returns a CharSequence that
     * keeps any styling spans from the resource, while getString returns a plain String, so how
     * markup is shown depends on which call the caller uses.
     */
    public static final int str_privacy_checkbox_html = 2131100076;
    public static final int str_profile_data_empty = 2131100077;
    public static final int str_quicksearch_lbs_disabled = 2131100078;
    public static final int str_quicksearch_no_address = 2131100079;
    public static final int str_quicksearch_searching = 2131100080;
    public static final int str_quicksearch_title = 2131100081;
    public static final int str_quicksearch_try_search = 2131100082;
    public static final int str_ratingalert_title_enjoy = 2131100083;
    public static final int str_ratingalert_title_goappsotre = 2131100084;
    public static final int str_ratingalert_title_gofeedback = 2131100085;
    public static final int str_ratingalert_title_gogoogleplay = 2131100086;
    public static final int str_reataurant_share_content = 2131100087;
    public static final int str_reataurant_tel_title = 2131100088;
    public static final int str_refused_section_title = 2131100089;
    public static final int str_report_reson_write_limit = 2131100090;
    public static final int str_report_reson_write_tips = 2131100091;
    public static final int str_rest_comment_merchant_comment_title = 2131100092;
    public static final int str_rest_comment_rating_cancle = 2131100093;
    public static final int str_rest_comment_rating_sure_submit = 2131100094;
    public static final int str_rest_comment_rating_tips = 2131100095;
    /**
     * The capitalised Call, Like and Party entries sort ahead of str_restaurant_add because
     * uppercase letters come first in ASCII. That gives them 2131100096 to 2131100098, before
     * str_restaurant_add at 2131100099.
     */
    public static final int str_restaurant_Call = 2131100096;
    public static final int str_restaurant_Like = 2131100097;
    public static final int str_restaurant_Party = 2131100098;
    public static final int str_restaurant_add = 2131100099;
    public static final int str_restaurant_add_comment_tips = 2131100100;
    public static final int str_restaurant_addphoto = 2131100101;
    public static final int str_restaurant_address = 2131100102;
    public static final int str_restaurant_blog = 2131100103;
    public static final int str_restaurant_call_fmt = 2131100104;
    public static final int str_restaurant_callrestaurant = 2131100105;
    public static final int str_restaurant_check_map = 2131100106;
    public static final int str_restaurant_checkin = 2131100107;
    public static final int str_restaurant_comment = 2131100108;
    public static final int str_restaurant_comment_character_warning = 2131100109;
    public static final int str_restaurant_comment_detail = 2131100110;
    /**
     * str_restaurant_comment_format (2131100111) and its _Plural twin (2131100112) are chosen by
     * the caller according to the count. Both are format strings, so the count still has to be
     * passed as an argument to appear in the text.
     */
    public static final int str_restaurant_comment_format = 2131100111;
    public static final int str_restaurant_comment_format_Plural = 2131100112;
    public static final int str_restaurant_comment_nothing = 2131100113;
    public static final int str_restaurant_comment_title = 2131100114;
    public static final int str_restaurant_consume = 2131100115;
    public static final int str_restaurant_copy_address = 2131100116;
    public static final int str_restaurant_coupon = 2131100117;
    public static final int str_restaurant_coupon_nothing = 2131100118;
    public static final int str_restaurant_cuisine = 2131100119;
    public static final int str_restaurant_has_deleted = 2131100120;
    public static final int str_restaurant_highlight = 2131100121;
    public static final int str_restaurant_info = 2131100122;
    public static final int str_restaurant_like_format = 2131100123;
    public static final int str_restaurant_like_format_Plural = 2131100124;
    public static final int str_restaurant_likes = 2131100125;
    public static final int str_restaurant_menu = 2131100126;
    public static final int str_restaurant_menu_nothing = 2131100127;
    public static final int str_restaurant_name = 2131100128;
    public static final int str_restaurant_need_rating = 2131100129;
    public static final int str_restaurant_panorama_btn_retry = 2131100130;
    public static final int str_restaurant_panorama_load_picture_error = 2131100131;
    public static final int str_restaurant_photo = 2131100132;
    public static final int str_restaurant_photo_nothing = 2131100133;
    public static final int str_restaurant_rating = 2131100134;
    public static final int str_restaurant_rating_for_boss = 2131100135;
    public static final int str_restaurant_rating_format = 2131100136;
    public static final int str_restaurant_rating_format_Plural = 2131100137;
    public static final int str_restaurant_review = 2131100138;
    public static final int str_restaurant_savetophone = 2131100139;
    public static final int str_restaurant_say_something = 2131100140;
    public static final int str_restaurant_share = 2131100141;
    public static final int str_restaurant_share_description = 2131100142;
    public static final int str_restaurant_telphone = 2131100143;
    public static final int str_restaurant_thumbup = 2131100144;
    public static final int str_restaurant_time = 2131100145;
    public static final int str_restaurant_view_all_articles = 2131100146;
    public static final int str_restaurant_view_all_feeds = 2131100147;
    public static final int str_restaurant_yourratting = 2131100148;
    public static final int str_restaurnt_link = 2131100149;
    public static final int str_save_photo = 2131100150;
    public static final int str_savepicture_fail = 2131100151;
    public static final int str_search = 2131100152;
    public static final int str_search_reslut_empty = 2131100153;
    public static final int str_search_reslut_empty_and_retry = 2131100154;
    /**
     * The search result-count format and its _Plural twin are 2131100155 and 2131100156. The title
     * pair further down, at 2131100158 and 2131100159, works the same way and is looked up
     * independently.
     */
    public static final int str_search_restult_num_format = 2131100155;
    public static final int str_search_restult_num_format_Plural = 2131100156;
    public static final int str_search_result = 2131100157;
    public static final int str_search_result_title = 2131100158;
    public static final int str_search_result_title_Plural = 2131100159;
    public static final int str_search_setting_lbs = 2131100160;
    public static final int str_search_tips_bottom_more = 2131100161;
    public static final int str_search_tips_top_more = 2131100162;
    public static final int str_see_created_party = 2131100163;
    public static final int str_see_joined_party = 2131100164;
    public static final int str_select_city_and_language = 2131100165;
    public static final int str_select_district_max_tips = 2131100166;
    public static final int str_select_language = 2131100167;
    /**
     * str_select_max_tips (2131100168) and str_select_max_tips_format (2131100169) are two ids.
     * Only the caller knows whether the limit value is passed, so it must use the format id
     * whenever an argument is supplied.
     */
    public static final int str_select_max_tips = 2131100168;
    public static final int str_select_max_tips_format = 2131100169;
    public static final int str_session_expired = 2131100170;
    public static final int str_setting_about = 2131100171;
    public static final int str_setting_account = 2131100172;
    public static final int str_setting_account_actionsheet_title = 2131100173;
    public static final int str_setting_account_bind = 2131100174;
    public static final int str_setting_account_hint = 2131100175;
    public static final int str_setting_account_unbind = 2131100176;
    public static final int str_setting_accountcenter = 2131100177;
    public static final int str_setting_avatar = 2131100178;
    public static final int str_setting_be_latest_version = 2131100179;
    public static final int str_setting_birthday = 2131100180;
    public static final int str_setting_birthday_hint = 2131100181;
    public static final int str_setting_chinese_simple = 2131100182;
    public static final int str_setting_chinese_traditional = 2131100183;
    public static final int str_setting_city = 2131100184;
    public static final int str_setting_creditcard = 2131100185;
    public static final int str_setting_current_version = 2131100186;
    public static final int str_setting_english = 2131100187;
    public static final int str_setting_facebook_publishactions_info = 2131100188;
    public static final int str_setting_facebook_publishactions_item = 2131100189;
    public static final int str_setting_female = 2131100190;
    public static final int str_setting_gender = 2131100191;
    public static final int str_setting_language = 2131100192;
    public static final int str_setting_leave_email_tips = 2131100193;
    public static final int str_setting_leave_feedback_info = 2131100194;
    public static final int str_setting_logout = 2131100195;
    public static final int str_setting_male = 2131100196;
    public static final int str_setting_multilanguage = 2131100197;
    public static final int str_setting_name = 2131100198;
    public static final int str_setting_name_hint = 2131100199;
    public static final int str_setting_no = 2131100200;
    public static final int str_setting_no_thanks = 2131100201;
    public static final int str_setting_open_lbs = 2131100202;
    public static final int str_setting_other = 2131100203;
    public static final int str_setting_press_head_tips = 2131100204;
    public static final int str_setting_save = 2131100205;
    public static final int str_setting_sure_to_logout = 2131100206;
    public static final int str_setting_sure_to_unbind = 2131100207;
    public static final int str_setting_title = 2131100208;
    public static final int str_setting_update = 2131100209;
    public static final int str_setting_update_link_not_found = 2131100210;
    public static final int str_setting_user_rating = 2131100211;
    public static final int str_setting_userprofile = 2131100212;
    public static final int str_setting_version_can_update = 2131100213;
    public static final int str_setting_yes = 2131100214;
    public static final int str_share_after_postphoto_title = 2131100215;
    public static final int str_share_email = 2131100216;
    public static final int str_share_facebookfriend = 2131100217;
    public static final int str_share_facebookwall = 2131100218;
    public static final int str_share_feeds_pic_title = 2131100219;
    public static final int str_share_path = 2131100220;
    public static final int str_share_result_list_title_fmt = 2131100221;
    public static final int str_share_search_result_list_title_fmt = 2131100222;
    public static final int str_share_search_result_list_title_fmt_Plural = 2131100223;
    public static final int str_share_sms = 2131100224;
    public static final int str_share_wechatfriend = 2131100225;
    public static final int str_share_wechatmoment = 2131100226;
    public static final int str_share_whatsapp = 2131100227;
    public static final int str_sidebar_menu_discovery = 2131100228;
    public static final int str_sidebar_menu_feed = 2131100229;
    public static final int str_sidebar_menu_home = 2131100230;
    public static final int str_sidebar_menu_main = 2131100231;
    public static final int str_sidebar_menu_nearby = 2131100232;
    public static final int str_sidebar_menu_search = 2131100233;
    /**
     * The four sort ids sit at 2131100234 to 2131100237 in name order: cost, default, distance,
     * ranking. A sort-mode switch has to map each mode to its field explicitly, because the
     * numbers follow the names and not any mode ordering.
     */
    public static final int str_sort_cost = 2131100234;
    public static final int str_sort_default = 2131100235;
    public static final int str_sort_distance = 2131100236;
    public static final int str_sort_ranking = 2131100237;
    public static final int str_stranger_message_title = 2131100238;
    public static final int str_timeformat2_daysAgo = 2131100239;
    public static final int str_timeformat2_daysAgo_Plural = 2131100240;
    public static final int str_timeformat2_hoursAgo = 2131100241;
    public static final int str_timeformat2_hoursAgo_Plural = 2131100242;
    public static final int str_timeformat2_secondsAgo = 2131100243;
    public static final int str_timeformat2_secondsAgo_Plural = 2131100244;
    /**
     * str_timeformat_HourMinute (2131100245) comes before
     * str_timeformat_dayBeforeYestodayHourMinute (2131100246) because an uppercase H orders before
     * a lowercase d in ASCII.
     */
    public static final int str_timeformat_HourMinute = 2131100245;
    public static final int str_timeformat_dayBeforeYestodayHourMinute = 2131100246;
    public static final int str_timeformat_justnow = 2131100247;
    public static final int str_timeformat_minutesAgo = 2131100248;
    public static final int str_timeformat_minutesAgo_Plural = 2131100249;
    public static final int str_timeformat_monthDay = 2131100250;
    public static final int str_timeformat_monthDayHourMinute = 2131100251;
    public static final int str_timeformat_monthDayHourMinuteSecond = 2131100252;
    public static final int str_timeformat_yearMonth = 2131100253;
    public static final int str_timeformat_yearMonthDay = 2131100254;
    public static final int str_timeformat_yestodayHourMinute = 2131100255;
    /**
     * Each failure and success wording has its own id, and the failure id tends to sit one lower
     * only because fail sorts before succ. str_tips_comment_not_null (2131100265) falls between
     * str_tips_comment_failed (2131100264) and str_tips_comment_successfully (2131100266), so even
     * matching pairs are not always adjacent.
     */
    public static final int str_tips_account_bind_failed = 2131100256;
    public static final int str_tips_account_bind_success = 2131100257;
    public static final int str_tips_account_unbind_failed = 2131100258;
    public static final int str_tips_account_unbind_success = 2131100259;
    public static final int str_tips_binding = 2131100260;
    public static final int str_tips_cancel = 2131100261;
    public static final int str_tips_checkin_fail = 2131100262;
    public static final int str_tips_checkin_success = 2131100263;
    public static final int str_tips_comment_failed = 2131100264;
    public static final int str_tips_comment_not_null = 2131100265;
    public static final int str_tips_comment_successfully = 2131100266;
    public static final int str_tips_copy_failed = 2131100267;
    public static final int str_tips_copy_success = 2131100268;
    public static final int str_tips_deleted = 2131100269;
    public static final int str_tips_deleting = 2131100270;
    public static final int str_tips_error_login = 2131100271;
    public static final int str_tips_exiting = 2131100272;
    public static final int str_tips_facebook_authorization_failed = 2131100273;
    public static final int str_tips_facebook_cancel_authorization_failed = 2131100274;
    public static final int str_tips_fail = 2131100275;
    public static final int str_tips_fail_getrestaurantinfo = 2131100276;
    public static final int str_tips_fastrating_fail = 2131100277;
    public static final int str_tips_fastrating_submitting = 2131100278;
    public static final int str_tips_fastrating_success = 2131100279;
    public static final int str_tips_keep_one_account_bound = 2131100280;
    public static final int str_tips_lbs_not_authorized = 2131100281;
    public static final int str_tips_lbs_not_authorized_android = 2131100282;
    public static final int str_tips_like_fail = 2131100283;
    public static final int str_tips_like_success = 2131100284;
    public static final int str_tips_loading = 2131100285;
    public static final int str_tips_location_fail = 2131100286;
    public static final int str_tips_map_app_not_found = 2131100287;
    public static final int str_tips_nick_not_null = 2131100288;
    public static final int str_tips_not_have_lbs = 2131100289;
    public static final int str_tips_photo_failed = 2131100290;
    public static final int str_tips_photo_successfully = 2131100291;
    public static final int str_tips_posting = 2131100292;
    public static final int str_tips_postphoto_camera_fail_to_open = 2131100293;
    public static final int str_tips_postphoto_fail_to_choose_photos = 2131100294;
    public static final int str_tips_postphoto_gallery_fail_to_open = 2131100295;
    public static final int str_tips_publish_fail = 2131100296;
    public static final int str_tips_publish_success = 2131100297;
    public static final int str_tips_rating_failed = 2131100298;
    public static final int str_tips_rating_successfully = 2131100299;
    public static final int str_tips_report_fail = 2131100300;
    public static final int str_tips_report_success = 2131100301;
    public static final int str_tips_save_tel_failed = 2131100302;
    public static final int str_tips_save_tel_success = 2131100303;
    public static final int str_tips_savepicture_fail = 2131100304;
    public static final int str_tips_savepicture_success = 2131100305;
    public static final int str_tips_saving = 2131100306;
    public static final int str_tips_search_fail = 2131100307;
    public static final int str_tips_send_fail = 2131100308;
    public static final int str_tips_send_success = 2131100309;
    public static final int str_tips_share_appnotinstalled = 2131100310;
    public static final int str_tips_share_cancel = 2131100311;
    public static final int str_tips_share_facebook_appnotinstalled = 2131100312;
    public static final int str_tips_share_facebookmessenger_appnotinstalled =  2131100313;
    public static final int str_tips_share_fail = 2131100314;
    public static final int str_tips_share_finish = 2131100315;
    public static final int str_tips_share_success = 2131100316;
    public static final int str_tips_share_wechat_appnotinstalled = 2131100317;
    public static final int str_tips_share_whatsapp_appnotinstalled = 2131100318;
    public static final int str_tips_success = 2131100319;
    /**
     * The config-error, homepage-error and retry texts are separate ids from 2131100320 to
     * 2131100322. A screen that shows an error with a retry prompt looks up two of them, one for
     * each string.
     */
    public static final int str_tips_system_load_config_error = 2131100320;
    public static final int str_tips_system_load_homepage_error = 2131100321;
    public static final int str_tips_system_retry = 2131100322;
    public static final int str_tips_system_switch_city_loading = 2131100323;
    public static final int str_tips_thumbup_fail = 2131100324;
    public static final int str_tips_thumbup_success = 2131100325;
    public static final int str_tips_unbinding = 2131100326;
    public static final int str_tips_uncheckin_fail = 2131100327;
    public static final int str_tips_uncheckin_success = 2131100328;
    public static final int str_tips_unlike_fail = 2131100329;
    public static final int str_tips_unlike_success = 2131100330;
    public static final int str_tips_unthumbup_fail = 2131100331;
    public static final int str_tips_unthumbup_success = 2131100332;
    public static final int str_title_report = 2131100333;
    public static final int str_title_report_comment = 2131100334;
    public static final int str_title_report_picture = 2131100335;
    public static final int str_title_report_restaurant = 2131100336;
    public static final int str_tony_food_square = 2131100337;
    public static final int str_tony_friend_feeds = 2131100338;
    public static final int str_tony_nearby_restaurant = 2131100339;
    public static final int str_tony_square_subtitle = 2131100340;
    public static final int str_ugc_need_login = 2131100341;
    public static final int str_unknown_position = 2131100342;
    public static final int str_user_comment_rating = 2131100343;
    public static final int str_user_message_title = 2131100344;
    public static final int str_userpermission_agreement_btn_title = 2131100345;
    public static final int str_userpermission_disagreement_btn_title = 2131100346;
    public static final int str_userpermission_tips = 2131100347;
    public static final int str_userprofile_article_add = 2131100348;
    public static final int str_userprofile_blog_collect_add = 2131100349;
    public static final int str_userprofile_blog_like_nothing = 2131100350;
    public static final int str_userprofile_checkin = 2131100351;
    public static final int str_userprofile_checkin_add = 2131100352;
    public static final int str_userprofile_checkin_nothing = 2131100353;
    public static final int str_userprofile_collect_add = 2131100354;
    public static final int str_userprofile_collect_article = 2131100355;
    public static final int str_userprofile_collect_restaurant = 2131100356;
    public static final int str_userprofile_comment_nothing = 2131100357;
    public static final int str_userprofile_coupon = 2131100358;
    public static final int str_userprofile_coupon_nothing = 2131100359;
    public static final int str_userprofile_created = 2131100360;
    public static final int str_userprofile_event = 2131100361;
    public static final int str_userprofile_event_nothing = 2131100362;
    public static final int str_userprofile_favor = 2131100363;
    public static final int str_userprofile_follow = 2131100364;
    public static final int str_userprofile_follow_nothing = 2131100365;
    public static final int str_userprofile_icon = 2131100366;
    public static final int str_userprofile_joined = 2131100367;
    public static final int str_userprofile_like_nothing = 2131100368;
    public static final int str_userprofile_login_btn_description = 2131100369;
    public static final int str_userprofile_login_btn_text = 2131100370;
    public static final int str_userprofile_login_guide = 2131100371;
    public static final int str_userprofile_msg = 2131100372;
    public static final int str_userprofile_my_photos = 2131100373;
    public static final int str_userprofile_party = 2131100374;
    public static final int str_userprofile_party_add = 2131100375;
    public static final int str_userprofile_photos = 2131100376;
    public static final int str_userprofile_photos_add = 2131100377;
    public static final int str_userprofile_photos_nothing = 2131100378;
    public static final int str_userprofile_review = 2131100379;
    public static final int str_userprofile_review_add = 2131100380;
    public static final int str_userprofile_score = 2131100381;
    /**
     * The id must be resolved before use. String concatenation with the field itself inserts the
     * number, so "lang=" + str_weburl_lang yields "lang=2131100382" rather than the resource text.
     */
    public static final int str_weburl_lang = 2131100382;
    public static final int str_wechat_notDetected = 2131100383;
    /**
     * Two count-driven pairs follow: str_write_words_left with its _Plural at 2131100384 and
     * 2131100385, and str_write_words_need with its _Plural at 2131100386 and 2131100387. For
     * each, the caller picks the field by count and passes the count when the text is a format.
     */
    public static final int str_write_words_left = 2131100384;
    public static final int str_write_words_left_Plural = 2131100385;
    public static final int str_write_words_need = 2131100386;
    public static final int str_write_words_need_Plural = 2131100387;
    /**
     * This field, at 2131100388, closes one name-ordered run. AccountInfoEditorActivity right
     * after it starts a new uppercase-first run at 2131100389, so the class is not one single
     * alphabetical sequence.
     */
    public static final int tips_get_message_list_fail = 2131100388;
    /**
     * Despite the class-like names, this field and the entries through WebActivity are int ids in
     * the same sequence, not class references. Passing one where a Class is expected will not
     * compile, and passing it to a string lookup returns text.
     */
    public static final int AccountInfoEditorActivity = 2131100389;
    public static final int AdvanceAreaFilterActivity = 2131100390;
    public static final int AdvanceCouponFilterActivity = 2131100391;
    public static final int AdvanceCuisineFilterActivity = 2131100392;
    public static final int AdvanceFoodFilterActivity = 2131100393;
    public static final int AdvanceLandmarkFilterActivity = 2131100394;
    public static final int AdvanceRangeFilterActivity = 2131100395;
    public static final int AdvanceSearchActivity = 2131100396;
    public static final int AlertH5MessageActivity = 2131100397;
    public static final int AlertPicMessageActivity = 2131100398;
    public static final int ArticleDetailActivity = 2131100399;
    public static final int BlogEntryActivity = 2131100400;
    public static final int BlogEntryLazyFragment = 2131100401;
    public static final int BlogPictureViewerActivity = 2131100402;
    public static final int BloggerDetailActivity = 2131100403;
    public static final int BrowseHistoryListActivity = 2131100404;
    public static final int CommentDetailActivity = 2131100405;
    public static final int CreatePartyActivity = 2131100406;
    public static final int CustomGalleryActivity = 2131100407;
    public static final int FacebookAuthActivity = 2131100408;
    public static final int FacebookShareActivity = 2131100409;
    public static final int FeedEntryLazyFragment = 2131100410;
    public static final int FeedsDetailActivity = 2131100411;
    public static final int FeedsPictureViewerActivity = 2131100412;
    public static final int FeedsPraiseListActivity = 2131100413;
    public static final int FilterConditionActivity = 2131100414;
    public static final int FollowBloggerListActivity = 2131100415;
    public static final int FoodFeedsActivity = 2131100416;
    public static final int FreqareaFriendFeedsListActivity = 2131100417;
    public static final int FreqareaListActivity = 2131100418;
    public static final int FreqareaSettingActivity = 2131100419;
    public static final int Full360Activity = 2131100420;
    public static final int GuidanceActivity = 2131100421;
    public static final int HomeEntryLazyFragment = 2131100422;
    public static final int ImageGridActivity = 2131100423;
    public static final int LoginActivity = 2131100424;
    public static final int MainActivity = 2131100425;
    public static final int MyFeedsActivity = 2131100426;
    public static final int NearByEntryActivity = 2131100427;
    public static final int NearByEntryLazyFragment = 2131100428;
    public static final int NearbyFilterActivity = 2131100429;
    public static final int PartyDetailActivity = 2131100430;
    public static final int PartyListActivity = 2131100431;
    public static final int PartyRecentUserActivity = 2131100432;
    public static final int PathAuthActivity = 2131100433;
    public static final int PolicyActivity = 2131100434;
    public static final int PostFeedsActivity = 2131100435;
    public static final int PostReviewActivity = 2131100436;
    public static final int PreviewPictureActivity = 2131100437;
    public static final int ProtocolHostsListActivity = 2131100438;
    public static final int RecommendSubPageActivity = 2131100439;
    public static final int RegionChooseOnAppStartActivity = 2131100440;
    public static final int ReportActivity = 2131100441;
    public static final int RestLocMapActivity = 2131100442;
    public static final int RestaurantBlogLazyFragment = 2131100443;
    public static final int RestaurantCommentsLazyFragment = 2131100444;
    public static final int RestaurantCouponsLazyFragment = 2131100445;
    public static final int RestaurantDetailActivity = 2131100446;
    public static final int RestaurantFeedsActivity = 2131100447;
    public static final int RestaurantInfoLazyFragment = 2131100448;
    public static final int RestaurantMenusLazyFragment = 2131100449;
    public static final int RestaurantPhotosLazyFragment = 2131100450;
    public static final int RestaurantPictureViewerActivity = 2131100451;
    public static final int SearchActivity = 2131100452;
    public static final int SearchFilterActivity = 2131100453;
    public static final int SearchResultListActivity = 2131100454;
    public static final int SettingAboutActivity = 2131100455;
    public static final int SettingAccountCenterActivity = 2131100456;
    public static final int SettingActivity = 2131100457;
    public static final int SettingFeedBackActivity = 2131100458;
    public static final int SettingRegionChooseActivity = 2131100459;
    public static final int SplashActivity = 2131100460;
    public static final int SystemMessageListActivity = 2131100461;
    public static final int UserCheckInActivity = 2131100462;
    public static final int UserCollectListActivity = 2131100463;
    public static final int UserCommentListActivity = 2131100464;
    public static final int UserCouponListActivity = 2131100465;
    public static final int UserDetailEntryLazyFragment = 2131100466;
    public static final int UserFeedsActivity = 2131100467;
    public static final int UserMessageListActivity = 2131100468;
    public static final int UserPhotoListActivity = 2131100469;
    public static final int UserPictureViewerActivity = 2131100470;
    public static final int UserProfileEditorNickActivity = 2131100471;
    public static final int UserReviewViewerActivity = 2131100472;
    public static final int WXEntryActivity = 2131100473;
    public static final int WebActivity = 2131100474;
    /**
     * app_name, at 2131100475, starts a lowercase run right after WebActivity (2131100474). This
     * again follows the uppercase-before-lowercase order.
     */
    public static final int app_name = 2131100475;
    public static final int app_scheme = 2131100476;
    /**
     * Like month_name_format further down, this is an id for a format string, not a pattern
     * object. The pattern text must be looked up first and then handed to whatever formatter the
     * caller uses.
     */
    public static final int day_name_format = 2131100477;
    public static final int define_roundedimageview = 2131100478;
    public static final int discard = 2131100479;
    public static final int dontShow = 2131100480;
    /**
     * This holds the resource id 2131100481, not the identifier text. Code that needs the text
     * must resolve it with a string lookup, because using the int directly supplies the number
     * instead.
     */
    public static final int facebook_app_id = 2131100481;
    public static final int invalid_date = 2131100482;
    /**
     * The nine library_roundedimageview_ ids run from 2131100483 to 2131100491 and are read by
     * name like any other entry; nothing in this class links them to code.
     */
    public static final int library_roundedimageview_author = 2131100483;
    public static final int library_roundedimageview_authorWebsite = 2131100484;
    /**
     * Even a yes/no-sounding name such as this resolves to text, not a boolean. Turning the
     * looked-up string into a flag is up to the caller.
     */
    public static final int library_roundedimageview_isOpenSource = 2131100485;
    public static final int library_roundedimageview_libraryDescription = 2131100486;
    public static final int library_roundedimageview_libraryName = 2131100487;
    public static final int library_roundedimageview_libraryVersion = 2131100488;
    public static final int library_roundedimageview_libraryWebsite = 2131100489;
    public static final int library_roundedimageview_licenseId = 2131100490;
    public static final int library_roundedimageview_repositoryLink = 2131100491;
    /**
     * This is one of several distinct loading ids, alongside com_facebook_loading (2131099659),
     * uilib_pullrefresh_loading (2131099702), str_common_loading (2131099762), str_party_loading
     * (2131100017) and str_tips_loading (2131100285). Swapping one for another compiles fine but
     * shows different text.
     */
    public static final int loading = 2131100492;
    public static final int month_name_format = 2131100493;
    public static final int newTag = 2131100494;
    public static final int others = 2131100495;
    /**
     * str_error_toolkit_404 and str_evr_custom_protocol take the last two numbers, 2131100496 and
     * 2131100497, even though by name they would sit among the str_ entries above. The number
     * follows position in this listing, not the name.
     */
    public static final int str_error_toolkit_404 = 2131100496;
    public static final int str_evr_custom_protocol = 2131100497;


    //Messages:
    public static final int messenger_send_button_text = 2131099695;

    //UI LIB:
    public static final int uilib_blank = 2131099696;
    /**
     * The uilib_ ids fill 2131099696 to 2131099712, part of the gap between the commented opening
     * blocks and blogger_detail_list_title. They are numerically lower than every str_ entry even
     * though they are declared after them.
     */
    public static final int uilib_pullrefresh_haveNoData_format = 2131099697;
    public static final int uilib_pullrefresh_lastUpdateTime_format = 2131099698;
    public static final int uilib_pullrefresh_loadComplete = 2131099699;
    public static final int uilib_pullrefresh_loadFail = 2131099700;
    public static final int uilib_pullrefresh_loadMore = 2131099701;
    public static final int uilib_pullrefresh_loading = 2131099702;
    /**
     * The three pull-to-refresh texts are separate ids (2131099703 to 2131099705) listed by name.
     * The view using them has to name each field for the state it shows.
     */
    public static final int uilib_pullrefresh_pullDownToRefresh = 2131099703;
    public static final int uilib_pullrefresh_refreshing = 2131099704;
    public static final int uilib_pullrefresh_releaseToRefresh = 2131099705;
    public static final int uilib_remove = 2131099706;
    /**
     * The staggered-list footer has two hint ids here, normal and ready (2131099707, 2131099708).
     * The header has three, adding loading (2131099709 to 2131099711), plus the last-time text at
     * 2131099712.
     */
    public static final int uilib_staggeredlistview_footer_hint_normal = 2131099707;
    public static final int uilib_staggeredlistview_footer_hint_ready = 2131099708;
    public static final int uilib_staggeredlistview_header_hint_loading = 2131099709;
    public static final int uilib_staggeredlistview_header_hint_normal = 2131099710;
    public static final int uilib_staggeredlistview_header_hint_ready = 2131099711;
    public static final int uilib_staggeredlistview_header_last_time = 2131099712;

    /**
     * This field takes 2131099713, one below blogger_detail_list_title (2131099714), and closes
     * the gap that the later-declared blocks fill. With it, every number from 2131099648 to
     * 2131100497 belongs to exactly one field.
     */
    public static final int wallet_buy_button_place_holder = 2131099713;
}
