/*
 * Keeps one process-wide list of toolkit listeners in static state, and notifyListeners calls
 * onChanged on each in the order they were registered. Registering the same listener twice adds it
 * twice, and one unregister removes only one of those entries.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import java.util.ArrayList;
import java.util.List;

public class ToolKitListenerRegistry {

	protected static List<ToolKitListener> listeners = new ArrayList<ToolKitListener>();
	
	public static void register(ToolKitListener toolKitListener){
		listeners.add(toolKitListener);
	}
	
	public static void unregister(ToolKitListener toolKitListener){
		listeners.remove(toolKitListener);
	}
	
	public static void notifyListeners(){	
		for (ToolKitListener listener : listeners) {
			listener.onChanged();
		}
	}
}
