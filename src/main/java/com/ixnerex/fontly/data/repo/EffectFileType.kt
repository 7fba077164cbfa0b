/*
 * Distinguishes the two effect file variants, square and story.
 */
package com.ixnerex.fontly.data.repo

enum class EffectFileType {
    SQUARE, STORY
}
