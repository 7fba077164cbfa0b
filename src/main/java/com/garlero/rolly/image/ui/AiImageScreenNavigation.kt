/*
 * Adds the text-to-image, generation-progress and generation-result destinations to a Compose
 * navigation graph and wires their callbacks. A prompt submitted on the text-to-image screen
 * starts generation on an SDCreateImageVm and moves to the progress route, whose collector reacts
 * to generation messages. The result route takes a message id from its path and shows that
 * message's image, text and actions. The three destinations share one SDCreateImageVm owned by the
 * text-to-image back stack entry (for the progress screen, the mainRoute entry), so that entry
 * must stay on the stack while the others are shown; actions that may throw are wrapped in
 * runCatching and reported through onShowSnackbar.
 */
package com.garlero.rolly.image.ui

import androidx.navigation.NavHostController
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.image.ui.image.AiImageScreenVM
import com.garlero.rolly.image.ui.image.config.TextToImageScreen
import com.garlero.rolly.image.ui.image.result.GenerationImageScreen
import com.garlero.rolly.image.ui.image.result.GenerationResultScreen
import com.garlero.rolly.image.ui.image.result.GenerationResultScreenExternal
import com.garlero.rolly.ui.utils.SaveUtils
import com.garlero.rolly.ui.utils.TimeUtils
import com.garlero.stableai.SDCreateImageVm
import com.garlero.stableai.network.model.ImageStyle
import com.ixnerex.localize.R
import java.io.File
import kotlinx.coroutines.launch

object AiImageScreenNavigation {
    /**
     * Uses the literal route text rather than aiImageGenerationRoute, so renaming that constant
     * would leave this call pointing at a route that no longer exists.
     */
    fun navigateToGeneration(navController: NavHostController) {
        navController.navigate("image_generation")
    }
}

private const val TAG = "AiImageScreenNavigation"

const val aiTextToImageRoute: String = "text_to_image"
const val aiImageGenerationRoute: String = "image_generation"
/**
 * The {msgId} placeholder is declared as an Int argument with default -1 in
 * imageGenerationResultScreen; concrete paths come from getResultRouteById.
 */
const val aiImageGenerationResultRoute: String = "image_generation_result/{msgId}"

const val featureStartDestination = aiTextToImageRoute

/**
 * Fills the result route's placeholder: id 42 gives "image_generation_result/42", which the
 * destination decodes back to msgId 42.
 */
fun getResultRouteById(id: Int) : String {
    return "image_generation_result/$id"
}

fun getTextRecognResultRouteById(id: Int) : String {
    return "text_recogn_result/$id"
}

/**
 * Registers the three destinations with the default progress UI (customContent null, mainRoute
 * text_to_image) and the in-app result screen (externalResult false, no bottom buttons).
 */
fun NavGraphBuilder.aiImageScreen(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String) -> Unit,
    onShareClick: (File, String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    onCameraPermissionRequest: () -> Unit = {},
    handleCustomStartNavigation: @Composable () -> Unit
) {
    this.textToImageScreen(navController, onPremiumFeature, onShowSnackbar, handleCustomStartNavigation)

    this.imageGenerationScreen(navController, aiTextToImageRoute, null, onShowSnackbar)

    this.imageGenerationResultScreen(
        navController,
        onShowSnackbar,
        onShareClick,
        onPremiumFeature,
        false,
        bottomButtons = {}
    )
}

// The image view model is shared through the text-to-image back stack entry.
@Composable
fun NavBackStackEntry.sdCreateVM(navController: NavController) : SDCreateImageVm {
    // getBackStackEntry throws IllegalArgumentException when no text_to_image entry is on the
    // stack, so every destination calling this must be reached through that route; remember(this)
    // avoids repeating the lookup on each recomposition.
    val textToImageEntry = remember(this) {
        navController.getBackStackEntry(aiTextToImageRoute)
    }
    return hiltViewModel<SDCreateImageVm>(textToImageEntry)
}

///////////////////////////////////////////////////////////////////////////
// Text to image //////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////

