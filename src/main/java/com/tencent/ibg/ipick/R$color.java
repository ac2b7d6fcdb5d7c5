/*
 * Gives each color name a fixed int identifier through public static final int fields, with no
 * methods, no mutable state and no call order to respect. Each initializer is a literal, so every
 * field is a compile-time constant: javac copies the number into any class that reads it, and a
 * changed value here reaches those classes only after they are recompiled too. Values run from
 * 2131361792 to 2131361953 in two alphabetical runs: a main run of 145 names, and a block of 17
 * whose names are interleaved among them. Nothing assigns values automatically, so a new name
 * needs a number chosen by hand that no other field uses.
 */
package com.tencent.ibg.ipick;

/**
 * Being final, the class cannot be extended. With no declared constructor the compiler adds a
 * public no-argument one, although every member is static and is reached through the class name
 * without any instance.
 */
public final class R$color {
    /**
     * black, at 2131361792, is the lowest value here and opens the main run, which climbs in
     * alphabetical order of name up to white_smoke at 2131361936.
     */
    public static final int black = 2131361792;
    /**
     * Digits in a name are only part of the identifier: black_222222 stores 2131361793, not a
     * color, and black_60 stores 2131361794, not a percentage, so nothing can be computed from the
     * suffix.
     */
    public static final int black_222222 = 2131361793;
    public static final int black_60 = 2131361794;
    public static final int black_606060 = 2131361795;
    public static final int black_80 = 2131361796;
    public static final int black_80_222222 = 2131361797;
    public static final int black_90 = 2131361798;
    public static final int black_alpha_50 = 2131361799;
    public static final int black_alpha_80 = 2131361800;
    public static final int black_alpha_90 = 2131361801;
    public static final int black_overlay = 2131361802;
    public static final int blue = 2131361803;
    public static final int brown_70 = 2131361804;
    public static final int calendar_active_month_bg = 2131361805;
    public static final int calendar_bg = 2131361806;
    public static final int calendar_divider = 2131361807;
    public static final int calendar_highlighted_day_bg = 2131361808;
    public static final int calendar_inactive_month_bg = 2131361809;
    public static final int calendar_selected_day_bg = 2131361810;
    public static final int calendar_selected_range_bg = 2131361811;
    public static final int calendar_text_active = 2131361812;
    public static final int calendar_text_inactive = 2131361813;
    public static final int calendar_text_selected = 2131361814;
    /**
     * calendar_text_selector takes 2131361938 from the upper block of 2131361937 to 2131361953,
     * which is why calendar_text_selected (2131361814) and calendar_text_unselectable (2131361815)
     * stay one apart around it.
     */
    public static final int calendar_text_selector = 2131361938;
    public static final int calendar_text_unselectable = 2131361815;
    public static final int clear = 2131361816;
    public static final int color_007722 = 2131361817;
    public static final int color_00c15e = 2131361818;
    public static final int color_444444 = 2131361819;
    public static final int color_7e7e7e = 2131361820;
    public static final int color_9c000000 = 2131361821;
    public static final int color_b0b0b0 = 2131361822;
    public static final int color_bfbfbf = 2131361823;
    public static final int color_d0d0d0 = 2131361824;
    public static final int color_dfdfdf = 2131361825;
    public static final int color_e5f4f4f4 = 2131361826;
    public static final int color_e8e8e8 = 2131361827;
    public static final int color_efefef = 2131361828;
    public static final int color_f0f0f0 = 2131361829;
    public static final int color_f4f4f4 = 2131361830;
    /**
     * color_text_sort_selector, at 2131361939, likewise comes from the upper block, so
     * color_f4f4f4 (2131361830) and com_facebook_blue (2131361831) on either side remain
     * consecutive.
     */
    public static final int color_text_sort_selector = 2131361939;
    public static final int com_facebook_blue = 2131361831;
    public static final int com_facebook_button_background_color = 2131361832;
    public static final int com_facebook_button_background_color_disabled = 2131361833;
    public static final int com_facebook_button_background_color_pressed = 2131361834;
    public static final int com_facebook_button_like_background_color_selected = 2131361835;
    public static final int com_facebook_button_login_silver_background_color = 2131361836;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131361837;
    public static final int com_facebook_button_send_background_color = 2131361838;
    public static final int com_facebook_button_send_background_color_pressed = 2131361839;
    public static final int com_facebook_likeboxcountview_border_color = 2131361840;
    public static final int com_facebook_likeboxcountview_text_color = 2131361841;
    public static final int com_facebook_likeview_text_color = 2131361842;
    public static final int com_facebook_share_button_text_color = 2131361843;
    public static final int common_action_bar_splitter = 2131361844;
    public static final int common_signin_btn_dark_text_default = 2131361845;
    public static final int common_signin_btn_dark_text_disabled = 2131361846;
    public static final int common_signin_btn_dark_text_focused = 2131361847;
    public static final int common_signin_btn_dark_text_pressed = 2131361848;
    public static final int common_signin_btn_default_background = 2131361849;
    public static final int common_signin_btn_light_text_default = 2131361850;
    public static final int common_signin_btn_light_text_disabled = 2131361851;
    public static final int common_signin_btn_light_text_focused = 2131361852;
    public static final int common_signin_btn_light_text_pressed = 2131361853;
    /**
     * The two entries common_signin_btn_text_dark and common_signin_btn_text_light jump to
     * 2131361940 and 2131361941. The surrounding common_signin_btn_ names stay in the main run at
     * 2131361845 to 2131361853.
     */
    public static final int common_signin_btn_text_dark = 2131361940;
    public static final int common_signin_btn_text_light = 2131361941;
    public static final int default_circle_indicator_fill_color = 2131361854;
    public static final int default_circle_indicator_page_color = 2131361855;
    public static final int default_circle_indicator_stroke_color = 2131361856;
    public static final int default_line_indicator_selected_color = 2131361857;
    public static final int default_line_indicator_unselected_color = 2131361858;
    public static final int default_title_indicator_footer_color = 2131361859;
    public static final int default_title_indicator_selected_color = 2131361860;
    public static final int default_title_indicator_text_color = 2131361861;
    public static final int default_underline_indicator_selected_color = 2131361862;
    public static final int gray = 2131361863;
    public static final int gray_bg_light = 2131361864;
    public static final int gray_dark = 2131361865;
    public static final int gray_light = 2131361866;
    public static final int green = 2131361867;
    public static final int green_light = 2131361868;
    /**
     * multi_chosen_folder_color (2131361942), multi_chosen_text_color (2131361943) and
     * navi_right_btn_text_color (2131361944) all come from the upper block, so green_light at
     * 2131361868 is followed in value by orange at 2131361869.
     */
    public static final int multi_chosen_folder_color = 2131361942;
    public static final int multi_chosen_text_color = 2131361943;
    public static final int navi_right_btn_text_color = 2131361944;
    public static final int orange = 2131361869;
    public static final int party_content_text_color = 2131361870;
    /**
     * party_detail_btn_invite_color and party_list_tab_text_color take 2131361945 and 2131361946.
     * Meanwhile party_content_text_color and party_title_text_color keep the consecutive main-run
     * values 2131361870 and 2131361871.
     */
    public static final int party_detail_btn_invite_color = 2131361945;
    public static final int party_list_tab_text_color = 2131361946;
    public static final int party_title_text_color = 2131361871;
    /**
     * price_radiobutto_text_selector, rest_detail_rating_text_selector and
     * scroll_tab_text_selector hold 2131361947 to 2131361949. This leaves red (2131361872) next to
     * search_tips_content_text_color (2131361873) in value.
     */
    public static final int price_radiobutto_text_selector = 2131361947;
    public static final int red = 2131361872;
    public static final int rest_detail_rating_text_selector = 2131361948;
    public static final int scroll_tab_text_selector = 2131361949;
    public static final int search_tips_content_text_color = 2131361873;
    public static final int search_tips_sub_content_text_color = 2131361874;
    /**
     * Each text_color_ base has an unsuffixed entry plus _t20, _t40, _t60 and _t80 variants on
     * five consecutive values, for example text_color_33 at 2131361875 through text_color_33_t80
     * at 2131361879. The white family adds _t90, so it spans six values, 2131361900 to 2131361905.
     */
    public static final int text_color_33 = 2131361875;
    public static final int text_color_33_t20 = 2131361876;
    public static final int text_color_33_t40 = 2131361877;
    public static final int text_color_33_t60 = 2131361878;
    public static final int text_color_33_t80 = 2131361879;
    public static final int text_color_66 = 2131361880;
    public static final int text_color_66_t20 = 2131361881;
    public static final int text_color_66_t40 = 2131361882;
    public static final int text_color_66_t60 = 2131361883;
    public static final int text_color_66_t80 = 2131361884;
    public static final int text_color_99 = 2131361885;
    public static final int text_color_99_t20 = 2131361886;
    public static final int text_color_99_t40 = 2131361887;
    public static final int text_color_99_t60 = 2131361888;
    public static final int text_color_99_t80 = 2131361889;
    public static final int text_color_b0 = 2131361890;
    public static final int text_color_b0_t20 = 2131361891;
    public static final int text_color_b0_t40 = 2131361892;
    public static final int text_color_b0_t60 = 2131361893;
    public static final int text_color_b0_t80 = 2131361894;
    public static final int text_color_green = 2131361895;
    public static final int text_color_green_t20 = 2131361896;
    public static final int text_color_green_t40 = 2131361897;
    public static final int text_color_green_t60 = 2131361898;
    public static final int text_color_green_t80 = 2131361899;
    public static final int text_color_white = 2131361900;
    public static final int text_color_white_t20 = 2131361901;
    public static final int text_color_white_t40 = 2131361902;
    public static final int text_color_white_t60 = 2131361903;
    public static final int text_color_white_t80 = 2131361904;
    public static final int text_color_white_t90 = 2131361905;
    /**
     * uilib_tabsview_tabs_textcolor_selector (2131361950) and vpi__dark_theme (2131361951) are the
     * next two upper-block values, so text_color_white_t90 at 2131361905 is followed in value by
     * vpi__background_holo_dark at 2131361906.
     */
    public static final int uilib_tabsview_tabs_textcolor_selector = 2131361950;
    public static final int vpi__background_holo_dark = 2131361906;
    public static final int vpi__background_holo_light = 2131361907;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131361908;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131361909;
    public static final int vpi__bright_foreground_holo_dark = 2131361910;
    public static final int vpi__bright_foreground_holo_light = 2131361911;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131361912;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131361913;
    public static final int vpi__dark_theme = 2131361951;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131361914;
    public static final int wallet_bright_foreground_holo_dark = 2131361915;
    public static final int wallet_bright_foreground_holo_light = 2131361916;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131361917;
    public static final int wallet_dim_foreground_holo_dark = 2131361918;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131361919;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131361920;
    public static final int wallet_highlighted_text_holo_dark = 2131361921;
    public static final int wallet_highlighted_text_holo_light = 2131361922;
    public static final int wallet_hint_foreground_holo_dark = 2131361923;
    public static final int wallet_hint_foreground_holo_light = 2131361924;
    public static final int wallet_holo_blue_light = 2131361925;
    public static final int wallet_link_text_light = 2131361926;
    /**
     * wallet_primary_text_holo_light and wallet_secondary_text_holo_dark hold 2131361952 and
     * 2131361953, the two highest values in the class.
     */
    public static final int wallet_primary_text_holo_light = 2131361952;
    public static final int wallet_secondary_text_holo_dark = 2131361953;
    public static final int white = 2131361927;
    public static final int white_60 = 2131361928;
    public static final int white_7 = 2131361929;
    public static final int white_80 = 2131361930;
    public static final int white_85 = 2131361931;
    public static final int white_90 = 2131361932;
    public static final int white_common = 2131361933;
    public static final int white_d2d2d2 = 2131361934;
    public static final int white_f1f1f1 = 2131361935;
    public static final int white_smoke = 2131361936;
    /**
     * advance_text_selector holds 2131361937, the lowest upper-block value. It is declared last
     * rather than ahead of black, where its name would sort, but declaration order has no effect
     * on the values, which are fixed by these literals.
     */
    public static final int advance_text_selector = 2131361937;
}
