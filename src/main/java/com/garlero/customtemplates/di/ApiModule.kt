/*
 * Dagger module that creates the templates API client through the shared Retrofit builder. The
 * client uses the base URL from the network config and the Firebase auth interceptor.
 */
package com.garlero.customtemplates.di

import com.garlero.customtemplates.api.CustomTemplatesApi
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig
import com.garlero.network.RetrofitBuilder
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor

import dagger.Module
import dagger.Provides

@Module
class ApiModule {
    /**
     * Unscoped, so every injection runs the builder again.
     */
    @Provides
    fun customTemplatesApi(
        firebaseAuthInterceptor: FirebaseAuthInterceptor,
        customTemplatesNetworkConfig: CustomTemplatesNetworkConfig
    ): CustomTemplatesApi =
        RetrofitBuilder().getRetrofit(
            customTemplatesNetworkConfig.baseUrl,
            listOf(firebaseAuthInterceptor)
        )
            .create(CustomTemplatesApi::class.java)
}
