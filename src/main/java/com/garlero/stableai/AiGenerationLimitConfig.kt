/*
 * Supplies the per-day cap on AI image generations as a Flow of values.
 */
package com.garlero.stableai

import kotlinx.coroutines.flow.Flow

interface AiGenerationLimitConfig {
    fun maxAiImageGenerationsPerDay(): Flow<Int>
}
