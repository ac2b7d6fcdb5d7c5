/*
 * Contract for turning a (data type, show type) pair into an integer identifier.
 */
package com.tencent.ibg.uilibrary.dataview;

public interface DataViewTypeIdentifier {
    public int register(int dataType, int showType);
    public int getIdentifier(int dataType, int showType);
    public int getTypeCount();
}
