/*
 * Lazily created shared holder for a string-to-string parameter map; this class never assigns
 * params, so getParams returns whatever the field holds.
 */
package com.tencent.ibg.commonlogic.protocol;

import java.util.Map;

public class ProtocolSettings {
    protected static ProtocolSettings instance = null;

    public static ProtocolSettings getInstance() {
        if (instance == null) {
            instance = new ProtocolSettings();
        }

        return instance;
    }

    protected Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

}
