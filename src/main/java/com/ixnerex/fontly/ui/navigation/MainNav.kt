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
        // Clear any earlier pick first, so leaving this screen without choosing hands the previous
        // screen a null instead of a stale path.
        navController.previousBackStackEntry?.savedStateHandle?.set("gifPath", null)
        ChooseSticker(
            onChoose = { gifPath ->
                navController.previousBackStackEntry?.savedStateHandle?.set("gifPath", gifPath)
                navController.popBackStack()
            }
        )
    }

    composable<FontlyEditorScreen>(
        typeMap = FontlyEditorScreen.typeMap
    ) { navBackstackEntry ->
        Log.d("bbb", "addMainNav: vm projId = ${navBackstackEntry.toRoute<FontlyEditorScreen>().projID}")
        val scope = rememberCoroutineScope()
        // The editor VM is scoped to the editor destination's back stack entry
        val editorEntry = remember(navBackstackEntry) { navController.getBackStackEntry<FontlyEditorScreen>() }
        // This is the same entry the Rendering and Result destinations resolve, so all three share
        // one FontlyEditorVM instance and its export state.
        val vm = hiltViewModel<FontlyEditorVM>(editorEntry)
        val rateUsVm = rateUsVm()

        val userPremium by billingVM.userPremium.collectAsState()
        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        val projectsVM: LatestProjectsVM = hiltViewModel()
        val musicChooser = rememberMusicChooser()
        val stickerChooser = rememberStickerChooser()
        val currentStage = vm.present()
        LaunchedEffect(Unit) {
            vm.initialize(navBackstackEntry, vm, vm.initModel)
        }

        Box(contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
        ) {

            val logoChooser = rememberLogoChooser()

            val collageChooser = rememberCollageChooser()

            val showExitDialog = remember { mutableStateOf(false) }

            val mediaChooser = rememberMediaChooser()
            // With a project loaded, a quiet export runs first and navigation waits for exitResult
            // instead of popping right after the send. Without a project, unsaved changes go
            // through the exit dialog.
            val exitEditor = {
                if (vm.initedWithProject) {
                    scope.launch {
                        vm.actor.send(
                            FontlyEditorActor.ExportProject(
                                isQuiet = true,
                                exportAfterQuiet = true,
                            )
                        )
                        vm.exitResult.collect {
                            navController.popBackStack()
                        }
                    }
                } else {
                    if(vm.hasChanges()) {
                        showExitDialog.value = true
                    } else {
                        navController.popBackStack()
                    }
                }
            }

            BackHandler {
                exitEditor.invoke()
            }

            CompositionLocalProvider(
                LocalTextEditorColors provides TextEditorColors(
                    doneTextColor = MaterialTheme.colors.primary,
                    containerColor = MaterialTheme.colors.surface
                )
            ) {
                EditorContentV3(
                    onApphudUserPremium = userPremium,
                    premiumFeatureHandler = premiumFeatureHandler,
                    onOpenCustomFonts = onOpenCustomFonts,
                    stageModelState = vm,
                    snackbarHostState = snackbarHostState,
                    onBackPressed = exitEditor,
                    currentStage = currentStage,
                    scope = scope,
                    fontsVM = fontsVM,
                    stickerChooser = stickerChooser,
                    onClose = { navController.popBackStack() },
                    musicChooser = musicChooser,
                    chooseMedia = mediaChooser,
                    logoChooser = logoChooser,
                    collageChooser = collageChooser
                )
            }


            ExitEditorDialog(
                show = showExitDialog,
                onDeleteClick = { navController.popBackStack() },
                onSaveClick = {
                    scope.launch {
                        vm.actor.send(FontlyEditorActor.SaveProjectAsDraft)

                        // Pop only after the draft save reports back, so leaving the screen does
                        // not race the save.
                        vm.draftSaveResult.collect {
                            navController.popBackStack()
                        }
                    }
                }
            )

            val reviewState by rememberReviewState()
            LaunchedEffect(Unit) {
                rateUsVm.timeToRate.collect {
                    onLaunchReviewFlow.invoke(reviewState)
                }
            }

            // The listener lives only while the editor is composed. Clearing it on dispose stops
            // propertyStore from holding this VM after the editor leaves.
            DisposableEffect(Unit) {
                propertyStore.setOnSaveInstanceListener {
                    Log.d("bbb", "onSaveInstanceListener listener")
                    // Launched in the VM's scope rather than the composition scope, so the draft
                    // save is not cancelled if this composable is disposed.
                    vm.viewModelScope.launch {
                        vm.actor.send(FontlyEditorActor.SaveProjectAsDraft)
                    }
                }
                onDispose {
                    propertyStore.setOnSaveInstanceListener(null)
                }
            }
        }
    }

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

            LaunchedEffect(Unit) {
                vm.actor.send(
                    FontlyEditorActor.ExportProject(
                        isQuiet = false
                    )
                )

                // Results without a projectPath are skipped, so only a finished export moves on to
                // Result.
                vm.exportResult.collect { resultResource ->
                    if (resultResource.data?.projectPath == null)
                        return@collect
                    // popUpTo the editor, non-inclusive, removes Rendering, so going back from
                    // Result lands in the editor. launchSingleTop keeps a repeated emission from
                    // stacking a second Result.
                    navController.navigate(RootScreen.Result.route) {
                        launchSingleTop = true
                        popUpTo<FontlyEditorScreen> {
                            inclusive = false
                        }
                    }
                }

                vm.renderingError.collect {
                    snackbarHostState.showSnackbar(
                        errorStr
                    )
                    navController.navigateUp()
                }
            }

            val stage by vm.stage.collectAsState()
            // Only a BitmapDrawable background is used for the blurred backdrop. Any other kind
            // gives a null bitmap and an empty layer.
            val drawable = stage.backgroundDrawable.let { drawable ->
                if (drawable is BitmapDrawable)
                    drawable
                else null
            }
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

            // A 75% opaque layer of the theme background dims the blurred image so the progress
            // stays readable.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.colors.background.copy(alpha = 0.75f)
                    )
            )

            // Progress is taken as a 0..1 fraction and shown as a truncated percent: 0.427 becomes
            // 42.7 and then 42. Any state other than InProgress shows 0.
            val progress = if (renderingState is InProgress) (renderingState as InProgress).progress * 100 else 0f
            LoadingScreen(
                progress.toInt(),
                {}
            )
        }
    }


    composable(RootScreen.Result.route) { backStackEntry ->
        val scope = rememberCoroutineScope()
        val errorStr = stringResource(id = R.string.rendering_error)
        // Not keyed, so it keeps the errorStr read on first composition.
        val onError = remember<() -> Unit> {
            {
                scope.launch {
                    snackbarHostState.showSnackbar(
                        errorStr
                    )
                }
                navController.navigateUp()
            }
        }
        val editorEntry = remember(backStackEntry) { navController.getBackStackEntry<FontlyEditorScreen>() }
        val vm = hiltViewModel<FontlyEditorVM>(editorEntry)

        val resultWorkerData by vm.resultResourceStateFlow.collectAsState()
        val apphudUserPremium by billingVM.userPremium.collectAsState()
        val context = LocalContext.current
        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        val shareMessage = stringResource(R.string.share_video)
        val chooserMessage = stringResource(R.string.choose_app)

        // Nothing is drawn until the VM has produced a result resource.
        resultWorkerData?.let { resource ->
            ResultScreen(
                resource,
                false,
                onNavigateUp = { navController.navigateUp() },
                onApphudUserPremium = apphudUserPremium,
                onGoToHome = {
                    navController.navigate(RootScreen.Templates) {
                        // Popping up to Templates inclusively drops the existing Templates and
                        // everything above it, such as editor and result, so a fresh Templates
                        // ends up as the top entry.
                        popUpTo(RootScreen.Templates) {
                            inclusive = true
                        }
                    }
                }
            ) {
                ResultActions(
                    onExport = {
                        resultWorkerData.doWhenSuccess(
                            doWhenError = onError,
                            doWhenSuccess = {
                                if (it.data == null)
                                    return@doWhenSuccess

                                scope.launch {
                                    // Nothing is saved when the result has no projectPath.
                                    saveVideoToGalleryWithQ(
                                        context = context,
                                        sourceFilePath = it.data?.projectPath ?: return@launch
                                    )
                                }
                            }
                        )
                    },
                    onShare = {
                        shareContent(
                            context = context,
                            sourceFilePath = it,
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
 * A null receiver calls neither callback. A non-empty errorMsg counts as failure, and only an
 * empty one reaches doWhenSuccess.
 */
private fun RenderResultResource?.doWhenSuccess(
    doWhenError: () -> Unit = {},
    doWhenSuccess: (RenderResultResource) -> Unit = {}
) {
    this?.let {
        if (it.errorMsg.isNotEmpty()) {
            doWhenError.invoke()
        } else {
            doWhenSuccess.invoke(it)
        }
    }
}