fun NavGraphBuilder.textToImageScreen(
    navController: NavHostController,
    onPremiumFeature: (() -> Unit) -> Unit,
    onShowSnackbar: suspend (String, String) -> Unit,
    handleCustomStartNavigation : @Composable () -> Unit
) {
    this.composable(route = aiTextToImageRoute) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // The default owner here is this destination's own entry, so the form state lives as long
        // as the text_to_image entry does.
        val vm = hiltViewModel<AiImageScreenVM>()
        val textToImageState = vm.textToImageState
        // On this route the looked-up entry is this same entry, so the form view model and the
        // generator view model share one owner and lifetime.
        val imageVM = it.sdCreateVM(navController)

        handleCustomStartNavigation()

        TextToImageScreen(
            onBack = { navController.popBackStack() },
            uiState = textToImageState.value,
            onUiEvent = vm::onEvent,
            onGenerate = {
                onPremiumFeature {
                    // The prompt, aspect ratio, model id and preset id are read from
                    // textToImageState.value when the button runs, not when the lambda was
                    // created. If textToImage throws, navigate is never reached and the user stays
                    // on the form.
                    val result = runCatching {
                        imageVM.textToImage(
                            textToImageState.value.promt.text,
                            ImageStyle.CINEMATIC,
                            textToImageState.value.aspectRatio,
                            textToImageState.value.selectedImageModel.id,
                            textToImageState.value.selectedPreset.id
                        )
                        navController.navigate(aiImageGenerationRoute)
                    }

                    // onShowSnackbar is a suspend function, so the message is sent from a
                    // coroutine in this destination's scope; the error strings come from the
                    // Context because the click lambda is not composable.
                    if (result.exceptionOrNull() != null) {
                        coroutineScope.launch {
                            onShowSnackbar(
                                context.getString(R.string.error),
                                context.getString(R.string.error_something_went_wrong)
                            )
                        }
                    }
                }
            }
        )
    }
}

///////////////////////////////////////////////////////////////////////////
// Generation /////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////

fun NavGraphBuilder.imageGenerationScreen(
    navController: NavHostController,
    mainRoute: String = aiTextToImageRoute,
    customContent: (@Composable () -> Unit)? = null,
    onShowSnackbar: suspend (String, String) -> Unit
) {
    this.composable(route = aiImageGenerationRoute) { imgGenEntry ->
        val mainEntry = remember(imgGenEntry) {
            // Keyed on this entry so the lookup runs once; it throws if mainRoute has no entry on
            // the stack. With mainRoute text_to_image, vm is the same instance that textToImage
            // was just called on.
            navController.getBackStackEntry(mainRoute)
        }
        val vm = hiltViewModel<SDCreateImageVm>(mainEntry)
        // Resolved during composition, because stringResource is composable and cannot be called
        // inside the LaunchedEffect coroutine.
        val errorTitle = stringResource(R.string.error)
        val errorText = stringResource(R.string.error_something_went_wrong)

        // Keyed on Unit, so one collector runs for as long as this destination stays composed: a
        // finished message opens its result, a failed one returns to the screen that started it.
        LaunchedEffect(Unit) {
            trackProgressScreenShown()
            collectGenerationMessages(vm, navController, onShowSnackbar, errorTitle, errorText, mainRoute)
        }

        // customContent only replaces the visuals; the effect above is launched either way, so
        // message handling and navigation do not depend on which UI is shown.
        if (customContent != null) customContent() else {
            GenerationImageScreen()
        }
    }
}

///////////////////////////////////////////////////////////////////////////
// Generation result screen ///////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////

