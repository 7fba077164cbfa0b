/*
 * Supplies a fixed Leonardo base URL as a singleton, and the getter returns the same constant on
 * every read.
 */
package com.ixnerex.fontly.di

import com.garlero.leonardo.di.LeonardoUrlProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FontlyLeonardoUrlProvider @Inject constructor() : LeonardoUrlProvider {
    override val leonardoUrl: String
        get() = "https://ai.service.example/leonardo/"
}
