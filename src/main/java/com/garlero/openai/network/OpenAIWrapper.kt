/*
 * Builds and caches the OpenAI client for the backend host, and resolves the model name for each
 * request kind. On first call, getOpenAI creates a client authenticated with the ID token from
 * RollyTokenManager, so a token failure propagates from there. Later calls return the cached
 * client. getOpenAiModel reads the matching provider flow and substitutes a built-in default when
 * the value is missing or empty.
 */
package com.garlero.openai.network

import android.util.Log
import com.aallam.openai.api.http.Timeout
import com.aallam.openai.api.logging.LogLevel
import com.aallam.openai.client.LoggingConfig
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import com.knuddels.jtokkit.api.ModelType
import com.garlero.rolly.common.data.RollyTokenManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.firstOrNull

private const val TAG = "OpenAIWrapper"

@Singleton
class OpenAIWrapper @Inject constructor(
    private val rollyTokenManager: RollyTokenManager,
    val openAiParamsProvider:OpenAiParamsProvider,


    ) {
    companion object {
        const val MAX_TOKENS = 1600
        const val DEFAULT_SIMPLE_TEXT_MODEL = "gpt-4o-mini"
        const val DEFAULT_SMART_TEXT_MODEL = "gpt-4o"
        const val DEFAULT_PHOTO_MODEL = "gpt-4o"

        internal val MODEL_TYPE_FOR_TOKENIZER = ModelType.GPT_4
    }


    /**
     * Built once at construction, so later changes to openAiUrl are not picked up.
     */
    val rollyBackEnd = OpenAIHost(openAiParamsProvider.openAiUrl + "/v1/")

    private var openAI: OpenAI? = null

    suspend fun getOpenAiModel(modelType: OpenAIModelType): String {
        // Only the first emitted value is used. An empty flow yields null, which becomes an empty
        // string and triggers the default below; for example, TEXT_SIMPLE then gives gpt-4o-mini.
        val model: String = (when (modelType) {
            OpenAIModelType.PHOTO -> openAiParamsProvider.openAiPhotoModel
            OpenAIModelType.TEXT_SIMPLE -> openAiParamsProvider.openAiSimpleTextModel
            OpenAIModelType.TEXT_SMART -> openAiParamsProvider.openAiSmartTextModel

        }).firstOrNull() ?: ""
        Log.d(TAG, "getOpenAiModel: received from firebase $model")
        val resModel = model.ifEmpty {
            when (modelType) {
                OpenAIModelType.PHOTO -> DEFAULT_PHOTO_MODEL
                OpenAIModelType.TEXT_SIMPLE -> DEFAULT_SIMPLE_TEXT_MODEL
                OpenAIModelType.TEXT_SMART -> DEFAULT_SMART_TEXT_MODEL
            }
        }
        Log.d(TAG, "getOpenAiModel: model is $resModel mode is $modelType")
        return resModel
    }

    suspend fun getOpenAI(): OpenAI {
        return openAI ?: createNewOpenAI()
    }

    private suspend fun createNewOpenAI(): OpenAI {
        val logging = LoggingConfig(LogLevel.All)
        // The token is read only here and stays in the cached client for its lifetime.
        val token = rollyTokenManager.getToken()
        val timeout = Timeout(socket = 60.toDuration(DurationUnit.SECONDS))
        val ai = OpenAI(OpenAIConfig(
            token = token,
            logging = logging,
            timeout = timeout,
            host = rollyBackEnd
        ))
        openAI = ai
        return ai
    }



}
