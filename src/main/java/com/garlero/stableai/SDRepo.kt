/*
 * Turns prompts into stored chat messages and drives each one through image generation and
 * download, keeping the message row up to date as it goes. textToImage and imageToImage detect the
 * prompt's language with ML Kit and translate it if needed. They then insert a row marked SENDING,
 * or ERROR if translation returned null, and return its id at once. sendMessage then works in
 * repoScope under a mutex: it calls ImageGenerator, stores the result URLs and writes download
 * states into the row's progress and status. Callers follow results through the DAO's Flows.
 * retry, complaints and deletion also work by message id.
 */
package com.garlero.stableai

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.garlero.openai.text.TextTranslator
import com.garlero.rolly.common.files.DownloadState
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.stableai.db.SDChatDao
import com.garlero.stableai.db.entity.GenerationParams
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.db.entity.Status
import com.garlero.stableai.network.STABILITY_ENGINE_XL_1_0
import com.garlero.stableai.network.SDApi
import com.garlero.stableai.network.model.ImageStyle
import com.garlero.stableai.network.model.asString
import com.garlero.stableai.network.toMultiPart
import com.garlero.stableai.network.toMultiPartImage
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.ResponseBody

/**
 * A Hilt singleton, so every caller shares one repoScope and one sendMessageMutex.
 */
