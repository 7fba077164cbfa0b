/*
 * Marks a premium feature by an integer id; no other member is required.
 */
package com.garlero.apphudbuy

interface PremiumFeature {
    val id: Int
}
