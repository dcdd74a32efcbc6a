// A stand-in for LINE's kmm-shared-storage (not served here), written from the app's calls: values
// are kept in the app's SharedPreferences ("shared_storage"; secure values in their own private
// file, "shared_storage_secure", without the library's keystore encryption).
package com.linecorp.abc.sharedstorage

import android.app.AppGlobals
import android.content.Context
import android.content.SharedPreferences

object SharedStorage {
    private fun prefs(name: String): SharedPreferences =
        AppGlobals.getInitialApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Every saved (not secure) key and its value. */
    val all: Map<String, *>
        get() = prefs("shared_storage").all

    /** Saves data under key; null removes the key. */
    fun <T> save(data: T?, key: String) {
        val editor = prefs("shared_storage").edit()
        when (data) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, data)
            is Int -> editor.putInt(key, data)
            is Long -> editor.putLong(key, data)
            is Float -> editor.putFloat(key, data)
            else -> editor.putString(key, data.toString())
        }
        editor.apply()
    }

    /** The value saved under key, or default when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> load(key: String, default: T): T {
        val value = prefs("shared_storage").all[key] ?: return default
        return if (default is Double && value is String) value.toDouble() as T else value as T
    }

    fun secureSave(data: String, key: String) {
        prefs("shared_storage_secure").edit().putString(key, data).apply()
    }

    fun secureLoad(key: String, default: String): String =
        prefs("shared_storage_secure").getString(key, default) ?: default
}
