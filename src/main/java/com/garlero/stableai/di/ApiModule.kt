/*
 * Gives Dagger an SDApi built from a Retrofit client on the Stability base URL; being unscoped,
 * every injection builds a fresh client.
 */
package com.garlero.stableai.di

import com.garlero.stableai.network.STABILITY_API_URL
import com.garlero.stableai.network.RetrofitBuilder
import com.garlero.stableai.network.SDApi

import dagger.Module
import dagger.Provides

@Module
class ApiModule {

    @Provides
    fun getSDApi(): SDApi = RetrofitBuilder()
        .getRetrofit(STABILITY_API_URL)
        .create(SDApi::class.java)
}
