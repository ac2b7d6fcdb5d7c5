/*
 * Key-to-Serializable store; put takes the value before the key.
 */
package com.tencent.ibg.mobileanalytics.library.cache;

import java.io.Serializable;

public interface Cache {

	Serializable get(String key);
	Serializable put(Serializable value, String key);
}
