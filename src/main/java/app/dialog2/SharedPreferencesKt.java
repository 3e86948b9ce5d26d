package app.dialog2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * This file will help in simple shared preference operations with easy use
 */


public final class SharedPreferencesKt {
    /**
     * the name of the passed class is used to choose the respective function
     *
     * @param key   if value present with the key this function will return that value
     * @param clazz class of the type to convert from string
     */
    public static <T> T getValue(SharedPreferences sharedPreferences, String key, Class<T> clazz) {
        // Dispatch compares class names, so primitive classes like boolean.class and boxed ones
        // like Boolean.class both match; other classes fall through to the Gson branch and are
        // parsed from a stored JSON string.
        String name = clazz.getName();
        Object value;
        if (name.equals(String.class.getName())) {
            value = getString(sharedPreferences, key);
        } else if (name.equals(boolean.class.getName()) || name.equals(Boolean.class.getName())) {
            value = getBoolean(sharedPreferences, key);
        } else if (name.equals(float.class.getName()) || name.equals(Float.class.getName())) {
            value = getFloat(sharedPreferences, key);
        } else if (name.equals(int.class.getName()) || name.equals(Integer.class.getName())) {
            value = getInt(sharedPreferences, key);
        } else if (name.equals(long.class.getName()) || name.equals(Long.class.getName())) {
            value = getLong(sharedPreferences, key);
        } else if (name.equals(double.class.getName())) {
            // Double is rejected before the Gson fallback, so a double never gets stored or read
            // as JSON text.
            throw new UnsupportedOperationException("sorry, shared preferences do not support double type");
        } else {
            // Any other class is read as a JSON string and parsed with Gson; a missing key gives
            // null.
            value = getObject(sharedPreferences, key, clazz);
        }
        return (T) value;
    }

    /**
     * get string in simple way
     * @param key string will be retrieved based on this key
     */
    public static String getString(SharedPreferences sharedPreferences, String key) {
        // A missing key returns null rather than an empty string.
        return sharedPreferences.getString(key, null);
    }

    /**
     * function to get boolean value
     * @param key boolean value will be fetched based on this key
     */
    public static boolean getBoolean(SharedPreferences sharedPreferences, String key) {
        // A missing key reads as false, so it cannot be told apart from a stored false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * function to get float value
     * @param key float value will be fetched based on this key
     */
    public static float getFloat(SharedPreferences sharedPreferences, String key) {
        // A missing key reads as -1, so a stored -1 looks the same as no value.
        return sharedPreferences.getFloat(key, -1f);
    }

    /**
     * method to get int value
     * @param key int value will be fetched based on this key
     */
    public static int getInt(SharedPreferences sharedPreferences, String key) {
        // A missing key reads as -1, the same as a stored -1.
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * method to get long value
     * @param key long value will be fetched based on this key
     */
    public static long getLong(SharedPreferences sharedPreferences, String key) {
        // A missing key reads as -1L, the same as a stored -1.
        return sharedPreferences.getLong(key, -1);
    }

    /**
     * this function will convert json to object using Gson
     * @param key json will be fetched based on this key
     * @param clazz custom model class
     */
    public static <T> T getObject(SharedPreferences sharedPreferences, String key, Class<T> clazz) {
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing key yields null instead of throwing.
        return gson.fromJson(getString(sharedPreferences, key), clazz);
    }

    /**
     * used to store value to shared preferences, this function will first check the type and based on that store the value
     * @param key to store the values
     * @param any value to store. Pass a generic type so that this function will take care of it directly.
     */
    public static <T> void putValue(SharedPreferences sharedPreferences, String key, T any) {
        // Branch order matters: a boxed Double must be rejected before the generic JSON fallback
        // would save it as text.
        if (any instanceof String) putString(sharedPreferences, key, (String) any);
        else if (any instanceof Boolean) putBoolean(sharedPreferences, key, (Boolean) any);
        else if (any instanceof Float) putFloat(sharedPreferences, key, (Float) any);
        else if (any instanceof Integer) putInt(sharedPreferences, key, (Integer) any);
        else if (any instanceof Long) putLong(sharedPreferences, key, (Long) any);
        else if (any instanceof Double) throw new UnsupportedOperationException("sorry, shared preferences do not support double type, convert to float and save");
        else putObject(sharedPreferences, key, any);
    }


    /**
     * function to put String value inside shared preference
     * @param key String value will be stored under this key
     */
    public static void putString(SharedPreferences sharedPreferences, String key, String data) {
        // apply() writes asynchronously; a read right after sees the new value in memory, but it
        // is not yet on disk.
        sharedPreferences.edit().putString(key, data).apply();
    }

    /**
     * function to put boolean value
     * @param key boolean value will be stored under this key
     */
    public static void putBoolean(SharedPreferences sharedPreferences, String key, boolean data) {
        sharedPreferences.edit().putBoolean(key, data).apply();
    }

    /**
     * function to put float value
     * @param key float value will be stored under this key
     */
    public static void putFloat(SharedPreferences sharedPreferences, String key, float data) {
        sharedPreferences.edit().putFloat(key, data).apply();
    }

    /**
     * method to put int value inside shared preference
     * @param key int value will be stored under this key
     */
    public static void putInt(SharedPreferences sharedPreferences, String key, int data) {
        sharedPreferences.edit().putInt(key, data).apply();
    }

    /**
     * method to put long value inside shared preference
     * @param key long value will be stored under this key
     */
    public static void putLong(SharedPreferences sharedPreferences, String key, long data) {
        sharedPreferences.edit().putLong(key, data).apply();
    }

    /**
     * This will convert the custom model class to json
     */
    public static <T> void putObject(SharedPreferences sharedPreferences, String key, T data) {
        Gson gson = new Gson();
        // The object is saved as its Gson JSON form under a string key, so read it back with
        // getObject and the same class.
        sharedPreferences.edit().putString(key, gson.toJson(data)).apply();
    }
}
