package com.ixvizo.utils

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Extension function to simplify saving different type data in
 * shared preferences
 * @param key: [String]
 * @param data: [String]
 */
fun SharedPreferences.saveString(
    key: String,
    data: String
) = edit().putString(
    key,
    data
).apply()

/**
 * Extension function to simplify saving different type data in
 * shared preferences
 * @param key: [String]
 * @param data: [Boolean]
 */
fun SharedPreferences.saveBoolean(
    key: String,
    data: Boolean
) = edit().putBoolean(
    key,
    data
).apply()

/**
 * Extension function to simplify saving different type data in
 * shared preferences
 * @param key: [String]
 * @param data: [Int]
 */
fun SharedPreferences.saveInt(
    key: String,
    data: Int
) = edit().putInt(
    key,
    data
).apply()

/**
 * Extension function to simplify saving different type data in
 * shared preferences
 * @param key: [String]
 * @param data: [Float]
 */
fun SharedPreferences.saveFloat(
    key: String,
    data: Float
) = edit().putFloat(
    key,
    data
).apply()

/**
 * Extension function to simplify saving different type data in
 * shared preferences
 * @param key: [String]
 * @param data: [Long]
 */
fun SharedPreferences.saveLong(
    key: String,
    data: Long
) = edit().putLong(
    key,
    data
).apply()

/**
 * Extension function to simplify saving an object in
 * shared preferences as a JSON string
 * @param key: [String]
 * @param data: [T]
 */
fun <T> SharedPreferences.saveObjectAsJson(
    key: String,
    data: T
) = edit().putString(
    key,
    Gson().toJson(data)
).apply()

/**
 * Extension function to simplify getting any type data from
 * shared preferences
 * @param key: [String]
 * @return data: [String]
 */
fun SharedPreferences.getString(
    key: String
): String? = getString(
    key,
    null
)

/**
 * Extension function to simplify getting any type data from
 * shared preferences
 * @param key: [String]
 * @return data: [Boolean]
 */
fun SharedPreferences.getBoolean(
    key: String
): Boolean = getBoolean(
    key,
    false
)

/**
 * Extension function to simplify getting any type data from
 * shared preferences
 * @param key: [String]
 * @return data: [Int]
 */
fun SharedPreferences.getInt(
    key: String
): Int = getInt(
    key,
    -1
)

/**
 * Extension function to simplify getting any type data from
 * shared preferences
 * @param key: [String]
 * @return data: [Float]
 */
fun SharedPreferences.getFloat(
    key: String
): Float = getFloat(
    key,
    -1F
)

/**
 * Extension function to simplify getting any type data from
 * shared preferences
 * @param key: [String]
 * @return data: [Long]
 */
fun SharedPreferences.getLong(
    key: String
): Long = getLong(
    key,
    -1
)


/**
 * Extension function to simplify getting an object from
 * shared preferences
 * @param key: [String]
 * @param clazz: Class of the object type
 * @return data: [T]
 */
fun <T> SharedPreferences.getObjectFromJson(
    key: String,
    clazz: Class<T>
): T? = Gson().fromJson(
    getString(
        key
    ),
    clazz
)

/**
 * Any data types are utilised with this instruction if
 * the data types is not (String, Boolean, Float, Int, Long)
 * then it deems it a class and parses it to a string using GSON;
 * Double is not supported
 * @param T
 * @param key [String]
 * @param any T
 */
fun <T : Any> SharedPreferences.saveAny(
    key: String,
    any: T
) {
    // Order matters only for readability here; Int is never a Float or Double at runtime, but
    // Double must be rejected before the JSON fallback would silently store it as text.
    when (any) {
        is String -> saveString(
            key,
            any
        )
        is Boolean -> saveBoolean(
            key,
            any
        )
        is Float -> saveFloat(
            key,
            any
        )
        is Double -> throw UnsupportedOperationException(
            "sorry, shared preferences do not support double type, convert to float and save"
        )
        is Int -> saveInt(
            key,
            any
        )
        is Long -> saveLong(
            key,
            any
        )
        else -> saveObjectAsJson(
            key,
            any
        )
    }
}

/**
 * Returns Any according [T]
 * return Boolean
 * return Int
 * return Float
 * return Long
 * return String
 * return Any
 * @param T
 * @param key [String]
 * @param clazz Class<T>
 * @return T?
 */
fun <T> SharedPreferences.getAny(
    key: String,
    clazz: Class<T>
): T? {
    // Dispatches on the class name, so a boxed java.lang.Integer and Kotlin Int::class.java
    // (primitive "int") differ and a boxed class falls through to the JSON branch.
    @Suppress("UNCHECKED_CAST") return when (clazz.name) {
        String::class.java.name -> {
            getString(
                key
            ) as T
        }
        Boolean::class.java.name -> {
            // Missing keys return the helper defaults: false, -1, -1F, -1L or null, so a stored -1
            // cannot be told apart from absence.
            getBoolean(
                key
            ) as T
        }
        Float::class.java.name -> {
            getFloat(
                key
            ) as T
        }
        Int::class.java.name -> {
            getInt(
                key
            ) as T
        }
        Long::class.java.name -> {
            getLong(
                key
            ) as T
        }
        Double::class.java.name -> {
            throw UnsupportedOperationException(
                "sorry, shared preferences do not support double type"
            )
        }
        else -> {
            // A missing key passes null to Gson, which returns null; a value stored under another
            // type fails to parse.
            getObjectFromJson(
                key,
                clazz
            )
        }
    }
}
