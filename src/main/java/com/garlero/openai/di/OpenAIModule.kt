/*
 * Dagger binding that supplies RollyTokenManagerImpl wherever a RollyTokenManager is injected.
 */
package com.garlero.openai.di

import com.garlero.openai.network.RollyTokenManagerImpl
import com.garlero.rolly.common.data.RollyTokenManager
import dagger.Module
import dagger.Provides

@Module
class OpenAIModule {
    @Provides
    fun getRollyTokenManager(tokenManager: RollyTokenManagerImpl): RollyTokenManager{
        return tokenManager
    }
}
