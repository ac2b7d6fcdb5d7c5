package com.tencent.ibg.ipick.util;

import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.common.UrlUtil;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers for the web pages (request parameters, user agent, trusted host, policy page URLs) and
 * for the plain share texts. The policy page paths under the web domain are this class's own; the
 * tree names no other.
 */
public class WebUtils {

    /**
     * Adds the chosen city and language, the same values app requests send as "city" and
     * "language". An empty url gives null.
     */
    public static String addRequestParams(String url) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("city", LocaleUtils.getSavedCityId());
        params.put("language", LocaleUtils.getCurrentLocaleTag());
        return UrlUtil.addQueryParams(url, params);
    }

    /**
     * e.g. "Mozilla/5.0 (...) ipick/1.2.0": the app id and version let pages tell the app apart.
     */
    public static String appendUserAgent(String userAgent) {
        return String.format("%s %s/%s", userAgent, AppConfig.getAppId(),
                DeviceInfo.getAppVersion(ApplicationHolder.getApplication()));
    }

    /**
     * True when the url's host is the web domain's host or a subdomain of it.
     */
    public static boolean isTrustedHost(String url) {
        String host = UrlUtil.getHost(url);
        String trustedHost = UrlUtil.getHost(ProtocolConfigLoader.getWebDomain());
        if (StringUtil.isEmpty(host) || StringUtil.isEmpty(trustedHost)) {
            return false;
        }
        return host.equals(trustedHost) || host.endsWith("." + trustedHost);
    }

    protected static String getPolicyUrl(String page) {
        return ProtocolConfigLoader.getWebDomain() + "/policy/" + page;
    }

    public static String getPolicyIndexUrl() {
        return getPolicyUrl("index.html");
    }

    public static String getPrivacyPolicyUrl() {
        return getPolicyUrl("privacy.html");
    }

    public static String getTermsOfServiceUrl() {
        return getPolicyUrl("service.html");
    }

    public static String getAupUrl() {
        return getPolicyUrl("aup.html");
    }

    /**
     * Party time (as the party detail shows it), then the restaurant name and address when known.
     */
    public static String formatPartyInvite(PartyDetail party) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date(party.getmEventTime() * 1000L);
        sb.append(DateUtil.format(date, LocaleUtils.getString(R.string.date_format_hour)));
        RestaurantSummary restaurant = party.getmRestaurantSummary();
        if (restaurant != null) {
            sb.append("\n").append(restaurant.getmName());
            if (!StringUtil.isEmpty(restaurant.getmLocation())) {
                sb.append("\n").append(restaurant.getmLocation());
            }
        }
        return sb.toString();
    }

    /**
     * Name, address and phone, each ending its line (a shared link follows); empty ones are left out.
     */
    public static String formatRestaurantInfo(RestaurantSummary restaurant) {
        StringBuilder sb = new StringBuilder(formatShareTitle(restaurant.getmName()));
        if (!StringUtil.isEmpty(restaurant.getmLocation())) {
            sb.append(formatLine(restaurant.getmLocation()));
        }
        if (!StringUtil.isEmpty(restaurant.getmPhone())) {
            sb.append(formatLine(restaurant.getmPhone()));
        }
        return sb.toString();
    }

    public static String formatSharePrefix(String title, String description) {
        return orEmpty(title) + ": " + orEmpty(description);
    }

    public static String formatTextBlock(String title, String description) {
        return formatLine(title) + formatLine(description);
    }

    public static String formatLine(String text) {
        return orEmpty(text) + "\n";
    }

    /**
     * The title on its own line; null gives an empty one.
     */
    public static String formatShareTitle(String title) {
        return formatLine(title);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
