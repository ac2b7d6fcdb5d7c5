/*
 * Contract for storing and finding a DataView by data type and show type.
 */
package com.tencent.ibg.uilibrary.dataview;

public interface DataViewRegistry {
    public boolean registerView(DataView dataView, int dataType, int showType);
    public DataView getView(int dataType, int showType);
}
