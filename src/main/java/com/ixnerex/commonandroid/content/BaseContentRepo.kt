/*
 * Subclasses ask whether to load. The time checks read the last load time, resourceUpdated stamps
 * it, and the bundled pair stores a version under the key plus _bundled. All instances share one
 * preferences file, so each content needs its own key.
 */
package com.ixnerex.commonandroid.content

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Keeps, per content key, when the content was last loaded from the server and which bundled
 * version was imported. With a context the times are kept in shared preferences; without one, only
 * for the life of the object.
 */
open class BaseContentRepo(context: Context? = null) {

    private val prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val values = mutableMapOf<String, Long>()

    /**
     * With preferences, the in-memory map is never consulted; an absent key reads 0 either way.
     */
    private fun read(key: String): Long = prefs?.getLong(key, 0L) ?: values[key] ?: 0L

    private fun write(key: String, value: Long) {
        if (prefs != null) prefs.edit().putLong(key, value).apply() else values[key] = value
    }

    protected fun shouldFirstLoad(key: String): Boolean = read(key) == 0L

    /**
     * A never-loaded key reads 0, so it is always past the 24-hour timeout.
     */
    protected fun shouldUpdateResourceByTimeout(key: String): Boolean =
        System.currentTimeMillis() - read(key) > UPDATE_TIMEOUT

    protected fun shouldForceUpdateResource(key: String): Boolean = shouldUpdateResourceByTimeout(key)

    protected fun resourceUpdated(key: String) {
        write(key, System.currentTimeMillis())
    }

    /**
     * For example, a stored 2 with version 3 gives true. Because an absent entry reads 0, any
     * positive version imports on the first run.
     */
    protected fun shouldUpdateResourceBundled(key: String, version: Int): Boolean =
        read(key + BUNDLED_SUFFIX) < version

    protected fun resourceUpdatedBundled(key: String, version: Int) {
        write(key + BUNDLED_SUFFIX, version.toLong())
    }

    companion object {
        private const val PREFS_NAME = "content_updates"
        private const val BUNDLED_SUFFIX = "_bundled"
        private val UPDATE_TIMEOUT = TimeUnit.HOURS.toMillis(24)
    }
}
