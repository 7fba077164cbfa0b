/*
 * Base view model for an editor stage that renders its content through a RenderEngine into either
 * a still image or a video, saved under the app's files directory. It holds the editor settings as
 * state flows: aspect ratio, mute flag, current song, trim percentages, codec config, render
 * progress and the last result. startRendering cancels any earlier render job and launches a new
 * one on the IO dispatcher. That job picks video when a song is set or hasDynamicContent is true,
 * and picks image otherwise. For users who are not premium it makes a second, watermarked pass:
 * the shared drawWatermark flag is set only around that pass, and progress is split into two
 * halves. Subclasses supply the dynamic-content checks and may override the render hooks, custom
 * duration, output names and the intermediary coding step.
 */
package com.garlero.editorvm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import androidx.lifecycle.viewModelScope

import coil.ImageLoader

import com.garlero.engine.DefaultRenderProgressListener
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.drawer.strategy.v2.ColorDrawer
import com.garlero.engine.gl2.clip.RenderClip
import com.garlero.engine.gl2.clip.RenderClipBasic
import com.garlero.engine.gl2.drawer.CompositionOldSupportDrawer
import com.garlero.engine.gl2.engine.RenderEngine
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.ui.Finished
import com.garlero.engine.ui.InProgress
import com.garlero.engine.ui.Initial
import com.garlero.engine.ui.RenderingState
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import com.garlero.resultshare.RenderResultResource
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.commonandroid.ui.AspectRatioModel
import com.garlero.rolly.image.utils.SocialUtils
import com.ixnerex.commonandroid.utils.TAG
import com.ixnerex.fontly.data.FilesManager

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Subclasses must implement hasDynamicContent and getLongestDynamicElementDuration; singleClip
 * decides whether each new value of clipStateFlow_ replaces all clips in the engine.
 */
