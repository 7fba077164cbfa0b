/*
 * Possible states of a cached file's download, stored per entry.
 */
package com.garlero.network.cache.db.entity

enum class CacheStatus {
    NONE, ERROR, CACHED, IN_PROGRESS
}
