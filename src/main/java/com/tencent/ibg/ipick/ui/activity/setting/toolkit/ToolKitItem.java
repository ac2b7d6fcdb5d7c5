/*
 * Holds one toolkit row: a data type from the activity's ToolKitItemDataType enum and a text
 * label, both set through their setters in the constructor. It also keeps a reference to the
 * activity that built it.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitActivity.ToolKitItemDataType;

public class ToolKitItem {
    public ToolKitItemDataType dataType;
    public String label;
    
    final ToolKitActivity activity;
    
    public ToolKitItem(ToolKitActivity activity, ToolKitItemDataType dataType, String label) {
        this.activity 	= activity;
        this.setDataType(dataType);
        this.setLabel(label);        
    }
    
    public ToolKitItemDataType getDataType() {
		return dataType;
	}
	public void setDataType(ToolKitItemDataType dataType) {
		this.dataType = dataType;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
