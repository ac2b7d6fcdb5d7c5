/*
 * Samples overall CPU usage from /proc/stat and returns it as a percentage string with one
 * decimal. Each call reads the first line that starts with cpu and compares its counters with
 * those kept from the previous call. It then formats the busy share of the elapsed time. The first
 * call only records a baseline and returns the stored result, which starts empty, so callers must
 * poll repeatedly.
 */
package com.tencent.feedback.confirm;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;

/**
 * CPU情况监听
 */
public final class CpuUsageMonitor {

    /**
     * These are counters from the previous sample; a lastTotalTime of 0 means no sample has been
     * taken yet.
     */
    private long lastUserTime;
    private long lastSystemTime;
    private long lastTotalTime;

    private final DecimalFormat percentFormat = new DecimalFormat("#0.0");

    private FileReader statReader = null;
    private BufferedReader statBufferedReader = null;

    private String cpuRate = "";

    /**
     * Get the CPU Statistics.
     */
    public final String getCpuUsage() {
    	try {
			statReader = new FileReader("/proc/stat");
		} catch (Throwable e) {
			Log.e("RP", "Could not read /proc/stat");
			// If the file can't be opened, the previous result is returned unchanged.
			return cpuRate;
		}
        statBufferedReader = new BufferedReader(statReader, 500);

        String load;
        try {
            while(true) {
			    load = statBufferedReader.readLine();
			    if(load == null) {
			    	break;
			    }
			    if (load.startsWith("cpu")) {
			        String[] toks = load.trim().split("[ ]+");

			        // User time is fields 1 and 2, system time is fields 3, 6 and 7, and the total
			        // adds fields 4 and 5 to both.
			        long user = Long.parseLong(toks[1]) + Long.parseLong(toks[2]);
			        long system = Long.parseLong(toks[3]) + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);
			        long total = user + system + Long.parseLong(toks[4]) + Long.parseLong(toks[5]);

			        // Usage is computed only when a prior sample exists and total time has
			        // advanced, which also avoids dividing by zero.
			        if (lastTotalTime != 0 && total > lastTotalTime) {
			            long userDelta = user - lastUserTime;
			            long systemDelta = system - lastSystemTime;
			            long totalDelta = total - lastTotalTime;

			            // Example: user rises by 30, system by 10 and total by 200, giving
			            // (30+10)*100/200 = 20.0.
			            cpuRate = percentFormat.format((userDelta + systemDelta) * 100.0 / totalDelta);
			            percentFormat.format(userDelta * 100.0 / totalDelta);
			            percentFormat.format(systemDelta * 100.0 / totalDelta);
			        }

			        lastUserTime = user;
			        lastSystemTime = system;
			        lastTotalTime = total;
                    break;
			    }
            }
            statReader.close();
            statBufferedReader.close();
        } catch (Throwable e) {
            Log.e("RP", e.getMessage());
        } 
        
        return cpuRate;
    }
}
