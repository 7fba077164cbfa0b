/*
 * Size tiers that MyRenderer's scaleFactor turns into 0.75, 1.0 and 1.5 multipliers.
 */
package com.garlero.engine

enum class CodecResolution {
    SD, HD, ULTRA_HD;
}
