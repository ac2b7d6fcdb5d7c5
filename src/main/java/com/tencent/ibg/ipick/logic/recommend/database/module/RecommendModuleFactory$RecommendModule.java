package com.tencent.ibg.ipick.logic.recommend.database.module;

public enum RecommendModuleFactory$RecommendModule {
    unknow,
    // constant names are matched against the module type string in toType
    banner,
    bloglist,

    picturegrid,
    buttongrid,
    textgrid,
    messagelist,
    newfriend;

    /**
     * Case-sensitive exact match; valueOf throws on null or an unmatched name, and both cases are
     * turned into unknow.
     */
    public static RecommendModuleFactory$RecommendModule toType(String type) {
        try {
            return valueOf(type);
        } catch (Exception ex) {
            return unknow;
        }
    }
}
