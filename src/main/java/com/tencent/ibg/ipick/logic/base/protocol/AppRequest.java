/*
 * Base class for the app's server requests. Construction sets POST as the method and fills a
 * shared parameter set through the BaseRequest add*Value methods: login, session, location, city,
 * language, locale, device id, platform, app version and network type. getUrl looks up the
 * endpoint by request name in ProtocolRegistry and prefixes the configured host. For GET it also
 * appends the collected parameters as a query string. The list subclasses add their own fields
 * after super() returns.
 */
package com.tencent.ibg.ipick.logic.base.protocol;

import android.location.Location;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.common.UrlUtil;
import com.tencent.ibg.commonlogic.config.ProtocolEntry;
import com.tencent.ibg.commonlogic.config.ProtocolRegistry;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.util.ChannelUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.NetworkUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.ipick.util.SettingsStore;

public abstract class AppRequest extends BaseRequest {
    /**
     * Sent as both latitude and longitude when no location is known. 360 lies outside every valid
     * latitude (±90) and longitude (±180), so it cannot be taken for a real position.
     */
    public static final double DEFAULT_LBS_VALUE = 360;

    protected static final String PARAM_SESSION = "session";

    protected static final String PARAM_LONGITUDE = "longitude";

    protected static final String PARAM_LATITUDE = "latitude";

    protected static final String PARAM_CITY = "city";

    protected static final String PARAM_OPEN_UDID = "openudid";

    // 客户端对应的语言
    protected static final String PARAM_LANGUAGE = "language";

    protected static final String PARAM_LOGIN_UID = "loginuid";

    protected static final String PARAM_PLATFORM = "platform";

    protected static final String PARAM_VERSION = "version";

    protected static final String PARAM_OS_VERSION = "osversion";

    protected static final String PARAM_DEVICE_MODEL = "devicemodel";

    protected static final String PARAM_OS_LANGUAGE = "os_langs";

    protected static final String PARAM_OS_COUNTRY = "os_country";

    protected static final String PARAM_SCREEN_WIDTH = "screenwidth";

    protected static final String PARAM_SCREEN_HEIGHT = "screenheight";

    protected static final String PARAM_LOCALE = "locale";

    protected static final String PARAM_PROMOTION_CHANNEL = "promotion_channel";

    protected static final String PARAM_NETWORK_TYPE = "network_type";

    /**
     * These defaults are read when the instance is created, before any constructor body runs. The
     * two-argument constructor may replace them, and addCommonParameter sends whatever value is
     * present at that moment.
     */
    protected String mRequestCity = LocaleUtils.getSavedCityId();
    protected String mRequestLanguage = LocaleUtils.getCurrentLocaleTag();

    /**
     * constructor 默认发送最新设置的城市
     */
    public AppRequest()
    {
        super();
        setmMethod("POST");
        addCommonParameter();
    }

    /**
     * An empty city or language keeps the saved default; for example, a subclass passing ("",
     * "en") sends the saved city with language "en". The assignments must come before
     * addCommonParameter, or the defaults would be sent instead.
     */
    public AppRequest(final String city, final String language)
    {
        super();
        setmMethod("POST");
        if (!StringUtil.isEmpty(city))
        {
            mRequestCity = city;
        }
        if (!StringUtil.isEmpty(language))
        {
            mRequestLanguage = language;
        }
        addCommonParameter();

    }

    @Override
    protected String requestName() {
        // Simple name of the concrete subclass; for example, a subclass named FooRequest reports
        // "FooRequest".
        return this.getClass().getSimpleName();
    }

    /**
     * @return the mRequestLanguage
     */
    public String getmRequestLanguage() {
        return mRequestLanguage;
    }

    /**
     * @return the mRequestCity
     */
    public String getmRequestCity() {
        return mRequestCity;
    }

