/*
 * Wraps one private SharedPreferences file behind a process-wide singleton so callers store and
 * read settings by string key. getInstance must be called before any other method, since the first
 * call opens the file and later calls return the same object whatever context they pass. Each put
 * method opens an editor, writes one value and calls apply, which updates memory at once and
 * writes to disk in the background. Each get method returns a fixed or given default when the key
 * is absent.
 */
package com.evvato.notes.callreminder.Data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    public static final String KEY_Ad_Remove_Count = "Ad_Remove_Count";
    public static final String KEY_Is_RATING = "Is_RATING";
    public static final String KEY_IS_CONSENT = "Is_CONSENT";
    public static final String KEY_Subscription_Product_id = "Subscription_Product_id";

    private static final String PREFERENCE_NAME = "QCP_SharedPreference";
    private static SharedPreference ft_SharedPreference;
    /**
     * Static, so the private constructor sets it once and the single instance shares it.
     */
    private static SharedPreferences preferences;

    private SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreference getInstance(Context context) {
        if (ft_SharedPreference == null) {
            ft_SharedPreference = new SharedPreference(context);
        }
        return ft_SharedPreference;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The boxed value is unboxed on write, so passing null throws NullPointerException; putLong,
     * putInt and putFloat behave the same way.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(String.valueOf(key), value);
        editor.apply();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Stores under the key's decimal text, so putInt(5, 7) writes 7 under the key "5".
     */
    public void putInt(int key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(String.valueOf(key), value);
        editor.apply();
    }

    /**
     * Doubles are kept as their raw IEEE 754 bit pattern in a long slot; an absent key reads back
     * long 0, whose bits decode to 0.0.
     */
    public double getDouble_to_Long(String key) {
        return Double.longBitsToDouble(preferences.getLong(key, 0));
    }

    /**
     * The default is encoded with doubleToLongBits before the lookup, so an absent key returns
     * defaultValue exactly.
     */
    public double getDouble_to_Long(String key, double defaultValue) {
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public void putDouble_to_Long(String key, double value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(String.valueOf(key), Double.doubleToLongBits(value));
        editor.apply();
    }

    public void putFloat(String key, Float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(String.valueOf(key), value);
        editor.apply();
    }

    public Float getFloat(String key) {
        return preferences.getFloat(String.valueOf(key), 0);
    }

    public Float getFloat(String key, Float defaultValue) {
        return preferences.getFloat(String.valueOf(key), defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(String.valueOf(key), false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(String.valueOf(key), defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(String.valueOf(key), defaultValue);
    }
}
