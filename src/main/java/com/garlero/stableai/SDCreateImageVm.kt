/*
 * Gates image generation requests behind one shared daily limit, runs them through the repository
 * and tracks which result message is shown. Text-to-image, retry and image-to-image each compare
 * currentUsageCounterTotal with maxAllowedPerDay, clear the selected message id, launch the
 * repository call, then select the returned id and log the usage. currentMessage follows
 * currentMessageId, so setting the id switches the message the UI observes. Callers must handle
 * LimitReachedException, which is thrown synchronously before any work starts.
 */
package com.garlero.stableai

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.network.model.ImageStyle
import com.ixnerex.commonandroid.utils.FeatureUsageCounter
import com.ixnerex.commonandroid.utils.FeatureUsageFirebaseTracker
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SDCreateImageVm @Inject constructor(
    @ApplicationContext context: Context,
    sdRepo: SDRepo,
    openAiConfig: SDAiConfig
) :
    SDProjectsVm(context, sdRepo) {

    /**
     * Null means no message is selected; currentMessage switches its source whenever this changes.
     */
    val currentMessageId = MutableStateFlow<Int?>(null)

    val featureUsageCounter = FeatureUsageCounter(context)

    /**
     * Summing both counters makes the two generation modes share one budget: 6 text and 4 image
     * generations give 10. Eager sharing keeps the value current for the synchronous checks below.
     */
    val currentUsageCounterTotal: StateFlow<Int> =
        combine(
            featureUsageCounter.getCurrentCounter("text_to_image"),
            featureUsageCounter.getCurrentCounter("image_to_image")
        ) { counter1, counter2 -> counter1 + counter2 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Reads as 10 until the config flow emits its first value.
     */
    val maxAllowedPerDay = openAiConfig.maxAiImageGenerationsPerDay()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            10
        )

    // Emits null while no message is selected or the message can't be found
    @OptIn(ExperimentalCoroutinesApi::class)
    val currentMessage: StateFlow<SDChatMessageEntity?> = currentMessageId.flatMapLatest {
        (if (it != null) sdRepo.getMessageById(it) else null)
            ?: flow<SDChatMessageEntity?> { emit(null) }
    }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @Throws(LimitReachedException::class)
    fun textToImage(
        text: String,
        imageStyle: ImageStyle? = null,
        aspectRatio: Float,
        imageModelId: String? = null,
        imagePresetId: String? = null,
        numberOfImages: Int = 1
    ) {
        // Uses >=, so with a limit of 10 and a total of 10 the call is rejected. The limit event
        // is logged in a coroutine, but the exception reaches the caller at once.
        if (currentUsageCounterTotal.value >= maxAllowedPerDay.value) {
            viewModelScope.launch(Dispatchers.IO) {
                FeatureUsageFirebaseTracker(context).trackFeatureLimitReachedUsage("text_to_image")
            }
            throw LimitReachedException()
        }
        // Clearing the id first makes currentMessage emit null while the request runs, so the
        // previous result is not shown as if it were the new one.
        setCurrentMessageID(null)

        viewModelScope.launch(Dispatchers.IO) {
            val messageId = sdRepo.textToImage(
                message = text,
                imageStyle = imageStyle,
                aspectRatio = aspectRatio,
                numberOfImages = numberOfImages,
                imageModelId = imageModelId,
                imagePresetId = imagePresetId
            )
            // The id returned by the repository becomes the selected message. Usage is logged only
            // after that call returns.
            setCurrentMessageID(messageId)
            FeatureUsageFirebaseTracker(context).trackFeatureUsage("text_to_image")
        }
    }

    @Throws(LimitReachedException::class)
    fun retry(
        messageID: Int
    ) {
        // Retries draw on the same combined budget and are logged as text_to_image.
        if (currentUsageCounterTotal.value >= maxAllowedPerDay.value) {
            viewModelScope.launch(Dispatchers.IO) {
                FeatureUsageFirebaseTracker(context).trackFeatureLimitReachedUsage("text_to_image")
            }
            throw LimitReachedException()
        }
        setCurrentMessageID(null)
        // Launched without Dispatchers.IO, so sdRepo.retry runs on viewModelScope's default
        // dispatcher.
        viewModelScope.launch {
            val id = sdRepo.retry(
                messageId = messageID
            )
            setCurrentMessageID(id)
            FeatureUsageFirebaseTracker(context).trackFeatureUsage("text_to_image")
        }
    }

    @Throws(LimitReachedException::class)
    fun imageToImage(
        text: String,
        imageStyle: ImageStyle? = null,
        originalFile: Uri,
        steps: Float,
        imageStrength: Float,
        imageModelId: String? = null,
        imagePresetId: String? = null,
    ) {
        if (currentUsageCounterTotal.value >= maxAllowedPerDay.value) {
            viewModelScope.launch(Dispatchers.IO) {
                FeatureUsageFirebaseTracker(context).trackFeatureLimitReachedUsage("image_to_image")
            }
            throw LimitReachedException()
        }
        setCurrentMessageID(null)
        viewModelScope.launch(Dispatchers.IO) {
            // The float steps value is converted by toSteps before being passed on.
            val messageId = sdRepo.imageToImage(
                message = text,
                imageStyle = imageStyle,
                originalFileUri = originalFile,
                steps = toSteps(steps),
                imageStrength = imageStrength,
                imageModelId = imageModelId,
                imagePresetId = imagePresetId
            )
            setCurrentMessageID(messageId)
            FeatureUsageFirebaseTracker(context).trackFeatureUsage("image_to_image")
        }
    }

    fun setCurrentMessageID(messageID: Int?){
        // tryEmit on a MutableStateFlow never suspends and always succeeds, so this can be called
        // from any coroutine or thread.
        currentMessageId.tryEmit(messageID)
    }

    fun deleteMessage(messageID: Int) {
        sdRepo.deleteMessage(messageID)
    }

    fun complainContent(reason: String) {
        // With no selected message, -1 is sent as the id.
        sdRepo.complainOnContent(currentMessageId.value ?: -1, reason)
    }
}
