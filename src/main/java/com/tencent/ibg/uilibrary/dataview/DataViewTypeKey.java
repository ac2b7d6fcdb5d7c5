/*
 * Value key for a (dataType, showType) pair, so that separately built keys with equal fields hit
 * the same HashMap entry.
 */
package com.tencent.ibg.uilibrary.dataview;

class DataViewTypeKey {
    protected int dataType;
    protected int showType;
    final DataViewTypeIdentifierCenter center;


    public DataViewTypeKey(DataViewTypeIdentifierCenter center,int type, int show) {
        this.center = center;
        dataType = type;
        showType = show;
    }

    @Override
    public int hashCode() {
        // The hash uses only the two type fields, matching equals; center takes part in neither.
        return (17 * 31 + dataType) * 31 + showType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj.getClass() == getClass()) {
            DataViewTypeKey type = (DataViewTypeKey) obj;
            if (type.dataType == dataType) {
                if (type.showType == showType) {
                    return true;
                }
            }
        }
        return false;
    }
}
