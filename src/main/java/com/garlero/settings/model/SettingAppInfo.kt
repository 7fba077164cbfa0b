/*
 * An app description read from JSON. name is a getter over title with no backing field, so it is
 * never serialized.
 */
package com.garlero.settings.model

import kotlinx.serialization.Serializable

/** One app of the "our apps" list, as its store page describes it. */
@Serializable
data class SettingAppInfo(
    val packageName: String,
    val title: String,
    val description: String,
    val image: String,
    val version: Int,
) {
    val name: String
        get() = title
}
