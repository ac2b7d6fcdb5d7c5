/*
 * Loads every "protocol" element of config/protocol/ProtocolInfo.xml into a map keyed by name,
 * then serves lookups from that map. The map is built on the first call to getProtocols or
 * getProtocol and kept for the rest of the run.
 */
package com.tencent.ibg.commonlogic.config;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.config.XmlConfigReader;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 协议注册表，统一管理协议相关配置
 * 
 */
public class ProtocolRegistry {

    ///所有请求的协议列表
    static Map<String, ProtocolEntry> protocols = null;

    /**
     * 获取所有协议列表
     */
    private static Map<String, ProtocolEntry> loadProtocols() {
        // If the document cannot be loaded, this empty map is returned and cached, so the file is
        // not read again.
        Map<String, ProtocolEntry> protocols = new HashMap<String, ProtocolEntry>();

        Document document = XmlConfigReader.loadDocument("config/protocol/ProtocolInfo.xml");
        if(document != null) {
            NodeList nodeList = document.getElementsByTagName("protocol");

            Logger.debug("tag", "nodelistlength = " + nodeList.getLength());
            for(int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);

                // Each protocol element is expected to carry name, response and url attributes.
                String name  = node.getAttributes().getNamedItem("name").getNodeValue();
                String response  = node.getAttributes().getNamedItem("response").getNodeValue();
                String url  = node.getAttributes().getNamedItem("url").getNodeValue();

                ProtocolEntry protocol = new ProtocolEntry(name, url, response);
                // When two elements share a name, the later one replaces the earlier one.
                protocols.put(name, protocol);
            }
        }

        return protocols;
    }

    /**
     * 获取所有协议
     */
    public static Map<String, ProtocolEntry> getProtocols() {
        if(protocols == null) {
            protocols = loadProtocols();
        }
        return protocols;
    }

    /**
     * 获取单个协议
     */
    public static ProtocolEntry getProtocol(String protocolId) {
        // An unknown id gives null.
        return getProtocols().get(protocolId);
    }
}
