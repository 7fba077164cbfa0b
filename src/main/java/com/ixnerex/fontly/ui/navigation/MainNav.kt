/*
 * Registers four destinations on a NavGraphBuilder: a GIF picker, the editor, a rendering screen
 * and a result screen. The editor, rendering and result destinations all ask Hilt for
 * FontlyEditorVM from the FontlyEditorScreen back stack entry, so they share one instance, its
 * stage and its render state. This only works while that entry is still on the back stack;
 * getBackStackEntry throws otherwise. The GIF picker hands its choice back through the previous
 * entry's savedStateHandle under "gifPath". Two private helpers at the end turn a render result
 * into a success or error callback and turn a picked media resource into a stage background.
 */
package com.ixnerex.fontly.ui.navigation

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.garlero.apphudbuy.rateus.rateUsVm
import com.garlero.chooselogo.compose.rememberLogoChooser
import com.garlero.choosemedia.ui.rememberMediaChooser
import com.garlero.choosesticker.compose.ChooseSticker
import com.garlero.engine.ui.InProgress
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.music.ui.compose.rememberMusicChooser
import com.garlero.resultshare.RenderResultResource
import com.garlero.resultshare.ResultScreen
import com.garlero.staticsticker.ui.rememberStickerChooser
import com.garlero.textedit.compositionlocal.LocalTextEditorColors
import com.garlero.textedit.compositionlocal.TextEditorColors
import com.garlero.textedit.TextEditorContent
import com.garlero.engine.model.BackgroundColor
import com.garlero.engine.model.BackgroundImageUri
import com.garlero.engine.model.BackgroundVideoUri
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.choosemedia.ui.MediaResource
import com.ixnerex.fontly.ui.editor.ExitEditorDialog
import com.ixnerex.commonandroid.ui.LoadingScreen
import com.ixnerex.commonandroid.ui.ReviewData
import com.ixnerex.commonandroid.ui.rememberReviewState
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.PropertyStore
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import com.ixnerex.fontly.ui.projects.LatestProjectsVM
import com.ixnerex.localize.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * mainScope is the one scope here that outlives every destination, so the Result screen uses it
 * for work that must continue after navigating away, such as the error snackbar and sharing.
 */
