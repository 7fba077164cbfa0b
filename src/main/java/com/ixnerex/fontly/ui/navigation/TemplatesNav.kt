/*
 * Registers the templates home and template-category destinations, and routes the user's picks on
 * them into the editor. Both destinations obtain one TemplatesVM scoped to the Templates
 * back-stack entry, so collage params, background, text, project id and link params set on either
 * screen are read back through getParams() when the editor is opened. Story picks go through the
 * media chooser, and the chosen MediaResource is turned into a BackWrapper first. The home
 * destination is gated on onboarding, and the category destination adds a link-entry dialog driven
 * by a local flag.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.ui.ChooserMedia
import com.garlero.choosemedia.ui.MediaResource
import com.garlero.choosemedia.ui.rememberMediaChooser
import com.garlero.engine.model.CollageParams
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM
import com.ixnerex.fontly.ui.templates.EnterTextDialog
import com.ixnerex.fontly.ui.templates.TemplatesScreen
import com.ixnerex.fontly.ui.templates.TemplatesVM
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryScreen
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM
import com.ixnerex.localize.R
import com.ixnerex.onboarding.OnboardingResult
import kotlinx.coroutines.delay

/**
 * Maps a picked resource to an editor background. The URI check runs first, so any resource with a
 * URI becomes a video or image background, chosen by isVideoResource(). Otherwise a Color resource
 * becomes a colour pair, and anything else yields null.
 */
private fun MediaResource.toBackWrapper(): TemplatesVM.BackWrapper? {
    val uri = uriResource()
    return when {
        uri != null -> {
            if (isVideoResource()) {
                TemplatesVM.BackWrapper(videoUri = uri.toString())
            } else {
                TemplatesVM.BackWrapper(imgUri = uri.toString())
            }
        }

        this is MediaResource.Color -> {
            TemplatesVM.BackWrapper(
                color = this.color.color,
                toColor = this.color.toColor
            )
        }

        else -> null
    }
}

/**
 * Wraps selectResource so both destinations open the same picker; the picked resource is handed to
 * onResourceReady.
 */
private fun ChooserMedia.selectStoryResource(
    onResourceReady: (MediaResource) -> Unit,
) {
    // Every media kind is offered: gallery items of all types, colours, videos and photos.
    selectResource(
        galleryMediaMode = SelectGalleryMediaMode.ALL,
        showColors = true,
        videos = true,
        showCollections = true,
        onResourceReady = onResourceReady,
    )
}

/**
 * Opens the editor with the VM's current params. It pops every entry above Templates, such as the
 * category screen, but keeps Templates itself, so back from the editor lands on Templates.
 */
fun NavController.goToEditor(templatesVM: TemplatesVM) {
    navigate(templatesVM.getParams()) {
        popUpTo(RootScreen.Templates) {
            inclusive = false
        }
    }
}

