/*
 * At class initialization, derives the database file names from the app id, falling back to
 * "default" when the id is empty. It also reads the schema version, which ModuleDatabaseHelper
 * opens every database with, from config/database/Modules.xml.
 */
package com.tencent.ibg.commonlogic.database;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.foundation.config.XmlConfigReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatabaseConfig {

    protected static int configVersion = 1;
    public static String databaseName = null;
    public static String anonymousDatabaseName = null;

    static {
        String account = AppConfig.getAppId();
        if (StringUtil.isEmpty(account)) {
            account = "default";
        }
        // An app id "shop" gives "shop.db" and "shop_anonymous.db".
        databaseName = String.format("%s.db", account);
        anonymousDatabaseName = String.format("%s_anonymous.db", account);
        configVersion = readConfigVersion();
    }

    public static int getConfigVersion() {
        return configVersion;
    }

    /**
     * Reads the text of the first <version> element. With no such element the version stays 1;
     * with text that is not an integer it also stays 1 and the parse error is logged.
     */
    protected static int readConfigVersion() {
        String strPath = "config/database/Modules.xml";
        Document configDoc = XmlConfigReader.loadDocument(strPath);

        int nTag = 0;

        int nVersion = 1;
        NodeList pNodeList = configDoc.getElementsByTagName("version");
        Node pNode = pNodeList.item(nTag);

        if (pNode != null) {
            String strVersion = pNode.getTextContent();
            try {
                nVersion = Integer.parseInt(strVersion);
            } catch (NumberFormatException e) {
                Logger.error("DatabaseConfig", "getConfigVersion format error");
                e.printStackTrace();
            }
        }
        return nVersion;
    }

}
