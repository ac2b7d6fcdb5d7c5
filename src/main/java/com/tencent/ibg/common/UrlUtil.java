/*
 * String helpers for URLs: one appends query parameters with Android's Uri builder, and the other
 * extracts the host with java.net.URL.
 */
package com.tencent.ibg.common;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class UrlUtil {

	public static String addQueryParams(String url, Map<String, String> queries) {
		// An empty url returns null. For a non-empty url, queries must be non-null, and each key
		// and value is encoded as it is appended.
		if (!StringUtil.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			final Uri.Builder builder = uri.buildUpon();
			for (Map.Entry<String, String> query : queries.entrySet()) {
				builder.appendQueryParameter(query.getKey(), query.getValue());
			}
			url =  builder.toString();
		} else {
			url = null;
		}
		
		return url;
	}
	
	public static String getHost(String url) {
	    String host = null;
        try {
            // A malformed URL is logged and gives a null host rather than throwing to the caller.
            URL u = new URL(url);
            if (u != null) {
                host = u.getHost();
            }
        } catch (MalformedURLException e) {
           Logger.warn("UrlUtil", String.format("MalformedURLException url: %s", url));
        }
	    
	    return host;
	}
}
