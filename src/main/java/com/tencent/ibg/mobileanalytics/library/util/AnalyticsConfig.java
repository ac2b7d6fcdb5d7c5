/*
 * Mutable static settings shared by the library; the DAO layer opens the SQLite file named by
 * databaseName through OrmLiteOpenHelper.
 */
package com.tencent.ibg.mobileanalytics.library.util;

public class AnalyticsConfig {

    public static String version = "0.0.1";

    public static String platform = "Android";

    public static String reportUrl = "http://report.example/v2_3/cgi-bin/data_report/update";

    public static String dataType = "data";

    public static String databaseName = ".TCMobileAnalytics.db";

    public static int maxRecords = 1000;

    public static int batchSize = 100;
}
