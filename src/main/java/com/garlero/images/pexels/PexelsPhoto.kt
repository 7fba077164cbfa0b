/*
 * A Pexels photo as plain non-null values: its id, pixel size, four image links and photographer.
 */
package com.garlero.images.pexels

data class PexelsPhoto(
    val id: Long,
    val width: Int,
    val height: Int,
    val original: String,
    val large2x: String,
    val large: String,
    val medium: String,
    val photographer: String,
    val photographerUrl: String,
)
