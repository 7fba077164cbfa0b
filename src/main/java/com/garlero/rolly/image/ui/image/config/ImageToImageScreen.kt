/*
 * Builds the image-to-image setup screen: a public screen wraps a private, stateless layout in a
 * Scaffold, owns the system photo picker and logs analytics. The layout reads every value from
 * GenerateImageState and reports each change as a GenerateImageEvent through onUiEvent, so the
 * caller owns all state and must feed updates back in before anything on screen changes. Picking a
 * photo sends ImageToImageUriChanged, and the continue button is enabled only when a uri exists
 * and validateInputData passes. NoImagePreview draws the dashed tile shown until a photo is
 * chosen.
 */
package com.garlero.rolly.image.ui.image.config

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.RollySlider
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.image.ui.components.ImageModelSelector
import com.garlero.rolly.image.ui.image.GenerateImageEvent
import com.garlero.rolly.image.ui.image.GenerateImageState
import com.garlero.rolly.ui.ImagePreview
import com.garlero.rolly.ui.utils.ZeroWindowInsets

/**
 * Entry composable that adds analytics and the photo picker around ImageToImageConfigScreen.
 * Generation is left to onGenerate and closing to onClose, and both default to doing nothing.
 */
@Composable
fun ImageToImageScreen (
    uiState: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit,
    onGenerate: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Keyed on Unit, so the show event is logged once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("img_to_img_screen_sh")
    }
    // The picker result is null when the user backs out without choosing, and that case is ignored
    // so an image already chosen stays selected.
    val singlePhotoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                onUiEvent(GenerateImageEvent.ImageToImageUriChanged(uri))
            }
        }
    )
    // The Scaffold's inner padding is applied to the content modifier, so the scrolling column
    // starts below the top bar rather than under it.
    Scaffold(
        topBar = {
            SimpleTopAppBar(text = stringResource(com.ixnerex.localize.R.string.tab_image_to_image),
                onNavigationIcon = onClose)
        },
        contentWindowInsets = ZeroWindowInsets,
    ) { innerPaddings ->
        ImageToImageConfigScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddings),
            uri = uiState.imageToImageUri,
            onNewImage = {
                analyticsTracker.trackEvent("img_to_img_screen_gallery_cl")
                singlePhotoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            onImageToImage = {
                analyticsTracker.trackEvent("img_to_img_screen_continue_cl", bundleOf(
                    "style" to uiState.selectedPreset.title,
                    "size" to uiState.aspectRatio,
                    "model" to uiState.selectedImageModel.title,
                    "strength" to uiState.imageToImageStrength))
                onGenerate.invoke()
            },
            uiState = uiState,
            onUiEvent = {
                when (it) {
                    is GenerateImageEvent.ImageModelChanged -> {
                        // The inner onUiEvent logs model, style and size changes with the chosen
                        // value, then forwards every event, logged or not, to the caller's
                        // onUiEvent. Logging happens first, so the event is recorded even if the
                        // caller's handler throws.
                        analyticsTracker.trackEvent("img_to_img_screen_model_cl",
                            params = bundleOf("model" to it.imageModel.title)
                        )
                    }
                    is GenerateImageEvent.PresetChanged -> {
                        analyticsTracker.trackEvent("img_to_img_screen_style_cl",
                            params = bundleOf("style" to it.preset.title)
                        )
                    }
                    is GenerateImageEvent.AspectRatioChanged -> {
                        analyticsTracker.trackEvent("img_to_img_screen_size_cl",
                            params = bundleOf("size" to it.aspectRatio)
                        )
                    }
                    else -> {}
                }
                onUiEvent.invoke(it)
            }
        )
    }
}

/**
 * Stateless layout. The uri comes in separately from uiState, which lets the preview pass null,
 * while the real screen passes uiState.imageToImageUri.
 */
