/*
 * Holds process-wide upload settings behind a synchronized lazy singleton. Level and policy are
 * bit masks built from EMobReportLevel and EMobReportPolicy values and tested flag by flag.
 * threshold is a record count checked by isAboveThreshold. Because level and policy start at 0,
 * every level and policy check is false until a setter gives them bits.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import com.tencent.ibg.mobileanalytics.library.util.AnalyticsConfig;

public class ReportConfig {
	int policy = 0; // EMobReportPolicy
	int level = 0;
	int threshold = 10;
	String reportUrl = AnalyticsConfig.reportUrl;
	String fallbackUrl = AnalyticsConfig.dataType;
	boolean enabled = false;

	static ReportConfig instance = null;

	public static synchronized ReportConfig getInstance() {

		if (instance == null) {
			instance = new ReportConfig();
		}

		return instance;
	}

	/**
	 * A flag is on only if all its bits are set in the mask: with level 6, Basic (2) gives 6&2=2
	 * and is true, while Event (8) gives 6&8=0 and is false.
	 */
	public boolean isLevelEnabled(EMobReportLevel l) {
		int value = l.getValue();

		return (this.level & value) == value;
	}

	public boolean isPolicyEnabled(EMobReportPolicy p) {
		int value = p.getValue();

		return (this.policy & value) == value;
	}

	/**
	 * Inclusive: with the default threshold of 10, a count of 10 already returns true.
	 */
	public boolean isAboveThreshold(int count) {
		return count >= this.threshold;
	}

	public void setPolicy(int value) {
		policy = value;
	}

	public void setLevel(int value) {
		level = value;
	}
	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public boolean getEnabled() {
		return enabled;
	}

}
