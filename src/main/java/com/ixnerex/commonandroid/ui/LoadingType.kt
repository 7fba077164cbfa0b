/*
 * Kinds of loading work a screen can report, as enum constants.
 */
package com.ixnerex.commonandroid.ui

enum class LoadingType {
    RENDERING, DOWNLOADING_MEDIA, UNDEF
}