@Singleton
class SDRepo @Inject constructor(
    private val sdApi: SDApi,
    private val fileManager: FilesManager,
    private val chatDao: SDChatDao,
    private val textTranslator: TextTranslator,
    private val rootFilesDir: File,
    private val imageGenerator: ImageGenerator,
    @ApplicationContext private val context: Context
) {

    /**
     * Launched work outlives the caller that started it; because the parent is a plain Job, an
     * exception that escapes a launched block cancels this scope and later launches do not run.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Serializes the whole body of sendMessage, covering generation and download, so a second
     * message waits until the first has finished downloading.
     */
    private val sendMessageMutex = Mutex()

    // ML Kit client used to detect the language of a prompt
    private var languageIdentifier: LanguageIdentifier = LanguageIdentification.getClient()

    /**
     * Both lookups key files by the message id as a string under rootFilesDir; this one passes no
     * image index.
     */
    fun getFile(messageId: Int) = fileManager.getFileForGeneratedImage(messageId.toString(), rootFilesDir)
    fun getAvailableFiles(messageId: Int) = fileManager.getAvailableFilesForGeneratedImage(messageId.toString(), rootFilesDir)

    fun getMessageById(id: Int) = chatDao.getChatMessage(id)

    /**
     * The complaint flag is written first; the row is then re-read, and if it no longer exists
     * nothing is sent to Firestore.
     */
    fun complainOnContent(messageId: Int, text: String) {
        repoScope.launch {
            chatDao.updateMessageComplain(messageId)
            val message = chatDao.getChatMessageSync(messageId)
            if (message != null) {
                sendComplain(text, message.sourceParams.originalText, message.resultImagesUrls)
            }
        }
    }

    /**
     * Fire-and-forget write to the "user_complains" collection; success or failure is only logged,
     * and prompt or URL may be null. imageUrl is the comma-joined URL string stored by
     * sendMessage.
     */
    private fun sendComplain(complainText: String, promptText: String?, imageUrl: String?) {
        val complain = hashMapOf(
            "text_of_complain" to complainText,
            "prompt" to promptText,
            "image_url" to imageUrl
        )

        val db = FirebaseFirestore.getInstance()
        db.collection("user_complains")
            .add(complain)
            .addOnSuccessListener { documentReference ->
                Log.d("SDRepo", "Complaint added with ID: ${documentReference.id}")
            }
            .addOnFailureListener { e ->
                Log.w("SDRepo", "Error adding complaint", e)
            }
    }

    suspend fun textToImage(
        message: String,
        imageStyle: ImageStyle?,
        steps: Int? = null,
        aspectRatio: Float,
        imageModelId: String? = null,
        imagePresetId: String? = null,
        numberOfImages: Int = 1
    ): Int = withContext(Dispatchers.IO) {
        // A failed identification yields "und", which is not "en", so such prompts go through
        // translation too.
        val detectedLanguage = identifyLanguage(message)

        // Non-English prompts are translated to English first
        val translatedText: String? = if (detectedLanguage == "en") {
            message
        } else {
            translateTextToEnglish(message)
        }

        // If translatedText is null the row is still saved, with status ERROR and an empty
        // translatedText, and no generation starts.
        val chatMessage = SDChatMessageEntity(
            sourceParams = GenerationParams(
                requestType = RequestType.TEXT,
                originalText = message,
                translatedText = translatedText ?: "",
                steps = steps,
                style = imageStyle,
                aspectRatio = aspectRatio,
                imageModelId = imageModelId,
                imagePresetId = imagePresetId,
                numberOfImages = numberOfImages
            ),
            createdDate = System.currentTimeMillis(),
            status = Status(status = if (translatedText != null) SendingStatus.SENDING else SendingStatus.ERROR)
        )

        // Room's generated row id is returned as Long; it is narrowed to Int because files and DAO
        // calls key on Int ids.
        val messageId = chatDao.insertChatMessage(chatMessage).toInt()

        if (translatedText != null) {
            // Returns at once; generation and download continue in repoScope, and messageId is
            // returned before any image exists.
            sendMessage(messageId)
        }
        messageId
    }

    private suspend fun translateTextToEnglish(text: String): String? {
        return textTranslator.translateTextToEnglish(text)
    }

    /**
     * Identifies the language of [text]; resolves to "und" when identification fails.
     */
    private suspend fun identifyLanguage(text: String): String {
        // Bridges the ML Kit Task callbacks into a suspend call; on failure the coroutine resumes
        // with "und" rather than throwing.
        val language = suspendCoroutine<String?> { continuation ->
            languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener { languageCode ->
                    continuation.resume(languageCode)
                }
                .addOnFailureListener {
                    continuation.resume("und")
                }
        }
        return language!!
    }

    suspend fun imageToImage(
        message: String,
        imageStyle: ImageStyle?,
        originalFileUri: Uri,
        steps: Int,
        imageStrength: Float,
        imageModelId: String? = null,
        imagePresetId: String? = null
    ): Int = withContext(Dispatchers.IO) {
        // Same language and translation steps as textToImage.
        val detectedLanguage = identifyLanguage(message)

        // Non-English prompts are translated to English first
        val translatedText: String? = if (detectedLanguage == "en") {
            message
        } else {
            translateTextToEnglish(message)
        }

        // aspectRatio is fixed at 1.0, matching the 1024x1024 source image that sendImageAndText
        // saves; steps and imageStrength come from the caller.
        val chatMessage = SDChatMessageEntity(
            sourceParams = GenerationParams(
                requestType = RequestType.IMAGE,
                originalText = message,
                translatedText = translatedText ?: "",
                steps = steps,
                imageStrength = imageStrength,
                style = imageStyle,
                aspectRatio = 1.0f,
                imageModelId = imageModelId,
                imagePresetId = imagePresetId
            ),
            createdDate = System.currentTimeMillis(),
            status = Status(status = if (translatedText != null) SendingStatus.SENDING else SendingStatus.ERROR)
        )
        val messageId = chatDao.insertChatMessage(chatMessage).toInt()

        // On translation failure the source image is never copied into app storage, so a later
        // retry of this row finds no source file.
        if (translatedText != null) {
            sendImageAndText(messageId, originalFileUri)
        }
        messageId
    }

    /*=============================================*/

    suspend fun retry(messageId: Int): Int? {
        // The stored translatedText is reused without detecting or translating again, so a row
        // that originally failed translation is retried with an empty prompt.
        val message = chatDao.getChatMessageSync(messageId)
        val id = if (message != null) {
            // id = 0 makes Room assign a new id, so retry adds a new row with progress 0 and
            // leaves the old row as it was.
            chatDao.insertChatMessage(
                message.copy(
                    id = 0,
                    status = Status(SendingStatus.SENDING, 0)
                )
            ).toInt()
        } else null

        if (id != null) {
            // sendMessage finds the source image by message id, so for IMAGE requests the old id's
            // source file is copied under the new id.
            if (message?.sourceParams?.requestType == RequestType.IMAGE) {
                withContext(Dispatchers.IO) {
                    val source = fileManager.getSourceFileForMessage(messageId.toString(), rootFilesDir)
                    // If the old source file is missing, the copy is skipped and sendMessage still
                    // runs for the new id.
                    if (source.exists()) {
                        source.copyTo(fileManager.getSourceFileForMessage(id.toString(), rootFilesDir), overwrite = true)
                    }
                }
            }
            sendMessage(id)
        }
        return id
    }

    /*=============================================*/

    private fun sendMessage(messageId: Int) {
        // Returns immediately; the work below runs later on the IO dispatcher once the mutex is
        // free.
        repoScope.launch {
            sendMessageMutex.withLock {
                // If the row was deleted while this coroutine waited for the lock, nothing is
                // done.
                val messageEntity = chatDao.getChatMessageSync(messageId) ?: return@withLock
                try {
                    val params = messageEntity.sourceParams

                    // Generate the images and get their URLs
                    val imageUrls: List<String> = when (params.requestType) {
                        RequestType.TEXT -> {
                            // The style preset is resolved but not passed to the generator
                            params.style?.asString()?.isBlank()
                            val textGenerationParams = Text2ImageGenerationParams(
                                promt = params.translatedText,
                                imageModelId = messageEntity.sourceParams.imageModelId,
                                imagePresetId = messageEntity.sourceParams.imagePresetId,
                                aspectRatio = params.aspectRatio,
                                numberOfImages = params.numberOfImages
                            )
                            imageGenerator.generateImageFromText(textGenerationParams)
                        }

                        RequestType.IMAGE -> {
                            // The source image is looked up by the entity's own id, which is why
                            // retry copies it to the new id.
                            val originalFile = fileManager.getSourceFileForMessage(messageEntity.id.toString(), rootFilesDir)
                            // The style preset is resolved but not passed to the generator
                            params.style?.asString()?.isBlank()
                            val image2ImageParams = Image2ImageGenerationParams(
                                promt = params.translatedText,
                                sourceImageFile = originalFile,
                                maskFile = fileManager.getTransparentMaskFile(rootFilesDir).apply {
                                    // The transparent mask is copied from the app assets only the
                                    // first time; later requests reuse the same file.
                                    if (!exists()) {
                                        FileOutputStream(this).use { out ->
                                            context.resources.assets.open("img_transparent_1024.png").use { input ->
                                                input.copyTo(out)
                                            }
                                        }
                                    }
                                },
                                imageModelId = messageEntity.sourceParams.imageModelId,
                                imagePresetId = messageEntity.sourceParams.imagePresetId,
                                imageStrength = params.imageStrength ?: 0.35f
                            )
                            imageGenerator.generateImageFromImage(image2ImageParams)
                        }
                    }

                    // Target file for each generated image
                    val downloadImages = imageUrls.mapIndexed { index, url ->
                        FilesManager.DownloadImage(
                            file = fileManager.getFileForGeneratedImage(messageId.toString(), rootFilesDir, index),
                            url = url
                        )
                    }

                    // The URLs are saved as one comma-joined string before any download starts, so
                    // the row keeps them even if the download fails. For example, two URLs a and b
                    // are stored as "a,b".
                    chatDao.updateMessageWithResultImages(messageId, downloadImages.joinToString(",") { it.url })

                    // Download the images and track the progress
                    val downloadFlow = downloadOrError(downloadImages, fileManager)

                    // collect suspends until the download flow completes, and the mutex is held
                    // the whole time.
                    downloadFlow.collect { state ->
                        Log.d("DOWNLOAD", "$state")
                        when (state) {
                            is DownloadState.Downloading -> {
                                // Progress values come from the flow while the status stays
                                // SENDING; Finished later forces 100 and DONE.
                                chatDao.updateMessageProgress(messageId, state.progress, SendingStatus.SENDING)
                            }

                            DownloadState.Finished -> {
                                chatDao.updateMessageProgress(messageId, 100, SendingStatus.DONE)
                            }

                            is DownloadState.Failed -> {
                                // A failed download resets progress to 0 and marks the row ERROR.
                                chatDao.updateMessageProgress(messageId, 0, SendingStatus.ERROR)
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any exception from generation, the mask copy or the DAO updates ends with
                    // the row marked ERROR at progress 0.
                    e.printStackTrace()
                    Log.e("SDRepo", "generate ERROR", e)
                    chatDao.updateMessageProgress(messageId, 0, SendingStatus.ERROR)
                }
            }
        }
    }

    /**
     * Builds a multipart image-to-image call: the saved source image is sent as the "init_image"
     * part, and the text fields come from getImageToImageParamsMap.
     */
    private suspend fun sendImageRequest(messageEntity: SDChatMessageEntity): ResponseBody {
        val params = messageEntity.sourceParams
        return sdApi.imageToImage(
            engineId = STABILITY_ENGINE_XL_1_0,
            file = fileManager.getSourceFileForMessage(messageEntity.id.toString(), rootFilesDir)
                .toMultiPartImage("init_image"),
            partMap = getImageToImageParamsMap(params).toMultiPart()
        )
    }

    /**
     * The Uri content is copied into app storage at 1024x1024, ignoring the original ratio, under
     * the message id. Only then does sendMessage run, so the generator finds the file.
     */
    private fun sendImageAndText(messageId: Int, originalFileUri: Uri) {
        repoScope.launch {
            try {
                val localFile = fileManager.saveSourceFileForMessage(
                    uri = originalFileUri,
                    width = 1024,
                    height = 1024,
                    ignoreRatio = true,
                    messageId = messageId.toString(),
                    filesDir = rootFilesDir
                )

                if (localFile != null) {
                    sendMessage(messageId)
                } else {
                    // A null result from saving marks the row ERROR without starting generation.
                    chatDao.updateMessageProgress(messageId, 0, SendingStatus.ERROR)
                }

            } catch (e: Exception) {
                // An exception here is only printed, so the row keeps the SENDING status it was
                // inserted with.
                e.printStackTrace()
            }
        }
    }

    /**
     * Produces form fields for the request, with fixed cfg_scale 7, one sample and FAST_BLUE
     * guidance. Nullable fields are left out rather than sent empty: with imageStrength 0.35 and
     * steps null, "image_strength" is "0.35" and there is no "steps" key.
     */
    private fun getImageToImageParamsMap(sourceParams: GenerationParams): Map<String, String> {
        val body = mutableMapOf<String, String>()
        body["init_image_mode"] = "IMAGE_STRENGTH"

        sourceParams.imageStrength?.let {
            body["image_strength"] = it.toString()
        }

        body["text_prompts[0][text]"] = sourceParams.translatedText
        body["text_prompts[0][weight]"] = "1"
        body["cfg_scale"] = "7"

        sourceParams.style?.let {
            body["style_preset"] = it.asString()
        }

        body["clip_guidance_preset"] = "FAST_BLUE"
        body["samples"] = "1"

        sourceParams.steps?.let {
            body["steps"] = it.toString()
        }

        return body
    }

    /*=============================================*/

    fun allMessages(): Flow<List<SDChatMessageEntity>> = chatDao.getAllMessages()

    /**
     * Only TEXT-type messages are searched; image-to-image rows never match.
     */
    fun searchMessagesByText(text: String): Flow<List<SDChatMessageEntity>> =
        chatDao.searchMessagesByText(requestType = RequestType.TEXT, text = text)

    /**
     * The row is deleted before its files; a sendMessage still waiting on the mutex for this id
     * then finds no row and does nothing.
     */
    fun deleteMessage(messageId: Int) {
        repoScope.launch {
            chatDao.deleteMessage(messageId)
            fileManager.deleteFilesForMessageId(messageId, rootFilesDir)
        }
    }
}
