/*
 * Serializable record of an app's name, package name and integer version.
 */
package com.garlero.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigAppItem(
    val name: String,
    val packageName: String,
    val version: Int,
)
