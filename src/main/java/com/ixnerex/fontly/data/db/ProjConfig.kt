/*
 * Per-project settings: an optional resolution and an optional song id, both null by default.
 */
package com.ixnerex.fontly.data.db

import com.garlero.engine.model.Resolution

data class ProjConfig(
    var resolution : Resolution? = null,
    val songId: String? = null
)