abstract class BasicEditorVM(
    private val app: Application,
    private val musicFilesManager: MusicFilesManager,
    defaultAspectRatioModel: AspectRatioModel = AspectRatioModel(
        "1:1", R.drawable.ic_editor_ratio_1_1, Resolution.SQUARE
    ),
    uriCollageImagesLoader: StickerLoader,
    loader: ImageLoader,
    contentRepo: StickerContentRepo,
    filesMan: FilesManager,
    private val singleClip: Boolean = true,
    resourceDrawableLoader: ResourceDrawableLoader = LocalResourceLoader(app),
) : BasicStageVM(app, uriCollageImagesLoader, loader, contentRepo, filesMan, resourceDrawableLoader) {
    /**
     * Holds the running render coroutine; startRendering cancels the previous one before launching
     * another, and stopRender cancels it on request.
     */
    private var renderJob: Job? = null

    /**
     * Its resolution w and h are read at render time as the output size in pixels for both passes.
     */
    protected val _aspectRatio = MutableStateFlow(defaultAspectRatioModel)
    val aspectRatio = _aspectRatio.asStateFlow()

    protected val _volumeMuted = MutableStateFlow(false)
    val volumeMuted = _volumeMuted.asStateFlow()

    protected val _currentSong = MutableStateFlow<SongEntity?>(null)
    val currentSong = _currentSong.asStateFlow()

    /**
     * Moves from Initial to InProgress with a fraction from 0 to 1, then to Finished; writers use
     * tryEmit, which on a MutableStateFlow never fails.
     */
    internal val renderingState_ = MutableStateFlow<RenderingState>(Initial)
    val renderingState = renderingState_.asStateFlow()

    /**
     * Holds [start, end] as percentages of the song length; setSongTrimValues and setCurrentSong
     * write it.
     */
    protected val _songTrimValues = MutableStateFlow(emptyList<Float>())
    val songTrimValues =
        _songTrimValues.asStateFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    //На основе изменения данных по триму и данных о песне
    val songDurationSeconds: Flow<Double?> =
        _currentSong.combine(_songTrimValues) { song, trimValues ->
            val start = trimValues.getOrNull(0) ?: 0f
            val end = trimValues.getOrNull(1) ?: 0f
            // Trim values are percentages (0–100) of the song length, so with length 200 and
            // trim [10, 60] this gives 200 * (60 - 10) / 100 = 100, in the units of song.length.
            // A missing end value counts as 0, so an empty trim list yields 0 or a negative value;
            // no song yields null.
            song?.length?.let { it * (end - start) / 100.0 }
        }

    /**
     * renderVideo reads a copy of this config and only overrides fps, so other settings pass to
     * the encoder unchanged.
     */
    protected val configFlow_ = MutableStateFlow(CodecConfig())
    val codecConfigFlow = configFlow_ as StateFlow<CodecConfig>

    private val resultResourceStateFlow_ = MutableStateFlow<RenderResultResource?>(null)
    val resultResourceStateFlow = resultResourceStateFlow_.asStateFlow()

    /**
     * The engine is started as soon as the view model is built, and onCleared releases it.
     */
    val engine = RenderEngine(app).apply { startEngine() }

    /**
     * The default single clip runs from 0 to 15 * 1000 ms, which is 15 seconds, and its drawer is
     * wrapped in withWatermark so the free pass marks it too.
     */
    val clipStateFlow_ =
        MutableStateFlow(
            RenderClip({ CompositionOldSupportDrawer(
                {
                    withWatermark(ColorDrawer(-16711936))
                }
            ) }, 0, 15 * 1000L)
        )

    /**
     * The engine takes a list of clips, so the one clip is wrapped in a one-element list.
     */
    protected val clipStateFlow: Flow<List<RenderClipBasic>> = clipStateFlow_.map { listOf(it) }

    /**
     * SharingStarted.Eagerly starts collecting when the view model is created, so each clip
     * emitted into clipStateFlow_ reaches the engine even when nothing observes this flow.
     */
    private val collect: StateFlow<Any> = clipStateFlow.onEach {
        if (singleClip) {
            Log.d(TAG, "Remove and add single clip: ")
            engine.removeAllClip()
            engine.addClips(it)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * The same set instance goes into every Finished state; startRendering clears it and refills
     * it from its options each time.
     */
    private val renderingOptions = HashSet<String>()

    /**
     * speedMultiplier is passed unchanged to both saveAsVideo calls.
     */
    data class RenderingParams(
        val speedMultiplier: Float = 1f,
    )

    fun setAspectRatio(ratio: AspectRatioModel) {
        _aspectRatio.tryEmit(ratio)
    }

    fun setCodecConfig(config: CodecConfig) {
        configFlow_.update { config }
    }

    /**
     * Same 15-second span as the default clip but with framed = true, and d is wrapped so the
     * watermark applies on the free pass.
     */
    protected fun getBasicClipByDrawer(d: Drawer): RenderClip {
        return RenderClip(
            { CompositionOldSupportDrawer({ withWatermark(d) })},
            0,
            15 * 1000L,
            framed = true
        )
    }

    /**
     * Passed unchanged to both saveAsVideo calls; subclasses override it to return a value other
     * than -1.
     */
    open fun getCustomDuration(): Long {
        return -1
    }

    //вызывается перед рендером
    open fun onBeforeRender() {}

    //вызывается после рендера
    open fun onAfterRender() {}

    /**
     * Read at draw time by every withWatermark drawer; the render methods set it true only around
     * the second, free pass and then set it back to false.
     */
    protected var drawWatermark = false

    /**
     * The bitmap loads on the first frame drawn through withWatermark; a null result means no mark
     * is ever drawn.
     */
    private val watermark: Bitmap? by lazy { resourceDrawableLoader.load(R.drawable.ic_watermark) }

    /**
     * The frame of d, with the watermark over it while drawWatermark is set (the free pass): a
     * quarter of the frame wide, in the bottom right corner.
     */
    protected fun withWatermark(d: Drawer): Drawer = object : Drawer {
        override fun drawFrame(progress: Float, canvas: Canvas, timeMs: Long) {
            d.drawFrame(progress, canvas, timeMs)
            val mark = watermark
            if (drawWatermark && mark != null) {
                // On a 1080x1080 canvas with a 400x200 mark, w = 270, h = 135 and margin = 27, so
                // dst is (783, 918, 1053, 1053).
                val w = canvas.width / 4f
                val h = w * mark.height / mark.width
                val margin = canvas.width / 40f
                val dst = RectF(canvas.width - margin - w, canvas.height - margin - h, canvas.width - margin, canvas.height - margin)
                canvas.drawBitmap(mark, null, dst, null)
            }
        }
    }

    /**
     * Renders the paid image to resultFile, then optionally a watermarked copy to freeFileTarget.
     * With two images, the first pass reports progress 0 to 0.5 and the second 0.5 to 1, so
     * second-pass progress 0.4 shows as 0.7.
     */
    protected suspend fun renderImage(
        resultFile: File,
        useTwoImages: Boolean = false,
        freeFileTarget: File? = null,
        updateRenderState: Boolean = true,
    ): RenderResultResource {
        // The subclass hook runs before the stage elements are reset and any frame is drawn.
        onBeforeRender()
        resetActiveElements()
        val listenerPaid = object: DefaultRenderProgressListener() {
            override fun onRenderProgress(progress: Float) {
                if (updateRenderState) {
                    renderingState_.tryEmit(
                        InProgress(if (useTwoImages) progress / 2 else progress)
                    )
                }
            }

            // An interrupted first pass deletes its partial output file.
            override fun onInterrupt() {
                resultFile.delete()
            }
        }
        val listener = object: DefaultRenderProgressListener() {
            override fun onRenderProgress(progress: Float) {
                if (updateRenderState) {
                    renderingState_.tryEmit(
                        InProgress(progress / 2 + .5f)
                    )
                }
            }

            // An interrupted second pass deletes only the free file; the paid file stays.
            override fun onInterrupt() {
                freeFileTarget?.delete()
            }
        }

        if (updateRenderState) {
            renderingState_.tryEmit(InProgress(0f))
        }

        val w = _aspectRatio.value.resolution.w
        val h = _aspectRatio.value.resolution.h
        engine.saveAsImage(
            w,
            h,
            resultFile,
            progressListener = listenerPaid
        )

        // The free pass needs both the flag and a target; with useTwoImages but no target, only
        // the paid image is made.
        if (useTwoImages && freeFileTarget != null) {
            drawWatermark = true
            engine.saveAsImage(
                _aspectRatio.value.resolution.w, _aspectRatio.value.resolution.h, freeFileTarget,
                progressListener = listener
            )
        }
        // Cleared outside the if as well, so later frames drawn by the engine carry no mark.
        drawWatermark = false

        if (updateRenderState) {
            renderingState_.tryEmit(Finished(true, renderingOptions))
        }

        onAfterRender()
        // freeVersionFile is set only for two-image renders; shareToInst falls back to file when
        // it is null.
        return RenderResultResource(
            RenderResultResource.Type.IMAGE,
            resultFile,
            if (useTwoImages) freeFileTarget else null,
        )
    }

    /**
     * Turns the trim percentages into milliseconds of the song file. With a 180000 ms song and
     * trim [10, 60] this gives (18000, 108000); with no song or file the duration is 0, giving (0,
     * 0).
     */
    open fun getAudioTrimTimingsPair(): Pair<Long, Long> {
        val duration = getDuration(getFileForSongId(_currentSong.value?.id)?.absolutePath ?: File("fake").absolutePath)
        return ((songTrimValues.value.getOrNull(0) ?: 0f) / 100f * duration.toFloat()).toLong() to
                ((songTrimValues.value.getOrNull(1) ?: 0f) / 100f * duration.toFloat()).toLong()
    }

    /**
     * Returns a file Uri of the song's local copy, or null when no song is set or no file exists
     * for its id.
     */
    open suspend fun getAudioUri(): Uri? {
        return _currentSong.value?.id?.let { id ->
            getFileForSongId(id)?.let { Uri.fromFile(it) }
        }
    }

    //при true звук в видео не добавляется, результат проходит через processCustomIntermediaryCoding
    open fun hasCustomIntermediaryCodingFlow(): Boolean = false

    /**
     * By default the resource is returned unchanged; this only runs when
     * hasCustomIntermediaryCodingFlow returns true.
     */
    open suspend fun processCustomIntermediaryCoding(resource: RenderResultResource): RenderResultResource {
        return resource
    }

    /**
     * Renders the paid video and, for two videos, a watermarked free video with the same audio,
     * trim, config and speed, then maps the result through the optional intermediary coding step.
     */
    private suspend fun renderVideo(
        scope: CoroutineScope,
        useTwoVideos: Boolean = false,
        hasDynamicFrames: Boolean = true,
        params: RenderingParams = RenderingParams(),
    ): RenderResultResource {
        return try {
            onBeforeRender()
            val resultFile = getResultVideoFile()
            val freeFileTarget = getResultFreeVideoFile()

            // Audio is left out when muted or when the custom intermediary flow handles the
            // result.
            val audioUri = if (_volumeMuted.value || hasCustomIntermediaryCodingFlow()) null else getAudioUri()

            // Content with no dynamic frames is encoded at 1 fps, since every frame would be the
            // same.
            val config = codecConfigFlow.value.let {
                it.copy(fps = if (hasDynamicFrames) it.fps else 1)
            }
            val listenerPaid = object: DefaultRenderProgressListener() {
                override fun onRenderProgress(progress: Float) {
                    renderingState_.tryEmit(
                        InProgress(if (useTwoVideos) progress / 2 else progress)
                    )
                }

                override fun onInterrupt() {
                    resultFile.delete()
                }
            }
            val listener = object: DefaultRenderProgressListener() {
                override fun onRenderProgress(progress: Float) {
                    renderingState_.tryEmit(
                        InProgress(progress / 2 + .5f)
                    )
                }

                override fun onInterrupt() {
                    freeFileTarget.delete()
                }
            }

            renderingState_.tryEmit(InProgress(0f))

            // The trim bounds are computed once and shared by both passes, so the two videos cut
            // the same stretch of audio.
            val audioPositions = getAudioTrimTimingsPair()
            Log.d(scope.TAG, "renderVideo: audioPositions: $audioPositions")
            // The active lambda lets the engine check whether the coroutine is still active, so
            // stopRender or a new startRendering can end the encode.
            engine.saveAsVideo(
                _aspectRatio.value.resolution.w,
                _aspectRatio.value.resolution.h,
                resultFile,
                audioUri,
                audioPositions.first,
                audioPositions.second,
                config,
                progressListener = listenerPaid,
                getCustomDuration(),
                params.speedMultiplier,
                getApplication(),
                active = { scope.isActive },
            )
            // The free pass is skipped when the job was cancelled during the paid pass.
            if (useTwoVideos && scope.isActive) {
                drawWatermark = true
                engine.saveAsVideo(
                    _aspectRatio.value.resolution.w,
                    _aspectRatio.value.resolution.h,
                    freeFileTarget,
                    audioUri,
                    audioPositions.first,
                    audioPositions.second,
                    config,
                    progressListener = listener,
                    getCustomDuration(),
                    params.speedMultiplier,
                    getApplication(),
                    active = { scope.isActive },
                )
                drawWatermark = false
            }

            val resource = RenderResultResource(
                RenderResultResource.Type.VIDEO,
                resultFile,
                if (useTwoVideos) freeFileTarget else null,
            )
            (if (hasCustomIntermediaryCodingFlow()) processCustomIntermediaryCoding(resource)
                else resource)
                .let {
                    // A cancelled job does not report Finished, but onAfterRender still runs and
                    // the resource is still returned.
                    if (scope.isActive) {
                        renderingState_.tryEmit(Finished(true, renderingOptions))
                    }
                    onAfterRender()
                    it
                }

        } catch (e: Exception) {
            Log.d(scope.TAG, "renderVideo: ${e.message}")
            // Any failure still ends the render state in Finished and returns a VIDEO resource
            // with an empty file and the message in errorMessage.
            renderingState_.tryEmit(Finished(true, renderingOptions))
            RenderResultResource(RenderResultResource.Type.VIDEO, File(""), null, errorMessage = "error:${e.message}")
        }
    }

    /**
     * Deletes files in filesDir whose names start with "VID_" plus the project id, which matches
     * both default video names before a new render writes them.
     */
    private suspend fun clearFilesForProjectUID() {
        app.filesDir?.listFiles()?.forEach {
            if (it.name.startsWith("VID_" + getProjectId()))
                it.delete()
        }
    }

    /**
     * Cancellation reaches renderVideo through its scope.isActive checks.
     */
    fun stopRender() {
        renderJob?.cancel()
    }

    /**
     * The paid video name; clearFilesForProjectUID relies on the "VID_" + project id prefix.
     */
    open fun getRenderPaidVideoName(): String {
        return "VID_${getProjectId()}" + "_video.mp4"
    }

    /**
     * The watermarked video name; the "_l" suffix keeps it apart from the paid file.
     */
    open fun getRenderLogoVideoName(): String {
        return "VID_${getProjectId()}" + "_video_l.mp4"
    }

    /**
     * Рендерится либо изображение, либо видео.
     * */
    fun startRendering(
        isUserPremium: Boolean,
        options: Set<String> = HashSet(),
        params: RenderingParams = RenderingParams(),
        ignoreMusicDuration: Boolean = false,
        renderResultCallback: (RenderResultResource) -> Unit = {},
    ) {
        // Resets the previous job, state, result and options before the new job starts.
        renderJob?.cancel()
        renderingState_.tryEmit(Initial)
        resultResourceStateFlow_.tryEmit(null)
        renderingOptions.clear()
        renderingOptions.addAll(options)
        // Stale video files are cleared at the start of the new job.
        renderJob = viewModelScope.launch(Dispatchers.IO) {
            clearFilesForProjectUID()
            val hasDynamicFrames = hasDynamicContent()
            if (_currentSong.value != null || hasDynamicFrames) {
                val maxSongDuration = if (_currentSong.value != null && !ignoreMusicDuration) {
                    getSongTrimDuration().takeIf { it > 0 } ?: 10 * 1000L
                } else {
                    getLongestDynamicElementDuration().takeIf { it > 0 }?.toLong() ?: 10 * 1000L
                }
                // Users who are not premium get two passes; the result goes to the state flow and
                // then to the callback.
                val renderResultResource = renderVideo(this, !isUserPremium, hasDynamicFrames, params)
                resultResourceStateFlow_.tryEmit(renderResultResource)
                renderResultCallback(renderResultResource)
            } else {
                val resultFile = getResultImageFile()
                // Only users who are not premium get a free target; with null, renderImage writes
                // the paid image alone.
                val freeFileTarget = if (!isUserPremium) getResultFreeImageFile() else null
                val renderResultResource = renderImage(resultFile, !isUserPremium, freeFileTarget)
                resultResourceStateFlow_.tryEmit(renderResultResource)
                renderResultCallback(renderResultResource)
            }
        }
    }

    //возвращает true, если в рендере есть динамические элементы (тогда рендерится видео)
    abstract fun hasDynamicContent(): Boolean

    //возвращает длительность самого длинного динамического элемента
    abstract fun getLongestDynamicElementDuration(): Int

    fun getSongFile(songId: String): File? {
        return musicFilesManager.getFileForSongId(songId)
    }

    /**
     * Same lookup as getSongFile but takes a nullable id and returns null for it.
     */
    fun getFileForSongId(songId: String?): File? {
        return songId?.let { musicFilesManager.getFileForSongId(it) }
    }

    /**
     * Получение длительности выбранного отрезка текущего трека
     * @return длительность отрезка трека между значениями трима
     */
    private fun getSongTrimDuration(): Long {
        // Each bound is truncated to Long separately before subtracting. With 180000 ms and trim
        // [10, 60] this is 108000 - 18000 = 90000 ms.
        val fileForSongId = getFileForSongId(_currentSong.value?.id) ?: File("fake")
        val start = (songTrimValues.value.getOrNull(0) ?: 0f) / 100f * getDuration(fileForSongId.absolutePath)
        val stop = (songTrimValues.value.getOrNull(1) ?: 0f) / 100f * getDuration(fileForSongId.absolutePath)
        return stop.toLong() - start.toLong()
    }

    /**
     * Duration in milliseconds from the media metadata, or 0 when the source cannot be read or has
     * no duration key.
     */
    protected fun getDuration(uri: Uri): Long {
        return try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(getApplication(), uri)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun getDuration(path: String): Long {
        return try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(path)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The video files are named by project; the image files below have fixed names, so each image
     * render overwrites the last one.
     */
    fun getResultVideoFile() = File(getApplication<Application>().filesDir, getRenderPaidVideoName())

    fun getResultFreeVideoFile() = File(getApplication<Application>().filesDir, getRenderLogoVideoName())

    fun getResultImageFile() = File(getApplication<Application>().filesDir, "result.jpg")

    fun getResultFreeImageFile() = File(getApplication<Application>().filesDir, "result_l.jpg")

    fun setSongTrimValues(values: List<Float>) {
        _songTrimValues.tryEmit(values)
    }

    fun shareResource(file: File, type: RenderResultResource.Type, text: String = ""): Intent {
        return SocialUtils.getShareIntent(getApplication(), file, type.mimeType(), text)
    }

    /**
     * The trim values are set before the song is emitted, so songDurationSeconds already has the
     * new trim when the song arrives; the default 100f keeps the whole track.
     */
    open fun setCurrentSong(song: SongEntity?, resetPosition: Boolean = false, trimProgressWhenReset: Float = 100f) {
        if (resetPosition) {
            setSongTrimValues(arrayListOf(0f, trimProgressWhenReset))
        }
        _currentSong.tryEmit(song)
    }

    /**
     * renderVideo reads the flag once at start, so toggling during a render has no effect until
     * the next one.
     */
    fun toggleVolume() {
        _volumeMuted.tryEmit(!_volumeMuted.value)
    }

    /**
     * The engine is released before the base class clears its state.
     */
    override fun onCleared() {
        engine.release()
        super.onCleared()
    }

    /**
     * Prefers the watermarked free file when the render made one, otherwise shares the paid file.
     */
    fun shareToInst(res: RenderResultResource): Intent {
        val file = res.freeVersionFile ?: res.file
        return SocialUtils.getShareToInstIntent(app, file, res.type == RenderResultResource.Type.VIDEO)
    }

    /**
     * Runs on IO and returns 0 for a null uri or missing duration key; the retriever is released
     * after reading.
     */
    suspend fun getVideoDuration(uri: Uri?, context: Context): Long = withContext(Dispatchers.IO) {
        var duration: Long = 0
        uri?.let {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(context, it)
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
            mmr.release()
        }
        Log.d(TAG, "rememberDuration: $duration")
        duration
    }
}
