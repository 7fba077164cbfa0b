/*
 * Sealed state of a font's file on the device: downloading with a percentage, stored for offline
 * use, or none. The two helpers test which type it is.
 */
package com.ixnerex.fontly.core.entity

sealed class CacheStatus {
    /**
     * progress is a percentage, 0 while it is not known yet.
     */
    data class Downloading(val progress: Int = 0) : CacheStatus()

    object AvailableOffline : CacheStatus()

    object None : CacheStatus()

    fun downloading(): Boolean = this is Downloading

    fun offline(): Boolean = this is AvailableOffline
}