fun NavGraphBuilder.imageGenerationResultScreen(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String) -> Unit,
    onShareClick: (File, String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    externalResult: Boolean = false,
    bottomButtons: @Composable ((File) -> Unit) = {}
) {
    this.composable(
        route = aiImageGenerationResultRoute,
        arguments = listOf(navArgument("msgId") {
            this.type = NavType.IntType
            this.defaultValue = -1
        })
    ) { resultEntry ->
        val msgId = resultEntry.arguments?.getInt("msgId") ?: -1
        val vm = resultEntry.sdCreateVM(navController)

        // This sits in the composable body, not in an effect, so it runs again on every
        // recomposition; with msgId -1 the view model's current message is left as it was.
        if (msgId != -1) vm.setCurrentMessageID(msgId)

        // Subscribes to currentMessage; a null value means no message yet, and every field read
        // below falls back for that case.
        val entityState = vm.currentMessage.collectAsState()

        // derivedStateOf re-runs getFile only when the observed message changes, not on each
        // recomposition, and yields null when there is no message.
        val file by remember {
            derivedStateOf {
                entityState.value?.let { vm.getFile(it.id) }
            }
        }

        val imageAspectRatio by remember {
            derivedStateOf {
                entityState.value?.sourceParams?.aspectRatio ?: 1.0f
            }
        }

        val scope = rememberCoroutineScope()

        LaunchedEffect(Unit) { trackResultScreenShown() }

        val clipboardManager = LocalClipboardManager.current
        val copyTitle = stringResource(R.string.notification_copied_title)
        val copySubtitle = stringResource(R.string.notification_copied_subtitle)
        val saveSuccessText = stringResource(R.string.save_success)

        val dateString =
            TimeUtils.formatDate(entityState.value?.createdDate ?: System.currentTimeMillis())
        val originalText = entityState.value?.sourceParams?.originalText.orEmpty()

        val context = LocalContext.current

        // The external screen confirms a download with a snackbar showing saveSuccessText as both
        // title and message; the in-app screen uses a Toast and adds copy, share, regenerate,
        // delete and report. In both, a null file is shown as File("") and download does nothing,
        // being guarded by file?.let.
        if (externalResult) {
            GenerationResultScreenExternal(
                file = file ?: File(""),
                onGoBack = { navController.popBackStack() },
                requestStr = originalText,
                onDownloadClick = {
                    file?.let {
                        SaveUtils.saveMediaFile(context, it.absolutePath, SaveUtils.MediaType.IMAGE)
                        scope.launch { onShowSnackbar(saveSuccessText, saveSuccessText) }
                    }
                },
                aspectRatio = imageAspectRatio,
                bottomButtons = {
                    bottomButtons(file ?: File(""))
                }
            )
        } else {
            // Re-created only when onShareClick or originalText changes; file is read through its
            // state delegate when the action runs, so the current file is shared even though it is
            // not a key.
            val onShareAction = remember(onShareClick, originalText) {
                {
                    analyticsTracker.trackEvent("img_result_share_cl")
                    onShareClick(file ?: File(""), originalText)
                }
            }

            GenerationResultScreen(
                file = file ?: File(""),
                onGoBack = { navController.popBackStack() },
                requestStr = originalText,
                isReported = entityState.value?.isComplained ?: false,
                onCopyClick = {
                    analyticsTracker.trackEvent("img_result_copy_cl")
                    scope.launch {
                        // setText runs first, inside the same coroutine, so the snackbar confirms
                        // a copy that has already happened.
                        clipboardManager.setText(AnnotatedString(originalText))
                        onShowSnackbar(copyTitle, copySubtitle)
                    }
                },
                onDownloadClick = {
                    analyticsTracker.trackEvent("img_result_download_cl")
                    file?.let {
                        SaveUtils.saveMediaFile(context, it.absolutePath, SaveUtils.MediaType.IMAGE)
                        Toast.makeText(
                            context,
                            context.getString(R.string.save_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                },
                onShareClick = onShareAction,
                onRegenerateClick = {
                    analyticsTracker.trackEvent("img_result_regenerate_cl")
                    onPremiumFeature {
                        val result = runCatching {
                            // Retries the current message, or -1 when none is loaded, then pushes
                            // the progress route on top of this result screen; an exception from
                            // either call is caught and shown as the generic error.
                            vm.retry(entityState.value?.id ?: -1)
                            navController.navigate(aiImageGenerationRoute)
                        }
                        if (result.exceptionOrNull() != null) {
                            scope.launch {
                                onShowSnackbar(
                                    context.getString(R.string.error),
                                    context.getString(R.string.error_something_went_wrong)
                                )
                            }
                        }
                    }
                },
                onDelete = {
                    analyticsTracker.trackEvent("img_result_delete_cl")
                    vm.deleteMessage(entityState.value?.id ?: -1)
                    navController.popBackStack()
                },
                onReport = { reason ->
                    vm.complainContent(reason)
                    scope.launch {
                        // The snackbar uses the error string as its title and the chosen reason as
                        // its message.
                        onShowSnackbar(context.getString(R.string.error), reason)
                    }
                },
                aspectRatio = imageAspectRatio
            )
        }
    }
}
