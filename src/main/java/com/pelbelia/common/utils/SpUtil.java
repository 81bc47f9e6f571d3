/*
 * Wraps one private preferences file named "SharedPreferences" behind a lazily created singleton,
 * with getters and setters for string, boolean and int values. For a missing key the getters
 * return "", false or 0, which cannot be told apart from stored values.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelia.common.CommonAppContext;

/**
 * The app's SharedPreferences.
 */
public class SpUtil {

    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = CommonAppContext.sInstance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            // Created on first use; CommonAppContext.sInstance must already be set by then.
            sInstance = new SpUtil();
        }
        return sInstance;
    }

    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        // apply updates the in-memory map at once, so the getters see the new value immediately,
        // and writes to disk in the background.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void setIntValue(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }
}
