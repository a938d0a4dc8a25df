package com.ixdevex.libraries.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass

/**
 * Key-value settings kept in the app's SharedPreferences; [init] runs in ExtApplication.onCreate.
 * Values are String or Boolean.
 */
object AppPreferences {
    private const val NAME = "AppPreferences"
    /**
     * Any read or write before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun setValue(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass.name}")
        }
        // apply() updates memory at once and writes to disk in the background.
        editor.apply()
    }

    /**
     * Returns the value stored under [key] as [clazz], or [default] when nothing is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T?): T? {
        // A missing key returns the default as given, which may be null.
        if (!preferences.contains(key)) {
            return default
        }
        return when (clazz) {
            // Reading a key stored as a Boolean with String (or the reverse) throws
            // ClassCastException.
            String::class -> preferences.getString(key, default as String?)
            // The key exists here, so the fallback false is never returned.
            Boolean::class -> preferences.getBoolean(key, default as Boolean? ?: false)
            else -> throw IllegalArgumentException("Unsupported preference type: ${clazz.java.name}")
        } as T?
    }

    fun getValue(key: String, default: String): String? = getValue(key, String::class, default)
}
