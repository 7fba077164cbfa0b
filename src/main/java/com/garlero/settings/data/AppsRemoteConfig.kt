/*
 * Decoded remote-config payload; a missing apps key yields an empty list.
 */
package com.garlero.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class AppsRemoteConfig(
    val apps: List<RemoteConfigAppItem> = emptyList()
)
