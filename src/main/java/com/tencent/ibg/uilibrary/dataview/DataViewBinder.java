package com.tencent.ibg.uilibrary.dataview;

/**
 * view渲染器接口，所有view的渲染器从该接口继承
 */
public interface DataViewBinder {

    /**
     * view渲染方法，需要view render实现该View对数据的展示
     */
    public void bind(DataViewItem item);

}
