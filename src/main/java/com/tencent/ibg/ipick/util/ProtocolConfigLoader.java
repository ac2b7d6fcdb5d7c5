package com.tencent.ibg.ipick.util;

import android.content.Context;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.commonlogic.config.ProtocolUrlConfig;
import com.tencent.ibg.foundation.config.XmlConfigReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The protocol host and web domain in use (from ProtocolUrlConfig), the name of the protocol config
 * in use (from AppConfig), setters that override them for this process, and the list of
 * environments in the assets folder config/protocol.
 */
public class ProtocolConfigLoader extends XmlConfigReader {

    protected static final String PROTOCOL_CONFIG_DIR = "config/protocol";

    protected static String protocolName = null;

    public static String getProtocolHost() {
        return ProtocolUrlConfig.getProtocolHost();
    }

    public static String getWebDomain() {
        return ProtocolUrlConfig.getUrlDomain();
    }

    public static String getProtocolName() {
        return protocolName != null ? protocolName : AppConfig.getProtocolConfigName();
    }

    /**
     * The value cache is shared by node name, so ProtocolUrlConfig reads the new value too.
     */
    public static void setProtocolHost(String host) {
        setValue(PROTOCOL_CONFIG_DIR, "protocol_host", host);
    }

    public static void setUrlDomain(String domain) {
        setValue(PROTOCOL_CONFIG_DIR, "url_domain", domain);
    }

    public static void setProtocolName(String name) {
        protocolName = name;
    }

    /**
     * One entry per environment file in config/protocol (a file with a protocol_host), named after
     * the file. The list is modifiable.
     */
    public static List<ProtocolEnvInfo> loadProtocolConfigs(Context context) {
        List<ProtocolEnvInfo> result = new ArrayList<ProtocolEnvInfo>();
        String[] files = null;
        try {
            files = context.getAssets().list(PROTOCOL_CONFIG_DIR);
        } catch (IOException e) {
            Logger.error("ProtocolConfigLoader", "failed to list " + PROTOCOL_CONFIG_DIR, e);
        }
        if (files != null) {
            for (String file : files) {
                // Read from the file itself: the shared value cache would give the values in use.
                String path = PROTOCOL_CONFIG_DIR + "/" + file;
                String host = getNodeText(path, "protocol_host");
                if (host != null) {
                    result.add(new ProtocolEnvInfo(file, host, getNodeText(path, "url_domain")));
                }
            }
        }
        return result;
    }
}
