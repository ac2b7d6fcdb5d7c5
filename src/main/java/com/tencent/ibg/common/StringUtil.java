/*
 * String helpers: empty checks, number parsing that returns a default on bad input, shortening
 * long text around a run of ellipsis characters, and filling ${name} placeholders from a map.
 */
package com.tencent.ibg.common;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	public static Integer parseInteger(String str, Integer defaultValue)
	{
		Integer result = defaultValue;
		try
		{
			// A null or non-numeric string such as "12a" throws NumberFormatException here, so the
			// default is returned.
			result = Integer.valueOf(str);
		}
		catch (NumberFormatException ex)
		{
			result = defaultValue;
		}
		
		return result;
	}

	public static Long parseLong(String str, Long defaultValue)
	{
		Long result = defaultValue;
		try
		{
			result = Long.valueOf(str);
		}
		catch (NumberFormatException ex)
		{
			result = defaultValue;
		}
		
		return result;
	}

    public static String truncateMiddle(String value, int maxLength, int backLength) {
        StringBuilder sb;
        int length = value.length();
        // Strings within maxLength are returned unchanged, and so is any string when maxLength is
        // 10 or less.
        if (length <= maxLength || maxLength <= 10) {
            sb = new StringBuilder(value);
        } else {
            if (backLength <= 0) {
                // For length 30 and maxLength 20, front and back are 10 each, giving the first 10
                // chars, six ellipsis characters and the last 10.
                backLength = maxLength / 2;
            }
            int frontLength = maxLength - backLength;
            sb = new StringBuilder();
            sb.append(value.substring(0, frontLength));
            sb.append("\u2026\u2026\u2026\u2026\u2026\u2026");
            sb.append(value.substring(length - backLength));
        }
        return sb.toString();
    }
    
    public static String replacePlaceholders(String pattern, Map<String, String> params) {
    	String result = null;
    	
    	if (pattern == null) {
    		result = null;
    	}
    	else if (params == null || params.size() == 0) {
    		result = pattern;
    	}
    	else {
    		// \w matches letters, digits and underscore, so "${user_id}" is a placeholder but
    		// "${user-id}" is not.
    		Pattern regex = Pattern.compile("\\$\\{\\w+\\}");
    		Matcher matcher = regex.matcher(pattern);
    		StringBuffer buffer = new StringBuffer();
    		
    		while (matcher.find()) {
    			String paraText = matcher.group();
    			String paraKey = paraText.substring(2, paraText.length() - 1);//remove ${ and }
    			Object value = params.get(paraKey);
    			// Keys absent from params become empty text, and quoteReplacement keeps any $ or \
    			// in a value literal.
    			String valueString = (value == null) ? "" : value.toString();
    			matcher.appendReplacement(buffer, Matcher.quoteReplacement(valueString));
    		}
    		
    		matcher.appendTail(buffer);
    		
    		result = buffer.toString();
    	}
    	
    	return result;
    }    
}