@Composable
private fun ImageToImageConfigScreen(
    modifier: Modifier = Modifier,
    uri: Uri?,
    onNewImage: () -> Unit = {},
    onImageToImage: () -> Unit = {},
    uiState: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit
) {
    // The column scrolls, and its 64dp bottom padding leaves room below the continue button's own
    // 24dp bottom margin.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 64.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        // With no uri the dashed placeholder is shown. Both branches call onNewImage on click, so
        // tapping a chosen image opens the picker again to replace it.
        if (uri == null) {
            NoImagePreview(
                onClick = onNewImage
            )
        } else {
            // The preview is clipped before clickable is applied, so the ripple follows the 16dp
            // rounded corners of the 120dp cropped square.
            ImagePreview(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = onNewImage),
                uri = uri,
                scale = ContentScale.Crop,
                false
            )
        }
        Spacer(Modifier.height(16.dp))
        // The slider is limited to 0.1 to 0.9 and only reports changes as
        // ImageToImageStrengthChanged. It moves only after the caller writes the new value back
        // into uiState.imageToImageStrength.
        RollySlider(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = uiState.imageToImageStrength,
            onValueChange = {
                onUiEvent.invoke(GenerateImageEvent.ImageToImageStrengthChanged(it))
            },
            label = stringResource(com.ixnerex.localize.R.string.ai_image_slider_strength_title),
            description = stringResource(com.ixnerex.localize.R.string.ai_image_slider_strength_descr),
            valueRange = 0.1f..0.9f
        )
        Spacer(Modifier.height(24.dp))
        ImageModelSelector(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            selectedItem = uiState.selectedImageModel,
            items = uiState.imageModels,
            getText = { it.title },
            getIconRes = {
                it.iconResId
            },
            onSelectedItemChange = {
                onUiEvent.invoke(GenerateImageEvent.ImageModelChanged(it))
            })
        // The selected preset and the full list are passed together in ChooseStyleItemsWrapper,
        // and a tap is reported as PresetChanged.
        ChooseStyleList(
            modifier = Modifier.padding(top = 16.dp),
            data = ChooseStyleItemsWrapper(
                selected = uiState.selectedPreset,
                items = uiState.presets
            ),
            getTitle = { it.title },
            getImageResId = { it.iconResId },
            onItemSelected = {
                onUiEvent.invoke(GenerateImageEvent.PresetChanged(it))
            }
        )
        // Prompt edits are reported as PromtChanged with the full TextFieldValue, so selection and
        // cursor travel with the text.
        PromtText(
            messageTextField = uiState.promt,
            onMessageChange = {
                onUiEvent.invoke(GenerateImageEvent.PromtChanged(it))
            }
        )
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.weight(1f))
        // Continue needs both a picked image and validateInputData() to return true. Either one
        // alone leaves the button disabled.
        RollyButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            title = stringResource(com.ixnerex.localize.R.string.common_continue),
            painter = painterResource(com.garlero.resources.R.drawable.ic_arrow_right),
            enabled = uri != null && uiState.validateInputData(),
            onClick = onImageToImage
        )
    }
}

/**
 * Placeholder tile that is 116dp square with 40dp padding on every side, leaving a 36dp camera
 * glyph, drawn with a dashed rounded border in the theme's onBackground color.
 */
@Composable
fun NoImagePreview(onClick: () -> Unit = {}) {
    val color = MaterialTheme.colorScheme.onBackground
    // The stroke is remembered so it is built once rather than on every draw. Its width and its
    // 10-on, 10-off dash are raw pixels, not dp, so the border looks thinner on denser screens.
    val stroke = remember {
        Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
        )
    }
    Icon(
        painter = painterResource(com.garlero.resources.R.drawable.ic_photo_camera),
        contentDescription = "empty photo",
        modifier = Modifier
            .size(116.dp)
            .drawBehind {
                // The 16dp radius is converted to pixels inside the draw scope so the dashed
                // outline matches the 16dp clip shape used for the ripple.
                val cornerRadius = CornerRadius(16.dp.toPx())
                drawRoundRect(
                    color = color,
                    style = stroke,
                    cornerRadius = cornerRadius
                )
            }
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(40.dp),
        tint = color
    )
}

/**
 * Design-time preview on a Pixel 3 frame, using hand-built state with two placeholder presets, an
 * empty model list and no uri, so the dashed placeholder and a disabled continue button are shown.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun ImageToImageConfigPreview() {
    Box(modifier = Modifier.fillMaxSize()) {
        ImageToImageConfigScreen(
            uri = null,
            uiState =
                GenerateImageState (
                    promt = TextFieldValue(""),
                    selectedPreset = ImagePreset("1", "2", com.garlero.resources.R.drawable.ic_arrow_right),
                    presets = listOf(
                        ImagePreset("1", "2", com.garlero.resources.R.drawable.ic_arrow_right),
                        ImagePreset("1", "2", com.garlero.resources.R.drawable.ic_arrow_right),
                    ),
                    selectedImageModel = ImageModelEntity("1", "2", com.garlero.resources.R.drawable.ic_arrow_right),
                    imageModels = emptyList(),
                    ratioList = RatioList
                ),
            onUiEvent = { }
        )
    }
}
