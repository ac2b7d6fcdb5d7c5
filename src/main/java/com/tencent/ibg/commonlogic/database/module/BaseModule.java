/*
 * Root model type that exposes a key and derives a cache key from the stored pk.
 */
package com.tencent.ibg.commonlogic.database.module;

public abstract class BaseModule {
	//module标识符
	public abstract String modulePK();
	public abstract String getmPK();
	public abstract void setmPK(String pk);

	public String cacheKey() {
		// Uses the stored pk, not modulePK, so an unset pk yields a key ending in -null.
		return String.format("%s-%s", getClass().getName(), getmPK());
	}
	
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("pk=");
		sBuilder.append(modulePK());
		
		sBuilder.append(", super=");
		sBuilder.append(super.toString());
		return sBuilder.toString();
	}
}
