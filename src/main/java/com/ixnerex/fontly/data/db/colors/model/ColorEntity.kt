package com.ixnerex.fontly.data.db.colors.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A colour of the colours list, as ARGB ints; gradientEnd is set only for gradients.
 */
@Entity
data class ColorEntity(
    @PrimaryKey val id: Int,
    val textColor: Int,
    val color: Int,
    val gradientEnd: Int?,
)