fun NavGraphBuilder.addMainNav(
    propertyStore: PropertyStore,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    fontsVM: FontsVM,
    goToMarket: () -> Unit = {},
    onOpenCustomFonts: () -> Unit = {},
    startActivity: (intent: Intent) -> Unit,
    onLaunchReviewFlow: (ReviewData) -> Unit,
    getSongByIdUseCase: GetSongByIdUseCase,
    billingVM: ApphudBillingViewModel,
    mainScope: CoroutineScope
) {
    composable<SelectGifScreen> {
        // The key is cleared on the previous entry before anything is picked. A path left from an
        // earlier pick is then not read again if the user backs out without choosing, and only a
        // new selection sets it just before popping.
        navController.previousBackStackEntry?.savedStateHandle?.set("gifPath", null)
        ChooseSticker(
            onStickerSelected = { gifPath ->
                navController.previousBackStackEntry?.savedStateHandle?.set("gifPath", gifPath)
                navController.popBackStack()
            }
        )
    }

    // typeMap supplies the NavType mappings that the FontlyEditorScreen route's non-primitive
    // arguments need to be parsed by toRoute.
    composable<FontlyEditorScreen>(
        typeMap = FontlyEditorScreen.typeMap
    ) { navBackstackEntry ->
        Log.d("bbb", "addMainNav: vm projId = ${navBackstackEntry.toRoute<FontlyEditorScreen>().projID}")
        val scope = rememberCoroutineScope()
        // The editor VM is scoped to the editor destination's back stack entry
        val editorEntry = remember(navBackstackEntry) { navController.getBackStackEntry<FontlyEditorScreen>() }
        // The rendering and result destinations look up this same entry, so they receive this VM
        // instance rather than a new one.
        val vm = hiltViewModel<FontlyEditorVM>(editorEntry)
        val rateUsVm = rateUsVm()

        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        val projectsVM: LatestProjectsVM = hiltViewModel()
        val musicChooser = rememberMusicChooser()
        val stickerChooser = rememberStickerChooser()
        // present() is called again on every recomposition, and its result is passed as uiState.
        val currentStage = vm.present()
        val isStaticResult by vm.isStaticResult.collectAsState()
        LaunchedEffect(Unit) {
            // It gets the editor's own entry because the GIF picker writes "gifPath" into that
            // entry's savedStateHandle before popping back.
            gifPathObserver(navBackstackEntry, vm, this)
        }

        Box(contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
        ) {

            val logoChooser = rememberLogoChooser()

            val collageChooser = rememberCollageChooser()

            // Only exitEditor sets this flag. The MutableState itself, not its value, is passed to
            // ExitEditorDialog.
            val showExitDialog = remember { mutableStateOf(false) }

            val mediaChooser = rememberMediaChooser()
            // With a project loaded, it is saved first and navigation waits for the save instead of
            // popping right away. Without a project, unsaved changes go through the exit dialog.
            val exitEditor: () -> Unit = {
                if (vm.initedWithProject) {
                    scope.launch {
                        exitEditor(vm, navController)
                    }
                } else {
                    if(vm.hasChanges()) {
                        showExitDialog.value = true
                    } else {
                        navController.popBackStack()
                    }
                }
            }

            // System back goes through the same exitEditor as the top bar's onBackClick, so both
            // apply the same save-or-ask rule.
            BackHandler {
                exitEditor.invoke()
            }

            CompositionLocalProvider(
                LocalTextEditorColors provides TextEditorColors(
                    doneTextColor = MaterialTheme.colors.primary,
                    containerColor = MaterialTheme.colors.surface
                )
            ) {
                // A finished label goes onto the stage, as a watermark when the editor chose an icon.
                TextEditorContent(
                    onElementReady = { label, icon -> if (icon != null) vm.addWatermark(icon, label) else vm.setStageLabel(label) },
                    onDialogRequest = { premiumFeatureHandler.handle(it) },
                    onDismiss = onOpenCustomFonts,
                ) { textEditVm, textState ->
                    LaunchedEffect(Unit) {
                        // With a Unit key this runs once each time this content enters
                        // composition. It is cancelled when the editor leaves composition, for
                        // example while a picker or the rendering screen is shown.
                        uiEffectCollector(vm, textEditVm, textState, this)
                    }
                    // The fully qualified name is needed because FontlyEditorScreen is also the
                    // route type used by composable<FontlyEditorScreen>. onBackgroundSelected only
                    // forwards resources that toSelectedBackGround can map, so a null mapping
                    // calls nothing. onFontClick runs defaultFontLoader in the composition scope.
                    com.ixnerex.fontly.ui.editor.FontlyEditorScreen(
                        vm = vm,
                        snackbarHostState = snackbarHostState,
                        onBackClick = exitEditor,
                        onMusicAddClicked = { musicChooser.chooseMusic { vm.setCurrentSong(it, true) } },
                        // In the VM's scope: the picker's screen took the editor's composition, and its scope, away
                        onStickerAddClicked = { stickerChooser.chooseSticker { id, tint -> vm.viewModelScope.launch { stickerAdder(vm, id, tint) } } },
                        onGifAddClicked = { navController.navigate(SelectGifScreen) },
                        onBackgroundSelected = { onSelected ->
                            mediaChooser.selectResource(videos = true, showColors = true) { res -> res.toSelectedBackGround()?.let(onSelected) }
                        },
                        onVideoSelected = { onSelected -> logoChooser.chooseLogo(onSelected) },
                        onTemplateSelected = { onSelected -> collageChooser.selectCollage(navController, onSelected) },
                        onLabelSelected = { label -> textState.show(label) },
                        onFontClick = { scope.launch { defaultFontLoader(fontsVM, textEditVm, textState) } },
                        onGoToRenderingScreen = { navController.navigate(RootScreen.Rendering.route) },
                        isStaticResult = isStaticResult,
                        onPanelClick = { premiumFeatureHandler.handle(it) },
                        uiState = currentStage
                    )
                }
            }


            // Delete pops the editor without saving. Save passes navController to projectSaver,
            // which does the popping.
            ExitEditorDialog(
                show = showExitDialog,
                onDeleteClick = { navController.popBackStack() },
                onSaveClick = {
                    // Pop only after the save returns, so leaving the screen does not race the save.
                    scope.launch {
                        projectSaver(vm, navController)
                    }
                }
            )

            val reviewState by rememberReviewState()
            // Each emission of showRateUsFlow calls onLaunchReviewFlow. Because reviewState is
            // read through its delegate inside the collector, the value at emission time is
            // passed, not the value at launch.
            LaunchedEffect(Unit) {
                rateUsVm.showRateUsFlow.collect {
                    onLaunchReviewFlow.invoke(reviewState)
                }
            }

            DisposableEffect(Unit) {
                // onSaveInstanceListener is a single slot on propertyStore, so the most recent
                // writer wins. It is cleared on dispose so a disposed editor's VM is not called.
                // This also means no backup listener is set while the rendering or picker screens
                // replace the editor in composition.
                propertyStore.onSaveInstanceListener = {
                    Log.d("bbb", "onSaveInstanceListener listener")
                    // Launched in the VM's scope rather than the composition scope, so the backup
                    // save is not cancelled if this composable is disposed.
                    vm.viewModelScope.launch {
                        backUpProject(vm)
                    }
                }
                onDispose {
                    propertyStore.onSaveInstanceListener = null
                }
            }
        }
    }

    // The rendering screen does not create its own VM; it reuses the editor's, so
    // FontlyEditorScreen must still be on the back stack when this route is shown.
    composable(RootScreen.Rendering.route) { entry ->
        val editorEntry = remember(entry) { navController.getBackStackEntry<FontlyEditorScreen>() }
        val vm = hiltViewModel<FontlyEditorVM>(editorEntry)
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()) {
            val context = LocalContext.current

            val renderingState by vm.renderingState.collectAsState()

            val errorStr = stringResource(id = R.string.rendering_error)

            // A finished export moves on to Result; a failed one shows the error and goes back.
            LaunchedEffect(Unit) {
                // userPremium.value is read once, when rendering starts, so a premium change
                // during this render does not affect it. Rendering is started before its state is
                // collected.
                vm.startRendering(isUserPremium = billingVM.userPremium.value)
                collectRenderingState(vm, navController, snackbarHostState, errorStr)
            }

            val stage by vm.stage.collectAsState()
            // Only the first StageBackgroundElement is used. Plain let, not ?.let, passes a null
            // drawable through, and any drawable that is not a BitmapDrawable, such as a colour,
            // also becomes null.
            val drawable = stage.elements.filterIsInstance<StageBackgroundElement>().firstOrNull()?.backgroundDrawable.let { drawable ->
                if (drawable is BitmapDrawable)
                    drawable
                else null
            }
            // When there is no bitmap background, the BitmapDrawable wraps a null bitmap, and the
            // blurred image then draws nothing.
            val painter = rememberDrawablePainter(
                drawable = BitmapDrawable(context.resources, drawable?.bitmap)
            )

            Image(
                painter = painter,
                contentDescription = "blur bg",
                modifier = Modifier
                    .fillMaxSize()
                    .blur(30.dp)
                    .padding(24.dp),
                contentScale = ContentScale.Crop
            )

            // The background colour at 75% alpha sits over the blurred image and dims it behind
            // the progress display.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.colors.background.copy(alpha = 0.75f)
                    )
            )

            // progress is scaled to a percentage and truncated. For example, 0.456 gives 45.6 and
            // is shown as 45. Any state other than InProgress shows 0.
            val progress = if (renderingState is InProgress) (renderingState as InProgress).progress * 100 else 0f
            LoadingScreen(
                progress.toInt(),
                { MainNavLoadingContent(it) }
            )
        }
    }


    composable(RootScreen.Result.route) { backStackEntry ->
        val scope = rememberCoroutineScope()
        val errorStr = stringResource(id = R.string.rendering_error)
        // remember with no key builds this lambda once, so it keeps the errorStr from the first
        // composition.
        val onError = remember<() -> Unit> {
            {
                // In the activity's scope: leaving this screen would cancel the snackbar with its own
                mainScope.launch {
                    snackbarHostState.showSnackbar(
                        errorStr
                    )
                }
                // navigateUp runs right after the snackbar is launched, without waiting for it to
                // finish.
                navController.navigateUp()
            }
        }
        val editorEntry = remember(backStackEntry) { navController.getBackStackEntry<FontlyEditorScreen>() }
        // The render result lives in the editor's VM, so this screen reads the output of the
        // render started on the rendering screen.
        val vm = hiltViewModel<FontlyEditorVM>(editorEntry)

        // This stays null until the VM publishes a result, and the screen draws nothing until
        // then.
        val resultWorkerData by vm.resultResourceStateFlow.collectAsState()
        val apphudUserPremium by billingVM.userPremium.collectAsState()
        val context = LocalContext.current
        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        val shareMessage = stringResource(R.string.share_video)
        val chooserMessage = stringResource(R.string.choose_app)

        resultWorkerData?.let { resource ->
            ResultScreen(
                resource,
                false,
                onNavigateUp = { navController.navigateUp() },
                onApphudUserPremium = apphudUserPremium,
                onGoToHome = {
                    navController.navigate(RootScreen.Templates) {
                        // Inclusive popUpTo removes the existing Templates entry and every entry
                        // above it, the editor's among them if it sits above. The stack then ends
                        // with a single new Templates entry.
                        popUpTo(RootScreen.Templates) {
                            inclusive = true
                        }
                    }
                }
            ) { filePath ->
                ResultActions(
                    onExport = {
                        resultWorkerData.doWhenSuccess(
                            doWhenError = onError,
                            doWhenSuccess = {
                                // The file shown, which is the one shared too.
                                scope.launch {
                                    // The save runs in this destination's composition scope. It is
                                    // only reached when doWhenSuccess finds an empty errorMessage;
                                    // otherwise onError shows the snackbar and navigates up.
                                    saveVideoToGalleryWithQ(
                                        context = context,
                                        sourceFilePath = filePath
                                    )
                                }
                            }
                        )
                    },
                    onShare = {
                        shareContent(
                            context = context,
                            sourceFilePath = filePath,
                            shareMessage = shareMessage,
                            mainScope = mainScope,
                            chooseWhatAppMessage = chooserMessage,
                            startActivity = startActivity
                        )
                    }
                )
            }
        }
    }

}

/**
 * A null receiver calls neither callback. A non-empty errorMessage counts as failure, and only an
 * empty one reaches doWhenSuccess.
 */
private fun RenderResultResource?.doWhenSuccess(
    doWhenError: () -> Unit = {},
    doWhenSuccess: (RenderResultResource) -> Unit = {}
) {
    this?.let {
        if (it.errorMessage.isNotEmpty()) {
            doWhenError.invoke()
        } else {
            doWhenSuccess.invoke(it)
        }
    }
}

/**
 * A picked colour, video or picture as a stage background; any other resource kind gives null.
 */
private fun MediaResource.toSelectedBackGround(): SelectedBackGround? {
    // The URI is checked first, so a resource that has a URI is never treated as a colour. The
    // Color branch is reached only when uriResource() returns null.
    val uri = uriResource()
    return when {
        // Only isVideoResource() selects a video background; any other resource with a URI becomes
        // an image background.
        uri != null -> if (isVideoResource()) BackgroundVideoUri(uri) else BackgroundImageUri(uri)
        this is MediaResource.Color -> BackgroundColor(color)
        else -> null
    }
}
