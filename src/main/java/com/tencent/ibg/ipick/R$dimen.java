/*
 * Gives each dimension name a fixed int identifier through public static final int fields, with no
 * methods, no mutable state and no required call order. Because every initializer is a literal,
 * each field is a compile-time constant that javac inlines into reading classes, so a changed
 * value takes effect in them only after they are recompiled. The values run from 2131165184 to
 * 2131165435 and fall into four runs, each ordered alphabetically by name and each one apart:
 * 2131165184 to 2131165335, 2131165336 to 2131165343, 2131165344 to 2131165356 and 2131165357 to
 * 2131165435.
 */
package com.tencent.ibg.ipick;

/**
 * Declared final so it cannot be extended. Every field is static, so the compiler-supplied public
 * no-argument constructor is never needed to reach a value.
 */
public final class R$dimen {
    /**
     * activity_horizontal_margin opens the fourth run at 2131165357 even though it is declared
     * first. The values do not follow declaration order, so a field's position in this file says
     * nothing about its number.
     */
    public static final int activity_horizontal_margin = 2131165357;
    public static final int activity_vertical_margin = 2131165358;
    /**
     * advance_item_height, at 2131165344, opens the third run. That run continues through the
     * freqarea_ names, navigation_bar_height, search_bottom_more_width, sort_filter_textsize and
     * the textsize_ names to textsize_36 at 2131165356.
     */
    public static final int advance_item_height = 2131165344;
    /**
     * article_summary_rest_name_size holds 2131165184, the lowest value in the class, and opens
     * the first run, which dimen_0a continues at 2131165185.
     */
    public static final int article_summary_rest_name_size = 2131165184;
    public static final int bottom_tools_height = 2131165359;
    public static final int calendar_day_headers_paddingbottom = 2131165360;
    public static final int calendar_month_title_bottommargin = 2131165361;
    public static final int calendar_month_topmargin = 2131165362;
    public static final int calendar_text_medium = 2131165363;
    public static final int calendar_text_small = 2131165364;
    /**
     * The com_facebook_ names take 2131165365 through 2131165383, one value each, from
     * likeboxcountview_border_radius to tooltip_horizontal_padding.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131165365;
    public static final int com_facebook_likeboxcountview_border_width = 2131165366;
    public static final int com_facebook_likeboxcountview_caret_height = 2131165367;
    public static final int com_facebook_likeboxcountview_caret_width = 2131165368;
    public static final int com_facebook_likeboxcountview_text_padding = 2131165369;
    public static final int com_facebook_likeboxcountview_text_size = 2131165370;
    public static final int com_facebook_likeview_edge_padding = 2131165371;
    public static final int com_facebook_likeview_internal_padding = 2131165372;
    public static final int com_facebook_likeview_text_size = 2131165373;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131165374;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131165375;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131165376;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131165377;
    public static final int com_facebook_share_button_padding_bottom = 2131165378;
    public static final int com_facebook_share_button_padding_left = 2131165379;
    public static final int com_facebook_share_button_padding_right = 2131165380;
    public static final int com_facebook_share_button_padding_top = 2131165381;
    public static final int com_facebook_share_button_text_size = 2131165382;
    public static final int com_facebook_tooltip_horizontal_padding = 2131165383;
    /**
     * The default_ indicator names follow at 2131165384 through 2131165396, so
     * default_circle_indicator_radius is exactly one above
     * com_facebook_tooltip_horizontal_padding.
     */
    public static final int default_circle_indicator_radius = 2131165384;
    public static final int default_circle_indicator_stroke_width = 2131165385;
    public static final int default_line_indicator_gap_width = 2131165386;
    public static final int default_line_indicator_line_width = 2131165387;
    public static final int default_line_indicator_stroke_width = 2131165388;
    public static final int default_title_indicator_clip_padding = 2131165389;
    public static final int default_title_indicator_footer_indicator_height = 2131165390;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165391;
    public static final int default_title_indicator_footer_line_height = 2131165392;
    public static final int default_title_indicator_footer_padding = 2131165393;
    public static final int default_title_indicator_text_size = 2131165394;
    public static final int default_title_indicator_title_padding = 2131165395;
    public static final int default_title_indicator_top_padding = 2131165396;
    /**
     * The 151 names dimen_0a through dimen_150a fill 2131165185 to 2131165335. They are ordered by
     * comparing the names as text rather than by the number inside them, so adding one to the id
     * of one dimen_ name does not in general give the id of the next number.
     */
    public static final int dimen_0a = 2131165185;
    /**
     * dimen_100a at 2131165186 follows dimen_0a directly because the character 1 sorts after 0,
     * and as text 100a sorts before 10a. dimen_101a to dimen_109a then take 2131165187 to
     * 2131165195.
     */
    public static final int dimen_100a = 2131165186;
    public static final int dimen_101a = 2131165187;
    public static final int dimen_102a = 2131165188;
    public static final int dimen_103a = 2131165189;
    public static final int dimen_104a = 2131165190;
    public static final int dimen_105a = 2131165191;
    public static final int dimen_106a = 2131165192;
    public static final int dimen_107a = 2131165193;
    public static final int dimen_108a = 2131165194;
    public static final int dimen_109a = 2131165195;
    /**
     * dimen_10a lands at 2131165196, after all of dimen_100a to dimen_109a, because the a in 10a
     * sorts after any digit. The same pattern places dimen_11a at 2131165207, after dimen_119a at
     * 2131165206.
     */
    public static final int dimen_10a = 2131165196;
    public static final int dimen_110a = 2131165197;
    public static final int dimen_111a = 2131165198;
    public static final int dimen_112a = 2131165199;
    public static final int dimen_113a = 2131165200;
    public static final int dimen_114a = 2131165201;
    public static final int dimen_115a = 2131165202;
    public static final int dimen_116a = 2131165203;
    public static final int dimen_117a = 2131165204;
    public static final int dimen_118a = 2131165205;
    public static final int dimen_119a = 2131165206;
    public static final int dimen_11a = 2131165207;
    public static final int dimen_120a = 2131165208;
    public static final int dimen_121a = 2131165209;
    public static final int dimen_122a = 2131165210;
    public static final int dimen_123a = 2131165211;
    public static final int dimen_124a = 2131165212;
    public static final int dimen_125a = 2131165213;
    public static final int dimen_126a = 2131165214;
    public static final int dimen_127a = 2131165215;
    public static final int dimen_128a = 2131165216;
    public static final int dimen_129a = 2131165217;
    public static final int dimen_12a = 2131165218;
    public static final int dimen_130a = 2131165219;
    public static final int dimen_131a = 2131165220;
    public static final int dimen_132a = 2131165221;
    public static final int dimen_133a = 2131165222;
    public static final int dimen_134a = 2131165223;
    public static final int dimen_135a = 2131165224;
    public static final int dimen_136a = 2131165225;
    public static final int dimen_137a = 2131165226;
    public static final int dimen_138a = 2131165227;
    public static final int dimen_139a = 2131165228;
    public static final int dimen_13a = 2131165229;
    public static final int dimen_140a = 2131165230;
    public static final int dimen_141a = 2131165231;
    public static final int dimen_142a = 2131165232;
    public static final int dimen_143a = 2131165233;
    public static final int dimen_144a = 2131165234;
    public static final int dimen_145a = 2131165235;
    public static final int dimen_146a = 2131165236;
    public static final int dimen_147a = 2131165237;
    public static final int dimen_148a = 2131165238;
    public static final int dimen_149a = 2131165239;
    public static final int dimen_14a = 2131165240;
    public static final int dimen_150a = 2131165241;
    public static final int dimen_15a = 2131165242;
    public static final int dimen_16a = 2131165243;
    public static final int dimen_17a = 2131165244;
    public static final int dimen_18a = 2131165245;
    public static final int dimen_19a = 2131165246;
    /**
     * dimen_1a holds 2131165247, one above dimen_19a at 2131165246, so dimen_1a and dimen_2a
     * (2131165258) are eleven apart rather than adjacent.
     */
    public static final int dimen_1a = 2131165247;
    public static final int dimen_20a = 2131165248;
    public static final int dimen_21a = 2131165249;
    public static final int dimen_22a = 2131165250;
    public static final int dimen_23a = 2131165251;
    public static final int dimen_24a = 2131165252;
    public static final int dimen_25a = 2131165253;
    public static final int dimen_26a = 2131165254;
    public static final int dimen_27a = 2131165255;
    public static final int dimen_28a = 2131165256;
    public static final int dimen_29a = 2131165257;
    /**
     * dimen_2a at 2131165258 is preceded in value by dimen_29a at 2131165257 and followed by
     * dimen_30a at 2131165259, the same text ordering seen for dimen_1a.
     */
    public static final int dimen_2a = 2131165258;
    public static final int dimen_30a = 2131165259;
    public static final int dimen_31a = 2131165260;
    public static final int dimen_32a = 2131165261;
    public static final int dimen_33a = 2131165262;
    public static final int dimen_34a = 2131165263;
    public static final int dimen_35a = 2131165264;
    public static final int dimen_36a = 2131165265;
    public static final int dimen_37a = 2131165266;
    public static final int dimen_38a = 2131165267;
    public static final int dimen_39a = 2131165268;
    public static final int dimen_3a = 2131165269;
    public static final int dimen_40a = 2131165270;
    public static final int dimen_41a = 2131165271;
    public static final int dimen_42a = 2131165272;
    public static final int dimen_43a = 2131165273;
    public static final int dimen_44a = 2131165274;
    public static final int dimen_45a = 2131165275;
    public static final int dimen_46a = 2131165276;
    public static final int dimen_47a = 2131165277;
    public static final int dimen_48a = 2131165278;
    public static final int dimen_49a = 2131165279;
    public static final int dimen_4a = 2131165280;
    public static final int dimen_50a = 2131165281;
    public static final int dimen_51a = 2131165282;
    public static final int dimen_52a = 2131165283;
    public static final int dimen_53a = 2131165284;
    public static final int dimen_54a = 2131165285;
    public static final int dimen_55a = 2131165286;
    public static final int dimen_56a = 2131165287;
    public static final int dimen_57a = 2131165288;
    public static final int dimen_58a = 2131165289;
    public static final int dimen_59a = 2131165290;
    public static final int dimen_5a = 2131165291;
    public static final int dimen_60a = 2131165292;
    public static final int dimen_61a = 2131165293;
    public static final int dimen_62a = 2131165294;
    public static final int dimen_63a = 2131165295;
    public static final int dimen_64a = 2131165296;
    public static final int dimen_65a = 2131165297;
    public static final int dimen_66a = 2131165298;
    public static final int dimen_67a = 2131165299;
    public static final int dimen_68a = 2131165300;
    public static final int dimen_69a = 2131165301;
    public static final int dimen_6a = 2131165302;
    public static final int dimen_70a = 2131165303;
    public static final int dimen_71a = 2131165304;
    public static final int dimen_72a = 2131165305;
    public static final int dimen_73a = 2131165306;
    public static final int dimen_74a = 2131165307;
    public static final int dimen_75a = 2131165308;
    public static final int dimen_76a = 2131165309;
    public static final int dimen_77a = 2131165310;
    public static final int dimen_78a = 2131165311;
    public static final int dimen_79a = 2131165312;
    public static final int dimen_7a = 2131165313;
    public static final int dimen_80a = 2131165314;
    public static final int dimen_81a = 2131165315;
    public static final int dimen_82a = 2131165316;
    public static final int dimen_83a = 2131165317;
    public static final int dimen_84a = 2131165318;
    public static final int dimen_85a = 2131165319;
    public static final int dimen_86a = 2131165320;
    public static final int dimen_87a = 2131165321;
    public static final int dimen_88a = 2131165322;
    public static final int dimen_89a = 2131165323;
    public static final int dimen_8a = 2131165324;
    public static final int dimen_90a = 2131165325;
    public static final int dimen_91a = 2131165326;
    public static final int dimen_92a = 2131165327;
    public static final int dimen_93a = 2131165328;
    public static final int dimen_94a = 2131165329;
    public static final int dimen_95a = 2131165330;
    public static final int dimen_96a = 2131165331;
    public static final int dimen_97a = 2131165332;
    public static final int dimen_98a = 2131165333;
    public static final int dimen_99a = 2131165334;
    /**
     * dimen_9a at 2131165335 closes the first run. The value 2131165336 belongs to
     * homepage_ipick_icon_margin_top, so nothing lies between the dimen_ block and the second run.
     */
    public static final int dimen_9a = 2131165335;
    /**
     * folder_cover_size takes 2131165397 in the fourth run, directly after
     * default_title_indicator_top_padding at 2131165396.
     */
    public static final int folder_cover_size = 2131165397;
    /**
     * The two freqarea_popou_dialog_ names sit at 2131165345 and 2131165346 in the third run. The
     * text_width entry comes first because t sorts before w.
     */
    public static final int freqarea_popou_dialog_text_width = 2131165345;
    public static final int freqarea_popou_dialog_width = 2131165346;
    public static final int guidance_circle_indicator_radius = 2131165398;
    /**
     * homepage_ipick_icon_margin_top opens the second run at 2131165336, which holds eight names
     * through viewer_max_nick_width at 2131165343.
     */
    public static final int homepage_ipick_icon_margin_top = 2131165336;
    public static final int image_corner_radius = 2131165399;
    public static final int image_grid_spacing = 2131165400;
    public static final int image_size = 2131165401;
    public static final int like_icon_size = 2131165337;
    /**
     * navi_item_height (2131165402), navigation_bar_height (2131165347) and
     * uilib_navigationbar_height (2131165431) are three separate constants with unrelated values,
     * so code reading one does not get the others.
     */
    public static final int navi_item_height = 2131165402;
    public static final int navigation_bar_height = 2131165347;
    public static final int navigationbar_max_width = 2131165338;
    public static final int party_content_text_size = 2131165403;
    public static final int party_title_text_size = 2131165404;
    public static final int party_title_text_width = 2131165405;
    public static final int rest_detail_head_view_height = 2131165406;
    public static final int search_bottom_more_width = 2131165348;
    public static final int search_tips_content_sub_text_size = 2131165407;
    public static final int search_tips_content_text_size = 2131165408;
    public static final int search_tips_icon_height = 2131165409;
    public static final int search_tips_icon_width = 2131165410;
    public static final int search_tips_result_text_size = 2131165411;
    public static final int share_option_action_height = 2131165339;
    public static final int share_platform_height = 2131165340;
    public static final int sort_filter_tab_height = 2131165412;
    public static final int sort_filter_textsize = 2131165349;
    public static final int space_size = 2131165413;
    /**
     * The single-letter suffixes B, L, M, S and T take 2131165414 to 2131165418, and the values
     * follow only the alphabetical order of those letters.
     */
    public static final int text_size_B = 2131165414;
    public static final int text_size_L = 2131165415;
    public static final int text_size_M = 2131165416;
    public static final int text_size_S = 2131165417;
    public static final int text_size_T = 2131165418;
    /**
     * text_size_hdpi_s_xhdpi_m and text_size_hdpi_t_xhdpi_s are not in the fourth run with
     * text_size_B to text_size_T. They hold 2131165341 and 2131165342 in the second run.
     */
    public static final int text_size_hdpi_s_xhdpi_m = 2131165341;
    public static final int text_size_hdpi_t_xhdpi_s = 2131165342;
    /**
     * The number in each textsize_ name is not its value: textsize_18 stores 2131165350. Although
     * the names step by 3 from 18 to 36, the values step by 1 up to 2131165356.
     */
    public static final int textsize_18 = 2131165350;
    public static final int textsize_21 = 2131165351;
    public static final int textsize_24 = 2131165352;
    public static final int textsize_27 = 2131165353;
    public static final int textsize_30 = 2131165354;
    public static final int textsize_33 = 2131165355;
    public static final int textsize_36 = 2131165356;
    /**
     * The uilib_ names take the last 17 values, 2131165419 to 2131165435, from
     * uilib_header_footer_left_right_padding up to uilib_space_21.
     */
    public static final int uilib_header_footer_left_right_padding = 2131165419;
    public static final int uilib_header_footer_top_bottom_padding = 2131165420;
    public static final int uilib_indicator_corner_radius = 2131165421;
    public static final int uilib_indicator_internal_padding = 2131165422;
    public static final int uilib_indicator_right_padding = 2131165423;
    public static final int uilib_navigationbar_button_clickable_width = 2131165424;
    public static final int uilib_navigationbar_button_long_width = 2131165425;
    public static final int uilib_navigationbar_button_margin = 2131165426;
    public static final int uilib_navigationbar_button_padding = 2131165427;
    public static final int uilib_navigationbar_button_size = 2131165428;
    public static final int uilib_navigationbar_button_type_icon_padding = 2131165429;
    public static final int uilib_navigationbar_button_type_icon_size = 2131165430;
    public static final int uilib_navigationbar_height = 2131165431;
    public static final int uilib_sectionlistview_indexer_width = 2131165432;
    /**
     * uilib_space_12, uilib_space_15 and uilib_space_21 hold 2131165433, 2131165434 and
     * 2131165435. As with textsize_, the digits in the names are unrelated to these numbers.
     */
    public static final int uilib_space_12 = 2131165433;
    public static final int uilib_space_15 = 2131165434;
    public static final int uilib_space_21 = 2131165435;
    /**
     * viewer_max_nick_width is declared last but belongs to the second run at 2131165343. The
     * highest value in the class is uilib_space_21 at 2131165435.
     */
    public static final int viewer_max_nick_width = 2131165343;
}
