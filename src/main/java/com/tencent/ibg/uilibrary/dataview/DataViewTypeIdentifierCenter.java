/*
 * Numbers each distinct (dataType, showType) pair in registration order from 0, using a HashMap
 * keyed by DataViewTypeKey. register returns the number of a known pair, or else assigns typeCount
 * and increments it. getIdentifier only looks up, returning -1 for unknown pairs, so getTypeCount
 * equals the distinct pairs registered on this instance.
 */
package com.tencent.ibg.uilibrary.dataview;

import com.tencent.ibg.common.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Assigns sequential identifiers to (data type, show type) pairs.
 */
public class DataViewTypeIdentifierCenter implements DataViewTypeIdentifier {

    protected Map<DataViewTypeKey,Integer> typeIndexMap;
    protected int typeCount;
    /**
     * Public and assignable, so getInstance returns whatever was last stored and creates an
     * instance only when it is null.
     */
    public static DataViewTypeIdentifier instance = null;
    public static DataViewTypeIdentifier getInstance() {
        if (instance == null) {
            instance = new DataViewTypeIdentifierCenter();
        }
        return instance;
    }
    public DataViewTypeIdentifierCenter() {
        typeIndexMap = new HashMap<DataViewTypeKey,Integer>();
        typeCount = 0;
    }

    @Override
    public int register(int datatype,int showType) {
        DataViewTypeKey key = new DataViewTypeKey(this, datatype, showType);
        int type = -1;
        Integer existType = typeIndexMap.get(key);
        if (existType == null) {
            // Example: pairs (1,0) then (2,0) get 0 and 1; registering (1,0) again returns 0 and
            // leaves typeCount at 2.
            typeIndexMap.put(key,typeCount);
            typeCount++;
            existType = typeIndexMap.get(key);
        } else {
            Logger.log("DataViewTypeIdentifierCenter", String.format("registerIdentifier for datatype:%d show type:%d Exsting", datatype, showType));
        }
        type = existType.intValue();

        return type;
    }

    @Override
    public int getIdentifier(int dataType,int showType) {
        int type = -1;
        DataViewTypeKey key = new DataViewTypeKey(this, dataType, showType);
        Integer getType = typeIndexMap.get(key);
        if (getType != null) {
            type = getType.intValue();
        }
        return type;
    }

    @Override
    public int getTypeCount() {
        return typeCount;
    }
}
