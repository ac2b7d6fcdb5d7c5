/*
 * Holds six named int identifiers as compile-time constants, one apart in alphabetical order from
 * 2131492864 to 2131492869; callers keep these inlined literals until they are rebuilt.
 */
package com.tencent.ibg.ipick;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131492864;
    public static final int default_title_indicator_footer_indicator_style = 2131492865;
    public static final int default_title_indicator_line_position = 2131492866;
    public static final int default_underline_indicator_fade_delay = 2131492867;
    public static final int default_underline_indicator_fade_length = 2131492868;
    public static final int google_play_services_version = 2131492869;
}