    /**
     * 添加公共参数
     */
    protected void addCommonParameter() {

        // Each of these is sent only when non-empty; an empty account id or session leaves its key
        // out rather than sending it blank.
        String accountUserId = SettingsStore.getAccountUserId(null);
        String session = SettingsStore.getAccountSession(null);

        // 填充loginuid和session
        if (!StringUtil.isEmpty(accountUserId)) {
            addStringValue(PARAM_LOGIN_UID, accountUserId);
        }
        if (!StringUtil.isEmpty(session)) {
            addStringValue(PARAM_SESSION, session);
        }

        // Starts from the sentinel so that a null best location yields 360/360 rather than 0/0,
        // which is a real coordinate.
        double lat = DEFAULT_LBS_VALUE;
        double lon = DEFAULT_LBS_VALUE;
        Location location = LocationUtil.getBestLocation();
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }

        addDoubleValue(PARAM_LATITUDE, lat);
        addDoubleValue(PARAM_LONGITUDE, lon);
        addStringValue(PARAM_CITY, mRequestCity);
        addStringValue(PARAM_LANGUAGE, mRequestLanguage);
        addStringValue(PARAM_LOCALE, LocaleUtils.getRegionCode());
        addStringValue(PARAM_OPEN_UDID, DeviceInfo.getDeviceUniqueId(ApplicationHolder.getApplication()));
        addStringValue(PARAM_PLATFORM, "android");
        addStringValue(PARAM_VERSION, DeviceInfo.getAppVersion(ApplicationHolder.getApplication()));

        // Network type is captured at construction, so a request built on wifi and sent later
        // still reports "wifi".
        addStringValue(PARAM_NETWORK_TYPE, getNetworkType());

    }

    /**
     * 添加设备相关参数
     */
    protected void addExtraParameter() {
        // Device, OS, screen and channel values are not part of the common set; a request carries
        // them only when this method is called.
        addStringValue(PARAM_DEVICE_MODEL, DeviceInfo.getDeviceModel());
        addStringValue(PARAM_OS_VERSION, DeviceInfo.getOsVersion());
        addStringValue(PARAM_OS_LANGUAGE, DeviceInfo.getLanguage());
        addStringValue(PARAM_OS_COUNTRY, DeviceInfo.getCountry());
        addIntValue(PARAM_SCREEN_WIDTH, DeviceInfo.getScreenWidth(ApplicationHolder.getApplication()));
        addIntValue(PARAM_SCREEN_HEIGHT,  DeviceInfo.getScreenHeight(ApplicationHolder.getApplication()));
        addStringValue(PARAM_PROMOTION_CHANNEL, ChannelUtil.getChannel());
    }

    @Override
    public String getUrl() {
        // If no protocol is registered for this request name, the URL is null, and callers must
        // handle that.
        ProtocolEntry pEntry = ProtocolRegistry.getProtocol(getmRequestName());
        if (pEntry == null) {
            return null;
        }
        String url = ProtocolConfigLoader.getProtocolHost() + pEntry.getUrl();

        // Both constructors set POST, so parameters stay out of the URL unless the method has been
        // switched to GET.
        if ("GET".equalsIgnoreCase(getmMethod())) {
            // GET方法要使用URL参数
            url = UrlUtil.addQueryParams(url, mDataDict);
        }

        return url;
    }


    public String getNetworkType(){
        String type = "unknown";

        // Maps the generation code to a label: 0 none, 1 wifi, 2/3/4 as 2G/3G/4G. Code 100 and any
        // other code give "unknown"; for example, 5 returns "unknown".
        switch(NetworkUtils.getNetworkGeneration()){
            case 1:
                type = "wifi";
                break;
            case 0:
                type = "none";
                break;
            case 3:
                type = "3G";
                break;
            case 4:
                type = "4G";
                break;
            case 2:
                type = "2G";
                break;
            case 100:
                type = "unknown";
                break;
            default:
                type = "unknown";
                break;
        }
        return type;
    }
}
