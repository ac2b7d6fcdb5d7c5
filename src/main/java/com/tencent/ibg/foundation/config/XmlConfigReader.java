/*
 * Reads configuration values from XML files under the app's assets. getValue checks a static value
 * cache keyed by node name. On a miss it calls getNodeText, which gets a document from
 * loadDocument and takes the text of the first element with that tag. loadDocument parses the
 * asset with a DOM builder, reaching the assets through the Application from ApplicationHolder.
 * setValue lets subclasses seed or override cache entries, which getValue then returns without
 * reading any file.
 */
package com.tencent.ibg.foundation.config;

import android.app.Application;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.foundation.ApplicationHolder;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class XmlConfigReader {

    protected static Map<String, Document> documentCache = new HashMap<String, Document>();

    protected static Map<String, String> valueCache = new HashMap<String, String>();

    /**
     * 从缓存获得xml文档，缓存中没有时从assets读取
     */
    public static Document loadDocument(String path) {
        // A document held in documentCache for this path is returned directly; otherwise the asset
        // is parsed anew.
        Document doc = documentCache.get(path);
        if (doc == null) {
            doc = openDocument(path);
        }

        return doc;
    }

    private static Document openDocument(String path) {

        Document doc = null;

        DocumentBuilder builder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            Logger.error("XmlConfigReader", "ParserConfigurationException", e);
            // If no DOM builder can be created, null is returned and the assets are never opened.
            return doc;
        }
        Application app = ApplicationHolder.getApplication();
        if (app != null) {
            try {
                // path is relative to the assets folder, so "config/app.xml" opens
                // assets/config/app.xml. Any open or parse failure is logged and leaves doc null.
                doc = builder.parse(app.getResources().getAssets().open(path));
            } catch (FileNotFoundException e) {
                Logger.error("XmlConfigReader", String.format("readConfig exception of file not found: %s", path));
            } catch (Exception e) {
                Logger.error("XmlConfigReader", String.format("readConfig exception with configpath: %s", path), e);
            }
        }

        return doc;
    }

    /**
     * 取得配置字段
     */
    protected static String getValue(String configPath, String nodeName) {
        String key = toKey(configPath, nodeName);
        String value = null;
        // containsKey means a stored key is returned as is. Null values are never stored, so a
        // node that is missing is looked up again on every call.
        if (!valueCache.containsKey(key)) {
            value = getNodeText(configPath, nodeName);

            // 替换占位符
            value = StringUtil.replacePlaceholders(value, valueCache);

            if (value != null) {
                valueCache.put(key, value);
            }
        } else {
            value = valueCache.get(key);
        }

        return value;
    }

    /**
     * set config value
     */
    protected static void setValue(String configPath, String key, String value) {
        // configPath is not used; the entry is stored under key directly, which matches toKey
        // returning the bare node name.
        if (key == null || value == null) {
            return;
        }
        valueCache.put(key, value);
    }

    /**
     * 取得node值
     */
    protected static String getNodeText(String configPath, String nodeName) {

        String text = null;

        Document doc = loadDocument(configPath);
        if (doc == null) {
            Logger.error("XmlConfigReader", String.format("failed to load config file:%s, nodeName:%s",
                    configPath, nodeName));
            return text;
        }

        // Only the first matching element in document order is used. getTextContent joins the text
        // of all of its descendants.
        Node node = doc.getElementsByTagName(nodeName).item(0);
        if (node != null) {
            text = node.getTextContent();
        }

        return text;
    }

    protected static String toKey(String configPath, String nodeName) {
        // The key ignores configPath, so the same node name in two files shares one cache entry.
        return nodeName;
    }

}
