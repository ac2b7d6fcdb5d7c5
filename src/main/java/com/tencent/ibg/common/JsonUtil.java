/*
 * Reads org.json values without throwing. The parse methods return null for empty or malformed
 * text. Each typed getter first checks the key with hasValue or the index with isValidIndex, then
 * reads the value. When the check fails or the read throws, it logs any exception and returns a
 * default, either one the caller passes or a fixed one. The object and array getters never return
 * null but hand back a new empty container, so callers can chain lookups.
 */
package com.tencent.ibg.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	public static JSONObject parseObject(String contentString)
	{
		JSONObject jso = null;
		// Null or empty text skips parsing and yields null, just as malformed JSON does.
		if (StringUtil.isEmpty(contentString) == false)
		{
			try
			{
				jso = new JSONObject(contentString);
			}
			catch (JSONException ex1)
			{
				Logger.error("JsonUtil-JSONException", ex1.getMessage());
			}
		}
		
		return jso;
	}
	

	public static JSONArray parseArray(String contentString)
	{
		JSONArray jso = null;
		if (StringUtil.isEmpty(contentString) == false)
		{
			try
			{
				jso = new JSONArray(contentString);
			}
			catch (JSONException ex1)
			{
				Logger.error("JsonUtil-JSONException", ex1.getMessage());
			}
		}
		
		return jso;
	}

	public static String getString(JSONObject jso, String name) {
		// Missing, null-valued or unreadable keys give "" here.
		return getString(jso, name, "");
	}
	
	public static String getString(JSONObject jso, String nodeName, String defaultValue) {
		String result = defaultValue;
		if (hasValue(jso, nodeName)) {
			try {
				result = jso.getString(nodeName);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}

		return result;
	}
	
	public static int getInt(JSONObject jso, String name) {
		// The default is -1, so a missing key cannot be told apart from a stored -1.
		return getInt(jso, name, -1);
	}
	
	public static int getInt(JSONObject jso, String nodeName, int defaultValue) {
		int result = defaultValue;
		if (hasValue(jso, nodeName)) {
			try {
				result = jso.getInt(nodeName);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}

		return result;
	}
	
	public static long getLong(JSONObject jso, String name) {
		return getLong(jso, name, -1);
	}
	
	public static long getLong(JSONObject jso, String nodeName, long defaultValue) {
		long result = defaultValue;
		if (hasValue(jso, nodeName)) {
			try {
				result = jso.getLong(nodeName);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}

		return result;
	}
	
	public static double getDouble(JSONObject jso, String name) {
		// Unlike the integer getters, this one defaults to 0.
		return getDouble(jso, name, 0d);
	}
	
	public static double getDouble(JSONObject jso, String nodeName, double defaultValue) {
		double value = defaultValue;
		
		if (hasValue(jso, nodeName)) {
			try {
				value = jso.getDouble(nodeName);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}
		
		return value;
	}
	
	public static boolean getBoolean(JSONObject jso, String name) {
		// Both short forms go through getBoolean2 to the three-argument version, with false as the
		// default.
		return getBoolean2(jso, name);
	}
	
	public static boolean getBoolean2(JSONObject jso, String nodeName) {
		return getBoolean(jso, nodeName, false);
	}
	
	public static boolean getBoolean(JSONObject jso, String nodeName, boolean defaultValue) {
		boolean result = defaultValue;
		if (hasValue(jso, nodeName)) {
			try {
				String strVal = jso.getString(nodeName);
				// The value is read as text and is true only for "1" or "true" in any letter case,
				// so "TRUE" gives true while "yes" or "0" give false.
				result = "1".equals(strVal) || "true".equalsIgnoreCase(strVal);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}

		return result;
	}

	public static long getLong2(JSONObject jso, String nodeName) {
		// This defaults to 0 where getLong defaults to -1; otherwise the read is the same.
		return getLong2(jso, nodeName, 0);
	}

	public static long getLong2(JSONObject jso, String nodeName, long defaultValue) {
		long result;

		result = getLong(jso, nodeName, defaultValue);
		
		return result;
	}

	public static JSONObject getJSONObject(JSONObject jso, String nodeName) {
		JSONObject jsonObject = null;
		if (hasValue(jso, nodeName)) {
			try {
				jsonObject = jso.getJSONObject(nodeName);
			} catch (JSONException ex) {
				// A key that holds a non-object value, such as a string, yields an empty object,
				// and the offending value is logged next to the exception.
				jsonObject = new JSONObject();
				Logger.error("JsonUtil-JSONException", ex.getMessage());

				Object obj = null;
				try {
					// The key is known to exist here, so this read only fetches the value for the
					// log message, and its checked exception is ignored.
					obj = jso.get(nodeName);
				} catch (JSONException ex2) {

				}

				Logger.error("JsonUtil-JSONException", String.format("the exception node value is %s", (obj == null) ? "null" : obj.toString()));
			}
		} else {
			// A missing or JSON-null key also yields a fresh empty object rather than null.
			jsonObject = new JSONObject();
		}

		return jsonObject;
	}
	
	public static JSONArray getJSONArray(JSONObject jso, String nodeName) {
		JSONArray jsonArray = null;
		if (hasValue(jso, nodeName)) {
			try {
				jsonArray = jso.getJSONArray(nodeName);
			} catch (JSONException ex) {
				// A non-array value gives an empty array, but unlike getJSONObject the value
				// itself is not logged.
				jsonArray = new JSONArray();
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		} else {
			jsonArray = new JSONArray();
		}

		return jsonArray;
	}
	
	private static boolean hasValue(JSONObject jso, String name) {
		boolean result = true;

		if (jso == null)
			result = false;

		// The null check comes first, and result short-circuits the later tests, so a null object
		// never reaches has or isNull.
		if (result && jso.has(name) == false)
			result = false;

		// A key that is present but holds JSON null counts as absent, so the getters return their
		// defaults for it.
		if (result && jso.isNull(name))
			result = false;

		return result;
	}
	
	public static String getString(JSONArray jsa, int index) {
		return getString(jsa, index, "");
	}

	public static String getString(JSONArray jsa, int index, String defaultValue) {
		String result = defaultValue;
		
		if (isValidIndex(jsa, index)) {
			try {
				result = jsa.getString(index);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}
		
		return result;
	}

	public static int getInt(JSONArray jsa, int index) {
		return getInt(jsa, index, -1);
	}

	public static int getInt(JSONArray jsa, int index, int defaultValue) {
		int result = defaultValue;
		
		if (isValidIndex(jsa, index)) {
			try {
				result = jsa.getInt(index);
			} catch (JSONException ex) {
				Logger.error("JsonUtil-JSONException", ex.getMessage());
			}
		}
		
		return result;
	}

	public static JSONObject getJSONObject(JSONArray jsa, int index) {
		JSONObject result = null;

		if (isValidIndex(jsa, index) == true) {
			try {
				result = jsa.getJSONObject(index);
			} catch (JSONException ex) {
				// This recovers the same way as the keyed getJSONObject: a non-object element
				// gives an empty object, and its value is logged.
				result = new JSONObject();
				
				Logger.error("JsonUtil-JSONException", ex.getMessage());

				Object obj = null;
				try {
					obj = jsa.get(index);
				} catch (JSONException ex2) {

				}

				Logger.error("JsonUtil-JSONException", String.format("the exception node value is %s", (obj == null) ? "null" : obj.toString()));
			}
		} else {
			result = new JSONObject();
		}
		
		return result;
	}
	
	private static boolean isValidIndex(JSONArray jsa, int index) {
		boolean result = true;
		
		if (jsa == null) 
			result = false;
		
		if (result) {
			// Valid indexes run from 0 to length minus 1, so for a 3-element array both 3 and -1
			// give false.
			if (index < 0 || index >= jsa.length())
				result = false;
		}
		
		return result;
	}

}