fun NavGraphBuilder.addTemplatesNav(
    navController: NavController,
    receivedTextVM: ReceivedTextVM,
    receivedImageVM: ReceivedImageVM,
    onBoardingPassed: Boolean,
    finishApp: () -> Unit,
    onUploadCustomFontClick: () -> Unit = {},
) {
    composable<RootScreen.Templates> {
        // Onboarding result stored under this key in this entry's saved state. It stays null until
        // something sets it.
        val onboardingResult = it.savedStateHandle.getStateFlow<OnboardingResult?>("onboarding_done_key", null).collectAsState()
        // Onboarding has not reported a result yet: show it first
        if (onboardingResult.value == null && !onBoardingPassed) {
            // Keyed on Unit, so the navigation is launched once when this branch enters
            // composition rather than on every recomposition.
            LaunchedEffect(Unit) {
                navController.navigate(RootScreen.Onboarding.route)
            }
        } else if (onboardingResult.value != OnboardingResult.SUCCESS && !onBoardingPassed) {
            // A cancelled onboarding closes the app. Any other non-success result renders nothing
            // here.
            if (onboardingResult.value == OnboardingResult.CANCELLED) {
                finishApp()
            }
        } else {
            // Optional tab id from the route arguments. It may be null and is passed on as the
            // start tab.
            val templateTabId = it.arguments?.getString("tab_id")
            // Looks up the Templates entry explicitly, so the VM below is the same instance the
            // category destination gets.
            val backStackEntry = remember(it) { navController.getBackStackEntry<RootScreen.Templates>() }
            val templatesVM = hiltViewModel<TemplatesVM>(backStackEntry)
            val premiumFeatureHandler = rememberPremiumFeatureHandler()

            val chooseMediaFunction = rememberMediaChooser()
            TemplatesScreen(
                startNavigationTab = templateTabId,
                onProceed = { text, fontId ->
                    templatesVM.setText(text, fontId)
                    navController.navigate(templatesVM.getParams())
                },
                onStickerSelected = {
                    navController.navigate(RootScreen.StickersList.navigateToCategory(it, showMenu = true))
                },
                onStoryCollageSelected = { collageParams: CollageParams? ->
                    if (collageParams != null) {
                        // A null collage leaves the VM's collage params untouched, and the media
                        // picker opens either way.
                        templatesVM.setCollageParams(collageParams)
                    }
                    chooseMediaFunction.selectStoryResource { mediaResource: MediaResource ->
                        mediaResource.toBackWrapper()?.let { backWrapper ->
                            templatesVM.setBackground(backWrapper)
                        }
                        // Runs even when toBackWrapper returned null. In that case the VM keeps
                        // whatever background it already had.
                        navController.goToEditor(templatesVM)
                    }
                },
                onProjectClick = {
                    templatesVM.setProjectID(it.id)
                    navController.navigate(templatesVM.getParams())
                },
                onTemplatesCategory = { id, title ->
                    navController.navigate(RootScreen.TemplatesCategoryScreen(id, title))
                },
                onCustomTemplateSelected = { id ->
                    chooseMediaFunction.selectStoryResource { mediaResource: MediaResource ->
                        navController.navigate(
                            FontlyEditorScreen(
                                customTemplateId = id,
                                backWrapper = mediaResource.toBackWrapper()
                            )
                        )
                    }
                },
                onPremiumClick = {
                    premiumFeatureHandler.value.clearAction()
                    navController.navigate(RootScreen.BuyNow.navigate())
                },
                onUploadCustomFontClick = onUploadCustomFontClick,
                onExternalImage = { gifPath ->
                    templatesVM.setBackground(TemplatesVM.BackWrapper(imgUri = gifPath.toString()))
                    navController.navigate(templatesVM.getParams())
                },
                onGifSelected = { gif ->
                    templatesVM.setGifPath(gif)
                    navController.goToEditor(templatesVM)
                },
                setLinkTemplateParams = {
                    it.invoke(templatesVM.linkTemplateParams)
                },
                receivedTextVM = receivedTextVM,
                receivedImageVM = receivedImageVM,
                onGoToPromoBuyNow = {
                    navController.navigate(RootScreen.PromoBuyNow.route)
                },
            )
        }
    }
    composable<RootScreen.TemplatesCategoryScreen> {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Same Templates-scoped VM as the home destination, so state set here feeds the editor
        // params built by getParams().
        val backStackEntry = remember(it) { navController.getBackStackEntry<RootScreen.Templates>() }
        val templatesVM = hiltViewModel<TemplatesVM>(backStackEntry)
        // Scoped to this category entry, unlike TemplatesVM.
        val templatesCategoryVM = hiltViewModel<TemplatesCategoryVM>()
        // Starts as null, so the category screen is not drawn until the category has loaded; the
        // dialog below can still show.
        val state = templatesCategoryVM.categoryTemplates.collectAsStateWithLifecycle(null)
        val onShowDialog = remember { mutableStateOf(false) }
        // Enabled only while the dialog is open, so back then closes the dialog instead of leaving
        // the screen.
        BackHandler(onShowDialog.value) {
            onShowDialog.value = false
        }

        state.value?.let { category ->
            val chooseMediaFunction = rememberMediaChooser()
            TemplatesCategoryScreen(
                category,
                onBack = {
                    navController.navigateUp()
                },
                onCollageTemplateClick = { collageParams: CollageParams? ->
                    if (collageParams != null) {
                        templatesVM.setCollageParams(collageParams)
                    }
                    chooseMediaFunction.selectStoryResource { mediaResource: MediaResource ->
                        mediaResource.toBackWrapper()?.let { backWrapper ->
                            templatesVM.setBackground(backWrapper)
                        }
                        // Goes through goToEditor, so the category screen is popped and back from
                        // the editor returns to Templates.
                        navController.goToEditor(templatesVM)
                    }
                },
                onProImageEditor = { linkTemplateParams ->
                    templatesVM.linkTemplateParams.apply {
                        // Replaces rather than merges. A click with an empty map leaves
                        // linkTemplateParams empty, and keys from an earlier template never carry
                        // over.
                        clear()
                        if (linkTemplateParams.isNotEmpty()) {
                            putAll(linkTemplateParams)
                        }
                    }
                    onShowDialog.value = true
                },
                onCustomTextTemplate = { id ->
                    chooseMediaFunction.selectStoryResource { mediaResource: MediaResource ->
                        navController.navigate(
                            FontlyEditorScreen(
                                customTemplateId = id,
                                backWrapper = mediaResource.toBackWrapper()
                            )
                        )
                    }
                }
            )
        }
        if (onShowDialog.value) {
            val linkHint = stringResource(R.string.enter_link_hint)
            // Remembered per keyboard controller, so the dismiss lambda keeps its identity across
            // recompositions.
            val onDismiss = remember(keyboardController) {
                {
                    keyboardController?.hide()
                    onShowDialog.value = false
                }
            }
            // Confirming stores the entered link as text with the default font and opens the
            // editor with the link params set above. This uses plain navigate, so the category
            // screen stays on the back stack.
            EnterTextDialog(
                requester = focusRequester,
                isLoading = false,
                placeholder = linkHint,
                onDismiss = onDismiss,
                onConfirm = {
                    keyboardController?.hide()
                    onShowDialog.value = false
                    templatesVM.setText(it, defaultFontEntity.id)
                    navController.navigate(templatesVM.getParams())
                }
            )

            // Restarts each time the dialog opens. The 300 ms delay gives the dialog's field time
            // to attach focusRequester before focus is requested.
            LaunchedEffect(Unit) {
                delay(300)
                focusRequester.requestFocus()
            }
        }
    }
}
