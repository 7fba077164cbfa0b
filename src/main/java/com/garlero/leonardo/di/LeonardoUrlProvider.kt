/*
 * Supplies the Leonardo backend's base URL as a single string property.
 */
package com.garlero.leonardo.di

/**
 * The base URL of the Leonardo image backend.
 */
interface LeonardoUrlProvider {
    val leonardoUrl: String
}
