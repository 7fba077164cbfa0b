/*
 * Chooses which subtitle LoadingScreen shows under the percentage line.
 */
package com.garlero.resultshare

enum class LoadingType {
    RENDERING,
    DOWNLOADING_MEDIA
}
