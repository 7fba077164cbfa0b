/*
 * Drives the editor screen: it holds the editable Stage in a StateFlow, hands it to the render
 * engine through a stage clip, and follows one start-up path chosen from the navigation arguments
 * (custom template, saved project, GIF, sticker, font with text or link, song, background wrapper,
 * or the backup project). Background changes go through setters that clear any video and then
 * paint either the stage or an untouched collage element. Video trim fractions, song trim percents
 * and the song length combine into the result duration. That duration also sets the engine's video
 * start position and, with the animation progress, the stage time. Saving writes the video crop
 * into the stage bundle so initStageWithProject can restore it, and one-time UI actions leave
 * through a buffered effect channel.
 */
package com.ixnerex.fontly.ui.editor

import android.content.res.Resources
import android.util.TypedValue
import com.garlero.engine.scene.StageElement
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garlero.apphudbuy.rateus.RateUsTrigger
import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.editorvm.BasicEditorVM
import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.drawer.element.StageDrawer
import com.garlero.engine.gl2.clip.DrawerFactory
import com.garlero.engine.gl2.clip.RenderClip
import com.garlero.engine.gl2.clip.StageRenderClip
import com.garlero.engine.gl2.drawer.CanvasTextureDrawer
import com.garlero.engine.gl2.drawer.video.VideoTextureDrawer
import com.garlero.engine.gl2.engine.ChangeState
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.GradientColor
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.EmptySerializer
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.background.toColorBackSerializer
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.engine.scene.collage.node.ImageNodeDrawer
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.templates.RenderCoreTemplate
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.getStageElements
import com.garlero.engine.templates.entity.getResolution
import com.garlero.engine.ui.Finished
import com.garlero.engine.ui.Initial
import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import com.garlero.music.domain.usecase.CacheCustomSongUseCase
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.commonandroid.content.ProjectNumberProvider
import com.ixnerex.commonandroid.ui.AspectRatioModel
import com.ixnerex.fontly.R
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.core.repo.FontsContentRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.FontlyCollagePack
import com.ixnerex.fontly.data.ProjectsRepo
import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.ui.extractLink
import com.ixnerex.fontly.ui.navigation.FontlyEditorScreen
import com.ixnerex.linkpreview.AppleTrackDataRetriever
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import com.ixnerex.linkpreview.opengraph.parser.AppStoreLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.AppleMusicLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.ApplePodcastLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.BasicOpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.FbLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.GoogleMapsLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.GooglePlayLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.NetflixLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.PinterestLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.SoundCloudLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.SpotifyLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.TwitterLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.YoutubeLinkInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Meta key under which template labels keep their text with a trailing space appended;
 * initByCustomTemplateId writes it.
 */
val templateTextKey = "templateText"

/**
 * Converts a dp value to pixels using the system display metrics.
 */
val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Adds or removes the premium marker in element meta.
 */
fun HashMap<String, String>.appendPaidMarker(isPaid: Boolean): HashMap<String, String> {
    // Key and value are the same string, and isPaid below checks only the key; the same map is
    // returned, so calls can be chained.
    if (isPaid) {
        put("isPremium", "isPremium")
    } else {
        remove("isPremium")
    }
    return this
}

/**
 * True when the element's meta holds the key written by appendPaidMarker(true), whatever value it
 * maps to.
 */
fun StageElement.isPaid(): Boolean = meta().containsKey("isPremium")

/**
 * Hilt-injected editor view model. The base BasicEditorVM starts with an aspect ratio model at
 * defaultResolution, which setAspectRatio, setResolution or a loaded project later replace. Its
 * init block registers the stage render clip and launches initHell with arguments read from the
 * SavedStateHandle.
 */
