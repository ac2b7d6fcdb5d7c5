/*
 * Reads the protocol host, URL domain and cookie domain from a file under config/protocol/ named
 * by AppConfig. Its static block builds that path, which runs AppConfig's own static init first,
 * and then reads each value once.
 */
package com.tencent.ibg.commonlogic.config;

import com.tencent.ibg.foundation.config.XmlConfigReader;

public class ProtocolUrlConfig  extends XmlConfigReader {
    static String protocolConfigPath = null;

    static {
        // A configured name of "x.xml" gives "config/protocol/x.xml".
        protocolConfigPath = String.format("config/protocol/%s", AppConfig.getProtocolConfigName());

        // The results are dropped; these calls only read each value as the class loads.
        getProtocolHost();
        getUrlDomain();
        getCookieDomain();
    }

    public static String getUrlDomain() {
        return getConfigValue("url_domain");
    }

    public static String getCookieDomain() {
        return getConfigValue("cookie_domain");
    }

    public static String getProtocolHost() {
        return getConfigValue("protocol_host");
    }

    public static String getConfigValue(String name) {
        return getValue(protocolConfigPath, name);
    }
}
