/*
 * Item contract exposing the data type and show type that key DataView lookups.
 */
package com.tencent.ibg.uilibrary.dataview;

/**
 * 每一个item都需要从该接口继承，是view与view render的桥梁
 */
public interface DataViewItem {

    /**
     * 返回item的类型
     */
    public int getDataType();
    public int getShowType();


}