@HiltViewModel
class FontlyEditorVM @Inject constructor(
    val app: Application,
    private val loader: ImageLoader,
    @Named("software")
    private val uriCollageImagesLoader: StickerLoader,
    private val contentRepo: StickerContentRepo,
    private val fontsRepo: FontsContentRepo,
    private val linkPreviewRepo: LinkPreviewRepo,
    val appleMusicRepo: AppleMusicRepo,
    val rateUsTrigger: RateUsTrigger,
    private val musicFilesManager: MusicFilesManager,
    private val cacheCustomSongUseCase: CacheCustomSongUseCase,
    private val projectsRepo: ProjectsRepo,
    private val projectNumberProvider: ProjectNumberProvider,
    private val getSongByIdUseCase: GetSongByIdUseCase,
    private val customTemplatesRepo: CustomTemplatesRepo,
    private val state: SavedStateHandle,
    filesMan: FilesManager,
    private val templateContentProvider: TemplateContentProvider,
) : BasicEditorVM(
    app, musicFilesManager, AspectRatioModel(
        "",
        -1, defaultResolution
    ), uriCollageImagesLoader, loader, contentRepo, filesMan
) {

    // Makes initWithCollageElement add a collage element only on its first call.
    private var collageInited = false

    companion object {
        /**
         * Portrait 1080x1920 is the initial stage resolution; aspectRatioFloat starts at 1080/1920
         * = 0.5625 to match.
         */
        val defaultResolution = Resolution(1080, 1920)

        /**
         * The same string that appendPaidMarker writes and isPaid checks.
         */
        const val IS_PREMIUM_STAGE_ELEMENT_KEY = "isPremium"
        private const val TAG = "\u2248"
        /**
         * Stage bundle keys that saveProject writes and initStageWithProject reads back to restore
         * a background video and its trim.
         */
        private const val saveKeyVideoCropStart = "videoCropStart"
        private const val saveKeyVideoCropEnd = "videoCropEnd"
        private const val saveKeyVideoUri = "videoUri"

        /**
         * Id under which saveProjectForBackUp stores the project; initHell loads it when no
         * navigation argument picks another start-up path.
         */
        const val urgentProjectId = "urgent"
        val EDITOR_CONTROL_MUSIC_DEF_LENGTH_SECONDS = 10
    }

    // Snapshot returned by present(); eventSink routes EditorEvent values back into the Compose
    // state behind it.
    data class EditorState(
        val templatesShown: Boolean = false,
        val mediaPanelMode: MediaPanelMode,
        val eventSink: (EditorEvent) -> Unit = {},
    )

    // One-shot actions for the UI, sent through sendEffect: a font file path and the last text to
    // store, and a request to open the text editor with a font file.
    sealed interface UiEffect {
        data class SaveTypefacePath(val fontFilePath: String) : UiEffect
        data class SaveLastText(val text: String) : UiEffect
        data class ShowTextEditor(val fontFile: File?) : UiEffect
    }

    // Fixed id for the background video clip. setBackgroundVideoUri removes and re-adds the clip
    // under this id, so each new video replaces the previous one, and resultDurationMillis
    // addresses the clip's start position by the same id.
    private val videoClipId = "123"
    private val stickerLoader: StickerLoader = uriCollageImagesLoader

    // Holds up to 10 undelivered effects. sendEffect uses trySend, which does not suspend, so an
    // effect that arrives while 10 are buffered is not delivered; receiveAsFlow hands each effect
    // to a single collector.
    private val _effect: Channel<UiEffect> by lazy {
        Channel(10, BufferOverflow.SUSPEND)
    }

    // One-time UI events
    val effect: Flow<UiEffect> by lazy {
        _effect.receiveAsFlow()
    }

    fun getStickerLoader() = stickerLoader

    // Compose state for playback. animationProgressState is a 0..1 fraction that stageTime
    // multiplies by the result duration and that setStageTimeToElement sets.
    val animateState = mutableStateOf(false)
    val animationProgressState = mutableStateOf(0f)
    // snapshotFlow turns the Compose state into a Flow, shared eagerly so stageTime always has a
    // current value.
    val animationProgressStateFlow: StateFlow<Float> =
        snapshotFlow { animationProgressState.value }.stateIn(
            viewModelScope, SharingStarted.Eagerly, 0f
        )

    // The editable stage starts with the frame colors from applyColorsConfig and
    // defaultResolution; initStageWithProject swaps in a saved stage.
    private val stage_: MutableStateFlow<Stage> =
        MutableStateFlow(Stage().apply { applyColorsConfig(this) }.apply {
            resolution = defaultResolution
        })

    override val stage: StateFlow<Stage> = stage_.asStateFlow()

    // Applied both to the initial stage and to the stage of each project passed to
    // initStageWithProject.
    private fun applyColorsConfig(stage: Stage) {
        stage.frame.frameColor = 0xFFFF0099.toInt()
        stage.frame.tintColor = 0xFFFFFFFF.toInt()
    }

    // Reassigned together with stage_ in initStageWithProject. The render clip's lambdas read this
    // field on every call, so the new drawer reaches the engine without registering the clip
    // again.
    private var sceneDrawer = StageDrawer(stage_.value)

    // The sticker that changeTargetSticker edits and saveSticker saves; both do nothing while it
    // is null.
    private var targetSticker: StageSticker? = null

    /** Emits the loading state of the editor */
    private val loadingFlow =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // tryEmit cannot fail here, because the single extra buffer slot with DROP_OLDEST drops the
    // older value instead of suspending.
    private fun setLoading(isLoading: Boolean) {
        loadingFlow.tryEmit(isLoading)
    }

    fun getTargetSticker() = targetSticker

    fun setTargetSticker(s: StageSticker?) {
        targetSticker = s
    }

    // Starts false and, being shared eagerly, keeps the latest loading value even while nothing
    // collects it.
    val isLoadingFlow = loadingFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false,
    )
    // URL of the web-image background; setBackgroundVideoUri clears it.
    private val selectedBackImgUrl_ = MutableStateFlow("")
    val selectedBackImgUrl = selectedBackImgUrl_.asStateFlow()
    // A non-null value means a video is the background. setBackgroundImg, setBackgroundImgUri and
    // setBackgroundColor set it back to null, and it feeds the video duration, the audio source
    // and the trim choices.
    private val videoUri_ = MutableStateFlow<Uri?>(null)
    val videoUri = videoUri_.asStateFlow()
    private val selectedBackColor_ = MutableStateFlow(
        GradientColor.noColor
    )
    val selectedBackColor = selectedBackColor_.asStateFlow()

    // Kind of the last background put on the stage itself; updates that go to an untouched collage
    // element leave this and lastBackgroundIsPreimum unchanged.
    private val lastBackgroundType_ =
        MutableStateFlow(BackgroundType.COLOR)
    val lastBackgroundType = lastBackgroundType_.asStateFlow()

    private val lastBackgroundIsPreimum_ = MutableStateFlow(false)
    val lastBackgroundIsPreimum = lastBackgroundIsPreimum_.asStateFlow()

    // True while neither a video nor a song is set. Each time the combined value is true, every
    // BasicStageElement on the current stage has its time range reset.
    val isStaticResult =
        combine(videoUri_, _currentSong) { videoUri, song ->
            (videoUri == null && song == null).apply {
                if (this) {
                    stage_.value.elements.forEach { stageElement ->
                        if (stageElement is BasicStageElement) {
                            stageElement.resetTimeRange()
                        }
                    }
                }
            }
        }.stateIn(
            viewModelScope, SharingStarted.Eagerly, true
        )
    // Duration of the current video in ms, from VideoDurationFlow; it starts at 0.
    private val videoDuration_: StateFlow<Long> = VideoDurationFlow(videoUri_, this).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0L
    )
    val videoDuration: StateFlow<Long> = videoDuration_

    // Start and end fractions of the video to keep, each from 0 to 1; the pair 0 to 1 keeps the
    // whole video.
    private val videoTrimValues_ =
        MutableStateFlow(0f to 1f)
    val videoTrimValues: StateFlow<Pair<Float, Float>> = videoTrimValues_.asStateFlow()
    // videoTrimRange maps the fractions to milliseconds, e.g. 0.1..0.6 of a 20000 ms video gives
    // 2000..12000.
    val videoTrimRange: StateFlow<LongRange> = videoTrimValues_.videoTrimRange(videoDuration).stateIn(
        viewModelScope, SharingStarted.Eagerly, 0L..1000L
    )

    // Length of the kept range in ms; 2000..12000 gives 10000.
    val videoTrimDuration = videoTrimRange.map { it.last - it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    // Result length in ms. A 20000 ms video trimmed to 0.25..0.75 keeps 5000..15000, so the engine
    // gets start 5000 and length 10000, and the result is 10000. Only a positive kept length
    // reaches the engine. With no video (duration 0), a 30.5 s song gives 30500; with neither, the
    // result is 15000.
    val resultDurationMillis = combine(
        videoDuration, videoTrimValues_, songDurationSeconds.map { it ?: 0.0 }
    ) { duration, videoTrim, songDuration ->
        val videoStart = (duration * videoTrim.first).toLong()
        val videoEnd = (duration * videoTrim.second).toLong()
        val videoDuration = videoEnd - videoStart
        if (videoDuration > 0) {
            engine.clipControl.addChangeState(
                videoClipId,
                ChangeState.VideoStartPosition(
                    videoStart, videoDuration
                )
            )
        }
        if (videoDuration <= 0)
            if (songDuration > 0) (songDuration * 1000).toLong() else 15_000L //15 seconds default
        else videoDuration
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly, 0L
    )

    // The same duration in seconds, e.g. 10000 ms gives 10.0.
    val resultResourceDurationSeconds =
        resultDurationMillis.map { it.toDouble() / 1000f }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    // Current playback time in ms, equal to the result duration times the animation progress.
    val stageTime =
        resultDurationMillis.stageTime(animationProgressStateFlow).stateIn(
            viewModelScope, SharingStarted.Eagerly, 0L
        )

    // Source of collage layouts by id for getCollageLayout and initWithCollageElement.
    private val fontlyCollagePack =
        FontlyCollagePack(app)

    init {
        // Link previews look up songs by track id through appleMusicRepo.
        linkPreviewRepo.appleTrackDataRetriever = object : AppleTrackDataRetriever {
            override suspend fun getSongById(trackId: String) = appleMusicRepo.getSongById(trackId)
        }
        // Registers the stage clip under the name stage with the value 100. Its drawer renders the
        // current sceneDrawer through withWatermark with each frame's progress and time.
        engine.addClip(
            StageRenderClip(
                DrawerFactory {
                    CanvasTextureDrawer { canvas, progress, time ->
                        withWatermark(sceneDrawer).drawFrame(progress, canvas, time)
                    }
                },
                { true },
                { sceneDrawer }
            ), "stage", 100
        )
        // Navigation arguments come from the SavedStateHandle. initHell runs in viewModelScope,
        // and custom template tracking starts only when a custom template id is present.
        val screen = FontlyEditorScreen.from(state)
        viewModelScope.launch {
            initHell(screen)
        }
        screen.customTemplateId?.let {
            trackCustomTemplate(it)
        }
        Log.d("bbb", "state proj id is ${state.get<Any>("projId")}")
    }

    // The project being edited. A new one gets a random UUID id and the next project number in its
    // name; initStageWithProject replaces it with a saved project, and saveProject copies it with
    // the current stage, audio and config.
    private var projectState = MutableStateFlow(
        FontlyProject(
            UUID.randomUUID().toString(),
            "Project #" + projectNumberProvider.getNewProjectNumber(),
            Stage(),
        )
    )

    private val fakeTemplate = """{
	"templateType": "FONTLY",
	"stage": {
		"viewPortWidth": 1080,
		"viewPortHeight": 1920,
		"elements": [{
			"type": "stageLabel",
			"base": {
				"id": "template:first",
				"layoutParams": {},
				"transofrmationMatrix": {
					"values": [1.5657719, 0.0, 219.67316, 0.0, 1.5657719, 489.23932, 0.0, 0.0, 1.0]
				}
			},
			"text": "hell",
			"textSize": 120.0,
			"fontId": 131,
			"fillColor": {
				"color": "#FFFFFFFF"
			},
			"strokeColor": {
				"color": "#00000000"
			},
			"backGroundColor": {
				"color": "#00000000"
			},
			"strokeWidth": 0.0,
			"lineInterval": 10,
			"letterSpacing": 0.0,
			"textAlign": 1,
			"cornerRadius": 10.0,
			"borderWidth": 2.0,
			"borderColor": {
				"color": "#00000000"
			},
			"curveFactor": 0.0,
			"backOffsetX": 0.0,
			"backOffsetY": 0.0,
			"shadowConfig": {
				"dy": 10.0
			},
			"customPredefinedPath": null
		}, {
			"type": "stageLabel",
			"base": {
				"id": "template:second",
				"layoutParams": {},
				"transofrmationMatrix": {
					"values": [0.3599208, 0.0, 517.89905, 0.0, 0.3599208, 525.09033, 0.0, 0.0, 1.0]
				}
			},
			"text": "hello",
			"textSize": 122.03447,
			"fontId": -1,
			"fillColor": {
				"color": "#FFFFFFFF"
			},
			"strokeColor": {
				"color": "#00000000"
			},
			"backGroundColor": {
				"color": "#00000000"
			},
			"strokeWidth": 0.0,
			"lineInterval": 10,
			"letterSpacing": 0.2896299,
			"textAlign": 1,
			"cornerRadius": 10.0,
			"borderWidth": 2.0,
			"borderColor": {
				"color": "#00000000"
			},
			"curveFactor": 0.0,
			"backOffsetX": 0.0,
			"backOffsetY": 0.0,
			"shadowConfig": {
				"dy": 10.0
			},
			"customPredefinedPath": "M188 94C188 145.915 145.915 188 94 188C42.0852 188 0 145.915 0 94C0 42.0852 42.0852 0 94 0C145.915 0 188 42.0852 188 94Z"
		}]
	}
}
      """

    // Compose state behind present(): whether the templates panel shows, and which media panel
    // mode is open; start-up paths set TRIM when a song gets attached.
    private val templatesPanelShown = mutableStateOf(false)
    private val mediaPanelModeState = mutableStateOf<MediaPanelMode>(MediaPanelMode.NONE)

    // Builds the stage from a stored custom template. Its meta JSON is decoded as
    // RenderCoreTemplate with unknown keys ignored, and its resolution becomes both the stage
    // resolution and the aspect ratio. Each element is added to the current stage, and labels also
    // keep their text under templateTextKey. A missing template only ends loading; a decoding
    // exception propagates before setLoading(false) runs.
    private suspend fun initByCustomTemplateId(id: String) {
        setLoading(true)
        val templateDetails = customTemplatesRepo.getTemplateDetails(id).firstOrNull()
        if (templateDetails == null) {
            setLoading(false)
            return
        }
        val currentStage = stage.value
        Log.d(TAG, "initByTemplateId: decoding: ${templateDetails.meta}")
        val json = Json { ignoreUnknownKeys = true }
        val stageEntity = json.decodeFromString(RenderCoreTemplate.serializer(), templateDetails.meta).stage
        currentStage.resolution = stageEntity.getResolution()
        setAspectRatio(AspectRatioModel("", -1, stageEntity.getResolution()))
        stageEntity.getStageElements(templateContentProvider, stickerLoader).forEach { element ->
            (element as? StageLabel)?.let {
                it.meta()[templateTextKey] = it.text + " "
            }
            currentStage.addElement(element, element.layoutParams ?: LayoutParams(17), false, false)
        }
        setLoading(false)
    }

    // Reports a view while rendering is in the Initial state and an impression when it reaches
    // Finished; the collection lasts as long as viewModelScope.
    private fun trackCustomTemplate(customTemplateId: String) {
        renderingState.onEach { renderingState ->
            if (renderingState == Initial) {
                customTemplatesRepo.trackView(customTemplateId)
            } else if (renderingState is Finished) {
                customTemplatesRepo.trackImpression(customTemplateId)
            }
        }.distinctUntilChanged().launchIn(viewModelScope)
    }

    // Picks one start-up path, checked in this order: custom template (plus its background
    // wrapper), saved project id, GIF path, sticker id above 0, font template id above -1, song,
    // background wrapper. Every branch returns, so the backup project under urgentProjectId is
    // loaded, if it exists, only when none of them applies.
    private suspend fun initHell(params: FontlyEditorScreen) {
        if (params.customTemplateId != null) {
            initByCustomTemplateId(params.customTemplateId)
            applyBackWrapper(params, this@FontlyEditorVM)
            return
        } else if (params.projID != null && params.projID.isNotEmpty()) {
            // An unknown project id leaves the default stage; the backup project is not tried.
            projectsRepo.getProjectById(params.projID).firstOrNull()?.let {
                initStageWithProject(it)
            }
            return
        } else if (!params.gifPath.isNullOrEmpty()) {
            initStageWithGif(params.gifPath ?: "")
            return
        } else if (params.stickerId > 0) {
            initStageWithSticker(
                params.stickerId, params.stickerTint
            )
            return
        } else if (params.templateID > -1) {
            var font = fontsRepo.getFonts().firstOrNull()?.find {
                it.id == params.templateID
            }

            // The default font is given the default entity's story background URL.
            if (font?.id == defaultFontEntity.id) {
                font =
                    font?.copy(storyBackgroundImageUrl = defaultFontEntity.storyBackgroundImageUrl)
            }

            // Text that contains a link becomes a link template instead, and the media panel
            // switches to TRIM if the link yields a song.
            params.text?.joinToString("")?.extractLink()?.let {
                initStageWithLinkTemplate(
                    it, params.linkTemplateParams, onShowMusicControll = {
                        mediaPanelModeState.value = MediaPanelMode.TRIM
                    })
                return
            }

            // The text is stored joined with the default separator. The typeface path comes from
            // the found font, or from the default font id when no font matched. Non-empty text
            // ends the path here. With no text and an existing file for templateID, a 0xFF18182E
            // background at both gradient ends is forced onto the stage and the text editor opens
            // with that file.
            sendEffect(UiEffect.SaveLastText(params.text?.joinToString() ?: ""))
            fontsRepo.getFontFile(
                font?.id ?: defaultFontEntity.id
            )?.let {
                sendEffect(UiEffect.SaveTypefacePath(it.absolutePath))
            }

            if (params.text?.joinToString().isNullOrEmpty().not()) {
                return
            }

            fontsRepo.getFontFile(params.templateID)?.let {
                setBackgroundColor(GradientColor(0xFF18182E.toInt(), 0xFF18182E.toInt()), true)
                sendEffect(UiEffect.ShowTextEditor(it))
            }
            return
        } else if (params.currentSong != null) {
            val sharingUrl = params.currentSong.sharingUrl
            if (sharingUrl != null) {
                initStageWithLinkTemplate(
                    sharingUrl, mapOf("transparent" to "false"),
                    onShowMusicControll = {
                        mediaPanelModeState.value = MediaPanelMode.TRIM
                    })
            } else {
                initStageWithSong(
                    params.currentSong,
                    onSuccess = {
                        mediaPanelModeState.value = MediaPanelMode.TRIM
                    }
                )
            }
            return
        } else if (params.backWrapper != null) {
            params.backWrapper.let {
                if (it.color != null) {
                    setBackgroundColor(
                        GradientColor(
                            it.color!!.toInt(), it.toColor
                        )
                    )
                }
                if (it.imgUrl != null) {
                    if (params.collageParams != null) {
                        initWithCollageElement(Uri.parse(it.imgUrl!!), params.collageParams)
                    } else {
                        setBackgroundImg(
                            it.imgUrl!!, it.paid ?: false
                        )
                    }
                }
                if (it.imgUri != null) {
                    if (params.collageParams != null) {
                        initWithCollageElement(Uri.parse(it.imgUri!!), params.collageParams)
                    } else {
                        setBackgroundImgUri(Uri.parse(it.imgUri!!))
                    }
                }
                if (it.videoUri != null) {
                    setBackgroundVideoUri(Uri.parse(it.videoUri!!))
                }
            }
            return
        }

        // Fallback: restore the backup written by saveProjectForBackUp, if there is one.
        projectsRepo.getProjectById(urgentProjectId).firstOrNull()?.let {
            initStageWithProject(it)
        }
    }

    // Same background handling as the backWrapper branch of initHell, without collage support; it
    // runs after a custom template is built.
    private fun applyBackWrapper(
        params: FontlyEditorScreen, vm: FontlyEditorVM
    ) {
        params.backWrapper?.let {
            if (it.color != null) {
                vm.setBackgroundColor(
                    GradientColor(
                        it.color!!.toInt(), it.toColor
                    )
                )
            }
            if (it.imgUrl != null) {
                vm.setBackgroundImg(
                    it.imgUrl!!, it.paid ?: false
                )
            }
            if (it.imgUri != null) {
                vm.setBackgroundImgUri(Uri.parse(it.imgUri!!))
            }
            if (it.videoUri != null) {
                vm.setBackgroundVideoUri(Uri.parse(it.videoUri!!))
            }
        }
    }

    // Resolves the link info and adds its template element to the stage, with the helper shown
    // when showHelper is set. If setBackground is set, it then picks a background by link type.
    // For music links it also caches the track's audio as the current song and calls
    // onShowMusicControll only when caching returns data. A null link info only ends loading.
    private suspend fun addLinkTemplate(
        link: String,
        setBackground: Boolean = true,
        showHelper: Boolean = true,
        params: Map<String, String> = emptyMap(),
        onShowMusicControll: () -> Unit = {}
    ) {
        setLoading(true)
        val linkInfo = linkPreviewRepo.getLinkInfo(link) ?: run {
            setLoading(false)
            return
        }

        Log.d(TAG, "initStageWithTemplate: $linkInfo")
        stage.value.addElement(
            linkInfo.toTemplateElement(stickerLoader, app, params),
            LayoutParams(17),
            showHelper
        )
        if (!setBackground) {
            setLoading(false)
            return
        }
        if (linkInfo is SpotifyLinkInfo || linkInfo is AppleMusicLinkInfo) {
            setBackGroundDrawableWithBlur(linkInfo.image)
            val songData = cacheCustomSongUseCase.invoke(
                CacheCustomSongUseCase.Params(
                    linkInfo.audio, linkInfo.description, linkInfo.title
                )
            )
            songData?.let {
                setCurrentSong(it, true)
                onShowMusicControll()
            }
        }
        if (linkInfo is ApplePodcastLinkInfo) {
            setBackGroundDrawableWithBlur(linkInfo.image)
        }

        // These types first show a fixed color or gradient with the flag false, then switch to the
        // link image with the flag true when stickerLoader calls back.
        if (linkInfo is PinterestLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                ColorDrawable(0xFFE60023.toInt()), false, 0xFFE60023.toInt().toColorBackSerializer()
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }

        if (linkInfo is FbLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                ColorDrawable(0xFF1B74E4.toInt()), false, 0xFF1B74E4.toInt().toColorBackSerializer()
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }

        if (linkInfo is TwitterLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                ColorDrawable(0xFF1DA1F2.toInt()), false, 0xFF1DA1F2.toInt().toColorBackSerializer()
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        if (linkInfo is YoutubeLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                ColorDrawable(0xFF1C1212.toInt()), false, 0xFF1C1212.toInt().toColorBackSerializer()
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        if (linkInfo is SoundCloudLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        0xFFFF551D.toInt(),
                        0xFFFF9545.toInt(),
                    )
                ), false, ColorBackSerializer(
                    ElementColorModel(
                        0xFFFF551D.toInt(), 0xFFFF9545.toInt()
                    )
                )
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        if (linkInfo is NetflixLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        0xFF6F0000.toInt(),
                        0xFF5B0000.toInt(),
                    )
                ), false, ColorBackSerializer(
                    ElementColorModel(
                        0xFF6F0000.toInt(), 0xFF5B0000.toInt()
                    )
                )
            )
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        // Map links get a bundled drawable paired with EmptySerializer rather than a color or URL
        // serializer.
        if (linkInfo is GoogleMapsLinkInfo) {
            stage.value.setBackGroundDrawableWithParams(
                app.resources.getDrawable(
                    com.garlero.engine.R.drawable.back_template_maps, app.theme
                ), false, EmptySerializer()
            )
        }
        // Generic and store links skip the color step and wait for the image.
        if (linkInfo is BasicOpenGraphLinkInfo) {
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        if (linkInfo is AppStoreLinkInfo || linkInfo is GooglePlayLinkInfo) {
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        if (linkInfo is InstagramLinkInfo) {
            stickerLoader.load(linkInfo.image, {}) {
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, it), true, UrlBackSerializer(linkInfo.image)
                )
            }
        }
        setLoading(false)
    }

    // Makes the loaded image the stage background with the flag set to true; any video is cleared
    // inside the load callback.
    private suspend fun setBackGroundDrawableWithBlur(url: String) {
        uriCollageImagesLoader.load(url, {}) {
            videoUri_.tryEmit(null)
            stage.value.setBackGroundDrawableWithParams(
                BitmapDrawable(app.resources, it), true, UrlBackSerializer(url)
            )
        }
    }

    // Public entry that runs addLinkTemplate in viewModelScope with empty params;
    // addTextFromSharing uses it.
    fun addLinkTemplateAsync(
        link: String,
        setBackground: Boolean = true,
        showHelper: Boolean = true,
        onShowMusicControll: () -> Unit = {}
    ) {
        viewModelScope.launch {
            addLinkTemplate(
                link, setBackground, showHelper,
                onShowMusicControll = onShowMusicControll
            )
        }
    }

    // Start-up variant with the helper hidden, the background on, and params passed through, such
    // as transparent=false for songs.
    private fun initStageWithLinkTemplate(
        link: String,
        params: Map<String, String> = emptyMap(),
        onShowMusicControll: () -> Unit = {}
    ) {
        viewModelScope.launch {
            addLinkTemplate(
                link, showHelper = false, params = params,
                onShowMusicControll = onShowMusicControll
            )
        }
    }

    // onSuccess runs once setCurrentSong returns; the background image loads in its own coroutine
    // inside setBackgroundImgUri.
    private fun initStageWithSong(song: SongEntity, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            setCurrentSong(song, true)
            val url = Uri.parse(defaultFontEntity.storyBackgroundImageUrl)
            setBackgroundImgUri(url)
            onSuccess()
        }
    }

    // Builds a label with white fill and a transparent background from the text lines; when a font
    // entity is given, applyLabelFont runs in viewModelScope with getFont as the file lookup.
    private fun addText(
        text: List<String>, fontEntity: FontEntity?,
        getFont: (suspend (Int) -> File?)
    ) {
        val textElement = StageLabel(
            loader = stickerLoader,
        )
        textElement.textLines = text
        textElement.fillColor = ElementColorModel(
            color = 0xFFFFFFFF.toInt(),
        )
        textElement.backgroundColor = ElementColorModel(
            color = 0x00000000,
        )

        if (fontEntity != null) {
            viewModelScope.launch {
                applyLabelFont(textElement, fontEntity, getFont, this@FontlyEditorVM)
            }
        }
    }

    // Does nothing for an unknown sticker id. Otherwise it adds the sticker with the given tint
    // and uses its category's background image and paid flag.
    private suspend fun initStageWithSticker(
        stickerId: Int, stickerTint: ElementColorModel?
    ) {
        val sticker = contentRepo.getStickerById(stickerId).firstOrNull() ?: return
        addStickerOnStage(stickerId, false, stickerTint)
        contentRepo.getStickerCategories().firstOrNull()?.find {
            it.id == sticker.categoryId
        }?.let { category ->
            setBackgroundImg(category.backgroundUrl, category.paid)
        }
    }

    // Adds the GIF and uses the default font's story background, marked as paid.
    private fun initStageWithGif(gifPath: String) {
        addGif(gifPath)
        setBackgroundImg(defaultFontEntity.storyBackgroundImageUrl, true)
    }

    // Becomes true once a saved project has been applied.
    var initedWithProject = false
        private set

    // Applies a saved project. The stage flow and sceneDrawer switch to the saved stage, the
    // aspect ratio takes the saved resolution or Resolution.FHD_PORT, and the song trim percents
    // come from the audio config. The song is fetched by id in a coroutine. The video is restored
    // only when the bundle holds a uri, a start of at least 0 and an end above 0, with both
    // fractions clamped to 0..1 (1.2 becomes 1).
    private fun initStageWithProject(proj: FontlyProject) {
        projectState.value = proj
        proj.stageElements?.let {
            applyColorsConfig(it)
            stage_.tryEmit(it)
            sceneDrawer = StageDrawer(it)
        }
        _aspectRatio.tryEmit(
            AspectRatioModel(
                "", -1, proj.projConfig.resolution ?: Resolution.FHD_PORT
            )
        )
        initedWithProject = true
        _songTrimValues.tryEmit(
            arrayListOf(
                proj.audioConfig.startProgress, proj.audioConfig.endProgress
            )
        )
        proj.projConfig.songId?.let {
            viewModelScope.launch {
                getSongByIdUseCase.invoke(GetSongByIdUseCase.Params(it)).firstOrNull()?.let {
                    setCurrentSong(it)
                }
            }
        }
        proj.stageElements?.let {
            val videoCropStart = it.bundle.getFloat(saveKeyVideoCropStart, -1f)
            val videoCropEnd = it.bundle.getFloat(saveKeyVideoCropEnd, -1f)
            val videoUri = it.bundle.getString(saveKeyVideoUri, "")
            if (videoUri.isNotEmpty() && videoCropStart >= 0f && videoCropEnd > 0f) {
                setBackgroundVideoUri(Uri.parse(videoUri))
                setVideoTrimValues(videoCropStart.coerceAtMost(1f).coerceAtLeast(0f), videoCropEnd.coerceAtMost(1f).coerceAtLeast(0f))
            }
        }
    }

    /**
     * tint is null if we want to keep the original sticker colors. Otherwise, [tint] applies to sticker vectors
     */
    suspend fun changeTargetSticker(stickerId: Int, tint: ElementColorModel? = null) {
        // A missing sticker or category ends the call, and with no target sticker nothing changes.
        // appendPaidMarker edits metaData in place.
        val sticker = contentRepo.getStickerById(stickerId).firstOrNull() ?: return
        val category = contentRepo.getStickerCategory(sticker.categoryId).firstOrNull() ?: return
        targetSticker?.apply {
            currentStickerPath = sticker.imageUrl
            if (tint != null) fillColor = (tint)
            metaData.appendPaidMarker(category.paid)
        }
    }

    // Stores the new fractions and moves the song trim to the same length. For example, a 20000 ms
    // video trimmed to 0.2..0.7 asks for 10000 ms of song.
    fun setVideoTrimValues(start: Float, end: Float) {
        videoTrimValues_.tryEmit(start to end)
        overrideSongTrim((videoDuration_.value * (end - start)))
    }

    // Song trim values are percents of the song. A 10000 ms request on a 40 s song is 25%; with
    // the current start at 80, the end becomes min(105, 100) = 100 and the start 75, so the window
    // keeps its length by moving back. With no song, or a zero length, nothing changes.
    private fun overrideSongTrim(durationMillis: Float) {
        val songDuration = (currentSong.value?.length?.toFloat() ?: 0f) * 1000
        if (songDuration > 0) {
            val fPercent = (durationMillis * 100f) / songDuration
            Log.d(TAG, "overrideSongTrim() called with: durationMillis = $durationMillis songDuration = $songDuration fPercent = $fPercent")
            val endValue = (songTrimValues.value[0] + fPercent).coerceAtMost(100f)
            setSongTrimValues(
                listOf(
                    (endValue-fPercent).coerceAtLeast(0f), endValue
                )
            )
        }
    }

    // Non-positive durations fall back to 15000 ms.
    override fun getCustomDuration(): Long {
        return resultDurationMillis.value.let { if (it<=0) 15_000L else it }
    }

    // A song comes first as the audio source. Without one, the background video supplies the
    // audio, and with neither the base class decides.
    override suspend fun getAudioUri(): Uri? {
        return if (currentSong.value != null) {
            super.getAudioUri()
        } else if (videoUri_.value != null) {
            videoUri_.value
        } else super.getAudioUri()
    }

    // For video audio the trim fractions become ms, e.g. 0.1..0.5 of 20000 gives 2000 to 10000.
    override fun getAudioTrimTimingsPair(): Pair<Long, Long> {
        return if (currentSong.value != null) {
            super.getAudioTrimTimingsPair()
        } else if (videoUri_.value != null) {
            videoDuration_.value.toFloat().let {
                (videoTrimValues.value.first * it).toLong() to (videoTrimValues.value.second * it).toLong()
            }
        } else super.getAudioTrimTimingsPair()
    }

    // Clears the image URL and the stage background. Then, in a coroutine, it replaces the clip
    // under videoClipId with one that starts at 0 and lasts as long as getVideoDuration reports.
    fun setBackgroundVideoUri(url: Uri) {
        selectedBackImgUrl_.tryEmit("")
        videoUri_.tryEmit(url)
        stage.value.resetBackground()

        viewModelScope.launch {
            engine.removeClip(videoClipId)
            engine.addClip(
                RenderClip(
                    drawerFactory = DrawerFactory {
                        VideoTextureDrawer(app.applicationContext, url)
                    }, timeShiftMS = 0,
                    durationMS = getVideoDuration(url, app.applicationContext)
                ), videoClipId
            )
        }
        Log.d(TAG, "setBackgroundVideoUri() called with: url = $url")
    }

    // Clears any video, then loads the bitmap. Unless forceStage is set, an untouched collage
    // element takes it as its own background. Otherwise it becomes the stage background, and the
    // selected URL, type WEBIMAGE and the paid flag are published.
    fun setBackgroundImg(url: String, isPaid: Boolean, forceStage: Boolean = false) {
        Log.d(TAG, "setBackgroundImg: $url")
        videoUri_.tryEmit(null)
        uriCollageImagesLoader.load(url, {}) { res ->
            doForNonTouchableCollage(forceStage, {
                it.backgroundDrawable = BitmapDrawable(app.resources, res)
            }) {
                selectedBackImgUrl_.tryEmit(url)
                stage.value.setBackGroundDrawableWithParams(
                    BitmapDrawable(app.resources, res), false, UrlBackSerializer(url)
                )
                lastBackgroundType_.tryEmit(BackgroundType.WEBIMAGE)
                lastBackgroundIsPreimum_.tryEmit(isPaid)
            }
        }
    }

    // Loads the uri through Coil with memory and disk caching; allowHardware(false) asks for a
    // non-hardware bitmap, which a software Canvas can draw. Placement follows the same collage
    // rule as setBackgroundImg, with type GALLERYIMAGE and premium always false.
    fun setBackgroundImgUri(url: Uri, forceStage: Boolean = false) {
        Log.d(TAG, "setBackgroundImg: $url")
        videoUri_.tryEmit(null)
        viewModelScope.launch {
            val imageFromBack = loader.execute(
                ImageRequest.Builder(app).data(url).memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED).allowHardware(false).build()
            )

            doForNonTouchableCollage(forceStage, {
                it.backgroundDrawable = imageFromBack.drawable
            }) {
                stage.value.setBackGroundDrawableWithParams(
                    imageFromBack.drawable, false, UrlBackSerializer(url.toString())
                )
                lastBackgroundType_.tryEmit(BackgroundType.GALLERYIMAGE)
                lastBackgroundIsPreimum_.tryEmit(false)
            }
        }
    }

    override fun getCollageLayout(id: Int): CollageLayout {
        return fontlyCollagePack.getCollageLayout(id)
    }

    // On its first call only, it adds a collage element with a single image node showing the uri,
    // sized to the stage viewport. The element gets the divider drawable, the divider width from
    // the params, a white background and the layout for the params id. The target is reset
    // afterwards, so no element stays selected.
    private fun initWithCollageElement(uri: Uri, collageParams: CollageParams) {
        if (!collageInited) {
            stage_.value.apply {
                addElement(CollageElement(
                    loader = uriCollageImagesLoader, drawers = arrayListOf(
                        ImageNodeDrawer(
                            uriCollageImagesLoader, 0
                        ).apply {
                            setImagePathWithCentrating(uri.toString())
                        }),
                    viewPortWidth = viewPortWidth,
                    viewPortHeight = viewPortHeight,
                ).apply {
                    setDividerDrawable(
                        app.resources.getDrawable(
                            R.drawable.ic_divider_button, app.theme
                        )
                    )
                    borderWidth = collageParams.dividerWidth
                    backgroundColor = ElementColorModel(0xFFFFFFFF.toInt(), opacity = 1f)
                    tryCentrateAfterSizeChanged()
                    collageNode = fontlyCollagePack.getCollageLayout(collageParams.id)
                    setActiveNodeListener { _, _ -> }
                }, LayoutParams(17))
                resetTarget()
            }
            // forceStage true sends the same image to the stage background; the collage just added
            // is untouched and would otherwise take it.
            setBackgroundImgUri(
                uri,
                true,
            )
            collageInited = true
        }
    }

    // Runs func on the first CollageElement only when skipCheck is false and that collage is at
    // scale 1 with zero translation. Every other case runs elseFunc, including no collage on the
    // stage, where the null-safe scale compares null with 1f and so counts as unequal.
    private fun doForNonTouchableCollage(
        skipCheck: Boolean = false, func: (CollageElement) -> Unit, elseFunc: () -> Unit
    ) {
        if (skipCheck) {
            elseFunc()
        } else {
            val collageElement =
                (stage_.value.elements.find { it is CollageElement } as? CollageElement)
            if (collageElement?.scale != 1f || collageElement.translation.x != 0f || collageElement.translation.y != 0f) {
                elseFunc()
            } else {
                func(collageElement)
            }

        }
    }

    // Same collage rule. On the stage, a set toColor gives a top-left to bottom-right gradient and
    // otherwise a solid ColorDrawable, and the color, type COLOR and a false premium flag are
    // published.
    fun setBackgroundColor(color: GradientColor, forceStage: Boolean = false) {

        videoUri_.tryEmit(null)
        doForNonTouchableCollage(forceStage, {
            (it).backgroundColor =
                ElementColorModel(color.color, color.toColor)
        }) {
            selectedBackColor_.tryEmit(color)
            Log.d(TAG, "setBackgroundColor: $color")
            val toColor = color.toColor
            stage.value.setBackGroundDrawableWithParams(
                if (toColor != null) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TL_BR, intArrayOf(
                            color.color, toColor
                        )
                    )
                } else ColorDrawable(color.color), false, ColorBackSerializer(
                    ElementColorModel(
                        color.color,
                        color.toColor
                    )
                )
            )
            lastBackgroundType_.tryEmit(BackgroundType.COLOR)
            lastBackgroundIsPreimum_.tryEmit(false)
        }
    }

    // Saves the target sticker in viewModelScope and passes the result to onSaved; with no target
    // sticker, onSaved is never called.
    fun saveSticker(onSaved: suspend (Boolean) -> Unit = {}) {
        targetSticker?.let {
            viewModelScope.launch {
                saveStickerAndNotify(it, this@FontlyEditorVM, onSaved)
            }
        }
    }

    // Seeks playback to the element's start. A time range starting at 3000 ms in a 15000 ms result
    // sets progress 0.2, and an element without a time range goes to 0.
    fun setStageTimeToElement(element: StageElement) {
        if (element is BasicStageElement) {
            animationProgressState.value = ((element.timeRange?.first ?: 0L) / resultDurationMillis.value.toDouble()).toFloat()
        }
    }

    // Activating an element also seeks playback to it.
    override fun setElementActive(stageElement: StageElement) {
        super.setElementActive(stageElement)
        setStageTimeToElement(stageElement)
    }

    fun resetElementsActive() {
        stage.value.resetTarget()
    }

    // The aspect ratio as a float from getRatio, starting at 0.5625.
    private val aspectRatioFloat = _aspectRatio.map { it.getRatio() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.5625f)

    fun getAspectRatioFloat() = aspectRatioFloat

    // Sets the stage viewport to the resolution's width and height and publishes the same
    // resolution as the aspect ratio.
    fun setResolution(res: Resolution) {
        stage.value.setViewPort(res.w, res.h)
        _aspectRatio.value = AspectRatioModel(
            "", -1, res
        )
    }

    // Clears the selected element and the stage helpers.
    override fun resetActiveElements() {
        stage_.value.resetTarget()
        stage_.value.resetHelpers()
    }

    // A background video counts as dynamic content even when no stage element is dynamic.
    override fun hasDynamicContent(): Boolean {
        return stage_.value.hasDynamicContent() || videoUri_.value!=null
    }

    override fun getLongestDynamicElementDuration(): Int {
        return stage_.value.longestDynamicElementDuration
    }

    override fun getProjectId(): String {
        return "Project_1"
    }

    // Joined text that contains a link becomes a link template, added with its helper and without
    // changing the background. Other text goes to addText, which reads font files from fontsRepo.
    fun addTextFromSharing(list: List<String>, fontEntity: FontEntity, onShowMusicControll: () -> Unit = {}) {
        val link = list.joinToString("").extractLink()
        if (link != null) {
            //Link parsing block
            addLinkTemplateAsync(link, false, true, onShowMusicControll)
        } else addText(list, fontEntity, {
            fontsRepo.getFontFile(it)
        })
    }

    fun addImgFromSharing(uri: Uri) {
        viewModelScope.launch {
            addMediaOnStage(uri)
        }
    }

    override fun onRateUs() {
        rateUsTrigger.showRateUS()
    }

    // Thumbnail file in the app's files directory, named thumb_ followed by the id and .png.
    private fun getSaveThumbnailFile(id: String) = File(app.filesDir, "thumb_$id.png")

    // Stores the current project id in the SavedStateHandle if none is there, then saves the stage
    // under urgentProjectId without rendering a thumbnail; initHell loads that id when nothing
    // else is requested.
    suspend fun saveProjectForBackUp(): String {
        Log.d("bbb", "saveProjectForBackUp")
        if (state.get<String>("projId").isNullOrEmpty()) state["projId"] = projectState.value.id
        saveProject(urgentProjectId, false)
        return urgentProjectId
    }

    // Saves under the id from the SavedStateHandle, or else under the project's own id. The video
    // crop fractions and uri go into the stage bundle first, so initStageWithProject can restore
    // them. Missing song trims default to 0 and 100. The thumbnail file is always named after
    // projectState's id and, when renderThumb is true, is rendered before the project is stored.
    suspend fun saveProject(
        id: String = state.get<String>("projId") ?: projectState.value.id,
        renderThumb: Boolean = true,
    ) {
        val thumb = getSaveThumbnailFile(projectState.value.id)
        stage.value.bundle.putFloat(saveKeyVideoCropStart, videoTrimValues.value.first)
        stage.value.bundle.putFloat(saveKeyVideoCropEnd, videoTrimValues.value.second)
        stage.value.bundle.putString(saveKeyVideoUri, videoUri.value?.toString())
        projectState.value.copy(
            id = id,
            stageElements = stage.value,
            audioConfig = _songTrimValues.value.let {
                AudioConfig(
                    it.getOrNull(
                        0
                    ) ?: 0f, it.getOrNull(
                        1
                    ) ?: 100f
                )
            },
            projConfig = projectState.value.projConfig.copy(
                resolution = (_aspectRatio.value).resolution,
                songId = (_currentSong.value)?.id,
            ),
            thumbPath = thumb.absolutePath,
        ).also {
            if (renderThumb) renderImage(thumb, false)
            projectsRepo.saveProject(it)
        }
    }

    // Does not suspend; see the capacity note on _effect.
    private fun sendEffect(effect: UiEffect) {
        _effect.trySend(effect)
    }

    // Events the UI sends back through EditorState.eventSink.
    sealed interface EditorEvent {
        object ToggleTemplates : EditorEvent
        data class SetMediaPanelMode(val mode: MediaPanelMode) : EditorEvent
    }

    // Reads Compose state, so callers recompose when the templates flag or the media panel mode
    // changes. ToggleTemplates flips the flag, and SetMediaPanelMode replaces the mode.
    @Composable
    fun present(): EditorState {
        return EditorState(
            templatesShown = templatesPanelShown.value,
            mediaPanelMode = mediaPanelModeState.value,
            eventSink = { event ->
                when (event) {
                    EditorEvent.ToggleTemplates -> {
                        templatesPanelShown.value = !templatesPanelShown.value
                    }
                    is EditorEvent.SetMediaPanelMode -> {
                        mediaPanelModeState.value = event.mode
                    }
                }
            }
        )
    }

    // True when the stage holds any element other than a StageBackgroundElement.
    fun hasChanges() = stage.value.elements.filterNot { it is StageBackgroundElement }.any()
    fun containsPaidElements() = true
}
