/*
 * Supplies remote configuration values as flows, each read by key through GarleroRemoteConfig's
 * getString, covering a token and several OpenAI model names. Defaults come from an XML resource,
 * and the fetch interval is fixed here. A single injected instance serves the RemoteConfig,
 * OpenAiConfig and SDAiConfig interfaces.
 */
package com.ixnerex.fontly

import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.stableai.OpenAiConfig
import com.garlero.stableai.SDAiConfig

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class RemoteConfigImplOpen @Inject constructor() : GarleroRemoteConfig(),
    RemoteConfig, OpenAiConfig, SDAiConfig {

    companion object {
        const val OPEN_AI_MODEL = "open_ai_model"
        const val MAX_AI_IMAGE_GENERATIONS_PER_DAY = "max_ai_image_generations_per_day"
        const val APPLE_MUSIC_API_KEY_KEY = "apple_music_api_key"
    }

    override fun defaultsFile(): Int = R.xml.remote_config_defaults

    /**
     * A new Flow is obtained from getString on each property read.
     */
    override val appleApiToken: Flow<String>
        get() = getString(APPLE_MUSIC_API_KEY_KEY)

    // Emits nothing: no daily limit is provided by this configuration
    override fun maxAiImageGenerationsPerDay(): Flow<Int> = flow { }

    /**
     * 31200 seconds is 8 hours 40 minutes between allowed remote fetches.
     */
    override fun minimumFetchIntervalInSeconds(): Long = 31200L
    override val openAISimpleTextModel: Flow<String>
        get() = getString("android_open_ai_simple_text_model")
    override val openAiSmartTextModel: Flow<String>
        get() = getString("android_open_ai_smart_text_model")
    override val openAiPhotoModel: Flow<String>
        get() = getString("android_open_ai_photo_model")
}
