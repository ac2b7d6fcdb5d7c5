/*
 * Serves strings, drawables, colors and dimensions from a Resources object built with a chosen
 * Locale instead of the device one. A single instance from getInstance keeps the application
 * context. The built Resources and the chosen locale live in static fields, so a recreated
 * instance reapplies the same locale. setLocale rebuilds Resources at once; otherwise
 * currentResources builds them on first use.
 */
package com.tencent.ibg.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedResources {
	/**
	 * This is shared across instances, and null means it is rebuilt on the next access.
	 */
	protected static Resources resources = null;
	protected static Locale currentLocale = null;

	protected static LocalizedResources instance = null;
	
	protected Context appContext = null;

	public static String defaultLanguageTag = "zh_TW";
	
	public static final Locale englishLocale = Locale.ENGLISH;
	public static final Locale simplifiedChineseLocale = Locale.SIMPLIFIED_CHINESE;
	public static final Locale traditionalChineseLocale = Locale.TRADITIONAL_CHINESE;
	public static final Locale indonesianLocale = new Locale("in");
	
	public static final Locale fallbackLocale = traditionalChineseLocale;
	
	protected static Map<String, String> languageNames = new HashMap<String, String>();
	protected static String[] supportedLanguages = null;
	protected static Map<String, Locale> localeByName = new HashMap<>();
	
	protected static Map<String, String> resourceNameCache = new HashMap<>();
	
	protected static String currentLanguage = null;
	protected static String currentCountry = null;
	
	protected static Map<String, String> localizedStrings = new HashMap<>();
	
	protected static String[] languageTags = null;
	
	/**
	 * Keys have the form "package.type.name", and the cache is lost when recreate makes a new
	 * instance.
	 */
	protected Map<String, Integer> resourceIdCache = new HashMap<>();

    protected LocalizedResources(Context appContext) {
        if (appContext != null) {
            // Only the application context is stored, not the context passed in.
            this.appContext = appContext.getApplicationContext();

            initLanguageNames();

            // reset current resource
            resources = null;

            // Clearing the shared resources and reapplying the saved locale gives the new instance
            // fresh Resources for the same language.
            if (currentLocale != null) {
                setLocale(currentLocale);
            }
        }
    }
	public synchronized static LocalizedResources getInstance(Context context)
	{
		// The context is used only on first creation, and later calls ignore it.
		if (instance == null)
		{
			instance = new LocalizedResources(context);
		}
		
		return instance;
	}
	public static LocalizedResources recreate(Context context)
	{
		if (instance != null)
		{
			// Clearing instance makes getInstance build a new one from this context, and the new
			// one keeps the static locale.
			instance = null;
		}
		
		return getInstance(context);
	}
	public void setLocale(Locale locale)
	{
		if (locale != null)
		{
			synchronized(locale)
			{
				Resources currentRes = appContext.getResources();
				// A copy of the configuration is changed, so the app's own Resources keep their
				// locale. The new Resources share its assets and display metrics.
				Configuration changedConfig = new Configuration(currentRes.getConfiguration());
				changedConfig.locale = locale;
				
				resources = new Resources(currentRes.getAssets(), currentRes.getDisplayMetrics(), changedConfig);
				
				currentLocale = locale;
				
				Logger.debug("TCLocalizedResouces", String.format("设置语言为：%s", locale.toString()));
			}
			
			// The language-name map is refreshed after each locale change. Put on an existing key
			// overwrites it, so entries do not pile up.
			this.initLanguageNames();
		}
	}
	
	public Locale getLocale()
	{
		Locale result = null;

		// The locale is read from the Resources configuration, which builds those Resources first
		// if needed.
		Resources resource = this.currentResources();
		if (resource != null)
		{
			result = resource.getConfiguration().locale;
		}
		
		return result;
	}
	protected Resources currentResources()
	{
		if (resources == null)
		{
			// no cached resources yet, build them for the current locale
			Resources currentRes = appContext.getResources();
			Configuration changedConfig = new Configuration(currentRes.getConfiguration());
			if (currentLocale != null)
				changedConfig.locale = currentLocale;
			
			resources = new Resources(currentRes.getAssets(), currentRes.getDisplayMetrics(), changedConfig);
			
			Logger.debug("TCLocalizedResouces", "mCurrentResources alloc new");
		}
		
		if (resources == null)
			Logger.error("TCLocalizedResouces", "mCurrentResources is null!");
		
		return resources;
	}
	public String getString(int resID)
	{
		String result;
		
		try
		{
			result = currentResources().getString(resID);
		}
		catch (Resources.NotFoundException nfe)
		{
			Logger.warn("TCLocalizedResouces", String.format("resource string(%d) no found", resID));
			// A missing id yields a marker such as "[string]123" for id 123 instead of an
			// exception.
			result = String.format("[string]%s", String.valueOf(resID));
		}
		
		return result;
	}
	public Drawable getDrawable(int resID) {
		// Unlike getString, these lookups let Resources.NotFoundException through to the caller.
		Drawable result = currentResources().getDrawable(resID);

		return result;
	}
	public int getColor(int resID) {
		int result = currentResources().getColor(resID);
		
		return result;
	}
	public int getDimensionPixelSize(int resID) {
		int result = currentResources().getDimensionPixelSize(resID);
		
		return result;
	}
	
	public int getResourceId(String resName, String resType, Context context)
	{
		int result = 0;

		String pkgName = context.getPackageName();
		String cacheKey = String.format("%s.%s.%s", pkgName, resType, resName);
		if (resourceIdCache.containsKey(cacheKey))
		{
			result = resourceIdCache.get(cacheKey);
		}
		else
		{
			// This uses the passed context's resources, not the localized ones. getIdentifier
			// returns 0 when a name is not found, and that 0 is cached too, so a missing name is
			// warned about once per instance.
			result = context.getResources().getIdentifier(resName, resType, pkgName);
			resourceIdCache.put(cacheKey, result);

			if (result <= 0)
			{
				Logger.warn("TCLocalizedResouces", String.format("the resource with name %s of type %s in %s no found!", resName, resType, pkgName));
			}
		}
		
		return result;
	}
	
	public int getStringResourceId(String resName, Context context)
	{
		int result = getResourceId(resName, "string", context);
		
		return result;
	}

	protected void initLanguageNames()
	{
		languageNames.put("en", "English");
	}
}
