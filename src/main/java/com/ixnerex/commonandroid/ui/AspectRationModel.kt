package com.ixnerex.commonandroid.ui

import com.garlero.engine.model.Resolution

/**
 * An aspect ratio the user can pick: its title, its icon and the output resolution.
 */
data class AspectRationModel(
    val title: String,
    val icon: Int,
    val resolution: Resolution,
)
