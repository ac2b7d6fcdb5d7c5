/*
 * Singleton registry that maps a (dataType, showType) pair to one DataView, stored as a sparse
 * array of sparse arrays. registerView creates the inner map the first time a dataType is used,
 * and getView returns null when either key is absent.
 */
package com.tencent.ibg.uilibrary.dataview;

import android.util.SparseArray;

import com.tencent.ibg.common.Logger;

/**
 * DataView factory keyed by data type and show type.
 */
public class DataViewFactory2 implements DataViewRegistry {

    /*
        outer key - DataType
        inner key - ShowType
     */
    private SparseArray<SparseArray<DataView>> viewMap;

    private static DataViewRegistry instance = null;
    private static String tag = "DataViewFactory";

    public static DataViewRegistry getInstance() {
        if (instance == null) {
            instance = new DataViewFactory2();
        }
        return instance;
    }

    private DataViewFactory2() {
        viewMap = new SparseArray<SparseArray<DataView>>();
    }

    public boolean registerView(DataView view, int dataType, int showType) {
        SparseArray<DataView> showMap = viewMap.get(dataType);
        if (showMap == null) {
            showMap = new SparseArray<DataView>();
            viewMap.put(dataType, showMap);
        }

        DataView dataView = showMap.get(showType);
        // Registering the same instance again for a pair is refused and logged, returning false; a
        // different instance replaces the existing one and returns true.
        if (dataView == null || view != dataView) {
            showMap.put(showType, view);
            return true;
        } else {
            Logger.log(tag, String.format("注册%s类型View不是DataView的子类", view.getClass().getName()));
        }

        return false;
    }

    public DataView getView(int dataType, int showType) {
        DataView dataView = null;

        SparseArray<DataView> showMap = viewMap.get(dataType);
        // A dataType that was never registered also yields null.
        if (showMap != null) {
            dataView = showMap.get(showType);
        }

        return dataView;
    }

}
