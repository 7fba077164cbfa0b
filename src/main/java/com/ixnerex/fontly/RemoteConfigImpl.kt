/*
 * A Hilt singleton on top of GarleroRemoteConfig that supplies an Apple Music token read under its
 * key, an AI image limit flow, a fetch interval and a defaults XML resource.
 */
package com.ixnerex.fontly

import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.stableai.AiGenerationLimitConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class RemoteConfigImpl @Inject constructor() : GarleroRemoteConfig(), RemoteConfig,
    AiGenerationLimitConfig {
    companion object {
        const val APPLE_MUSIC_API_KEY_KEY: String = "apple_music_api_key"
        const val MAX_AI_IMAGE_GENERATIONS_PER_DAY: String =
            "max_ai_image_generations_per_day"
    }


    override val appleApiToken: Flow<String>
        get() = getString(APPLE_MUSIC_API_KEY_KEY)


    // Completes without emitting a value
    override fun maxAiImageGenerationsPerDay(): Flow<Int> {
        return flow { }
    }

   /**
    * This works out to 28,800 + 2,400 = 31,200 seconds.
    */
   override fun minimumFetchIntervalInSeconds() = 8 * 60 * 60L + 40 * 60L // 8 ч 40 минут

    override fun defaultsFile() =
        R.xml.remote_config_defaults
}
