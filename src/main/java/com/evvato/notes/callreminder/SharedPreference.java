/*
 * Wraps one private SharedPreferences file named QCP_SharedPreference behind a lazily created
 * singleton with typed put and get helpers. getInstance must run before any other method,
 * including the static putBoolean ones, because the static preferences field is assigned only in
 * the constructor. Each put writes through an editor with apply, which makes the value readable at
 * once and saves it to disk in the background. Doubles are stored as their raw long bits, so they
 * round-trip without loss.
 */
package com.evvato.notes.callreminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class SharedPreference {
    /**
     * Static and set only by the constructor, so every instance and static method shares the file
     * opened by the first getInstance call.
     */
    private static SharedPreferences preferences;
    private static SharedPreference ft_SharedPreference;
    private static final String PREFERENCE_NAME = "QCP_SharedPreference";
    public static final String KEY_Is_RATING = "Is_RATING";

    private SharedPreference(Context context) {
        super();
        preferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance with the given context; later calls return that same
     * instance and ignore their argument.
     */
    public static SharedPreference getInstance(Context context) {
        if (ft_SharedPreference == null) {
            ft_SharedPreference = new SharedPreference(context);
        }
        return ft_SharedPreference;
    }

    //put_String Preference
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Put_Boolean Preference
     */
    public static void putBoolean(boolean key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The key is always String.valueOf(android.R.attr.key), so the key parameter is not used and
        // every call writes the same entry.
        editor.putBoolean(String.valueOf(android.R.attr.key), value);
        editor.apply();
    }

    /**
     * Put_Boolean Preference
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // String.valueOf on a String key returns it unchanged, but a null key becomes the literal
        // key "null".
        editor.putBoolean(String.valueOf(key), value);
        editor.apply();
    }

    /**
     * Put_Long Preference
     */
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    //put_Int Preference
    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    //put_Int Preference
    public void putInt(int key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The int key is written as its decimal string, so putInt(5, v) stores key "5", which
        // getInt("5") reads back.
        editor.putInt(String.valueOf(key), value);
        editor.apply();
    }


    //get_Double Preference
    public double getDouble_to_Long(final String key) {
        // The stored long is reinterpreted as double bits; a missing key yields bits 0, which
        // decode to 0.0.
        return Double.longBitsToDouble(preferences.getLong(key, 0));
    }

    //get_Double Preference
    public double getDouble_to_Long(final String key, final double defaultValue) {
        // The default is encoded to bits first, so a missing key decodes back to exactly
        // defaultValue.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    //put_Double Preference
    public void putDouble_to_Long(final String key, final double value) {
        SharedPreferences.Editor editor = preferences.edit();
        // doubleToLongBits keeps every bit of the value, so getDouble_to_Long returns the
        // identical double, NaN included.
        editor.putLong(String.valueOf(key), Double.doubleToLongBits(value));
        editor.apply();
    }

    //put_Float Preference
    public void putFloat(String key, Float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(String.valueOf(key), value);
        editor.apply();
    }

    //get_Float Preference
    public Float getFloat(final String key) {
        // A missing key returns 0.0f, boxed as a Float.
        return preferences.getFloat(String.valueOf(key), 0);
    }

    //get_Float Preference
    public Float getFloat(final String key, final Float defaultValue) {
        return preferences.getFloat(String.valueOf(key), defaultValue);
    }

    //get_String Preference
    public String getString(final String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    //get_String Preference
    public String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    //get_Boolean Preference
    public boolean getBoolean(final String key) {
        return preferences.getBoolean(String.valueOf(key), false);
    }


    //get_Boolean Preference
    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(String.valueOf(key), defaultValue);
    }


    //get_Long Preference
    public long getLong(final String key) {
        // Returns 0 when the key is absent; getInt below uses the same default.
        return preferences.getLong(key, 0);
    }


    //get_Int Preference
    public int getInt(final String key) {
        return preferences.getInt(key, 0);
    }

    //get_Int Preference
    public int getInt(final String key, final int defaultValue) {
        return preferences.getInt(String.valueOf(key), defaultValue);
    }


}
