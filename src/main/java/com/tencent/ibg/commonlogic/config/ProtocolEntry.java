/*
 * Holds one protocol from the XML registry; name is the map key in ProtocolRegistry and has no
 * getter.
 */
package com.tencent.ibg.commonlogic.config;

/**
 * 协议配置实体类
 * 
 */
public class ProtocolEntry {

    public ProtocolEntry() {

    }

    String name;
    String url;
    String response;

    public ProtocolEntry(String name, String url, String response) {
        this.name = name;
        this.url = url;
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
