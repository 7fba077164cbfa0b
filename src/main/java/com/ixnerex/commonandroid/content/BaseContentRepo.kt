package com.ixnerex.commonandroid.content

import android.content.Context

/**
 * Remembers when each piece of server content was last fetched, so a repo fetches it on first use
 * and again once UPDATE_TIMEOUT_MS has passed; bundled content is reloaded when its version
 * changes.
 */
open class BaseContentRepo(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    protected fun shouldFirstLoad(key: String): Boolean = !prefs.contains(key)

    protected fun shouldUpdateResourceByTimeout(key: String): Boolean =
        System.currentTimeMillis() - prefs.getLong(key, 0L) > UPDATE_TIMEOUT_MS

    protected fun resourceUpdated(key: String) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply()
    }

    protected fun shouldUpdateResourceBundled(key: String, version: Int): Boolean =
        prefs.getInt(bundledKey(key), -1) != version

    protected fun resourceUpdatedBundled(key: String, version: Int) {
        prefs.edit().putInt(bundledKey(key), version).apply()
    }

    private fun bundledKey(key: String) = "${key}_bundled_version"

    companion object {
        private const val PREFS_NAME = "content_updates"
        const val UPDATE_TIMEOUT_MS = 24 * 60 * 60 * 1000L
    }
}
