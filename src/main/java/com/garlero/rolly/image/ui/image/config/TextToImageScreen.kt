/*
 * Builds the text-to-image setup screen: a prompt field with a random-prompt action and an
 * aspect-ratio picker, an optional image-model selector, an optional style list, a generate button
 * and a content-policy notice. TextToImageScreen only adds analytics around
 * TextToImageScreenContent. TextToImageScreenContent draws everything from a GenerateImageState
 * and reports each choice back as a GenerateImageEvent for the caller to apply. The prompt text
 * lives in local state inside PromtText and is pushed upward through a snapshot flow, so after the
 * first composition the caller's state follows the field rather than driving it.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf

import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.image.data.ImageDescriptions
import com.garlero.rolly.image.ui.components.ImageModelSelector
import com.garlero.rolly.image.ui.image.GenerateImageEvent
import com.garlero.rolly.image.ui.image.GenerateImageState
import com.ixnerex.commonandroid.utils.MarketUtils
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import com.ixnerex.localize.R

/**
 * The caller owns GenerateImageState and must pass updated state back after each event, because
 * the selections logged on generate are read from the uiState of the current composition.
 */
@Composable
fun TextToImageScreen(
    onBack: () -> Unit = {},
    uiState: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit,
    onGenerate: () -> Unit = {},
) {
    // Keyed on Unit, so the screen-shown event is sent once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("ai_img_screen_sh")
    }
    // ZeroWindowInsets stops Scaffold from padding for system bars, since the content applies
    // status-bar and keyboard padding itself. The generate wrapper below logs the current style,
    // model and size as one event before calling onGenerate.
    Scaffold(
        contentWindowInsets = ZeroWindowInsets
    ) { paddingValues ->

        TextToImageScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            uiState = uiState,
            onUiEvent = {
                when (it) {
                    is GenerateImageEvent.PresetChanged -> {
                        // Only preset, model and aspect-ratio changes are logged. Every event,
                        // logged or not, is then forwarded to onUiEvent, so logging never drops
                        // one.
                        analyticsTracker.trackEvent(
                            "ai_img_screen_style_cl",
                            bundleOf("style" to it.preset.title)
                        )
                    }

                    is GenerateImageEvent.ImageModelChanged -> {
                        analyticsTracker.trackEvent(
                            "ai_img_screen_model_cl",
                            bundleOf("model" to it.imageModel.title)
                        )
                    }

                    is GenerateImageEvent.AspectRatioChanged -> {
                        analyticsTracker.trackEvent(
                            "ai_img_screen_size_cl",
                            bundleOf("size" to it.aspectRatio)
                        )
                    }

                    else -> {
                        // no action
                    }
                }
                onUiEvent(it)
            }, onGenerate = {
                analyticsTracker.trackEvent("ai_img_screen_continue_cl", bundleOf(
                    "style" to uiState.selectedPreset.title,
                    "model" to uiState.selectedImageModel.title,
                    "size" to uiState.aspectRatio
                ))
                onGenerate()
            }
        )
    }
}

/**
 * ExperimentalLayoutApi is needed for WindowInsets.isImeVisible below. When showGenerateButton is
 * false, the button is not drawn and the rest of the layout stays the same.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TextToImageScreenContent(
    modifier: Modifier = Modifier,
    showGenerateButton: Boolean = true,
    uiState: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit,
    onGenerate: () -> Unit = {},
) {
    // The whole column scrolls, and imePadding shrinks it while the keyboard is open, so the field
    // and button can still be scrolled into view above it.
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(24.dp))

        // input prompt text
        PromtText(
            messageTextField = uiState.promt,
            onMessageChange = { onUiEvent(GenerateImageEvent.PromtChanged(it)) }
        ) {
            val aspectRatio = uiState.aspectRatio
            val ratioList = uiState.ratioList

            // This is passed as the trailing content of PromtText's row. The random-prompt button
            // takes the remaining width with weight 1, so the ratio picker ends up at the right
            // edge.
            ChooseRatioPopup(
                ratio = aspectRatio,
                list = ratioList,
                onChoose = {
                    onUiEvent(GenerateImageEvent.AspectRatioChanged(it))
                }
            )
        }

        Spacer(Modifier.height(16.dp))

        // With zero or one model the selector is hidden, though selectedImageModel still supplies
        // the model that is used and logged.
        if (uiState.imageModels.size > 1) {
            ImageModelSelector(
                modifier = Modifier.padding(horizontal = 16.dp),
                selectedItem = uiState.selectedImageModel,
                items = uiState.imageModels,
                enabled = uiState.imageModelsEnabled,
                getText = { it.title },
                getIconRes = { it.iconResId },
                onSelectedItemChange = { onUiEvent(GenerateImageEvent.ImageModelChanged(it)) }
            )
        }

        // An empty preset list hides the style list together with its top padding.
        if (uiState.presets.isNotEmpty()) {
            val wrapper = ChooseStyleItemsWrapper(uiState.selectedPreset, uiState.presets)
            ChooseStyleList(
                modifier = Modifier.padding(top = 16.dp),
                data = wrapper,
                getTitle = { it.title },
                getImageResId = { it.iconResId },
                onItemSelected = {
                    onUiEvent(GenerateImageEvent.PresetChanged(it))
                }
            )
        }

        if (showGenerateButton) {
            Spacer(Modifier.height(16.dp))

            // This is recomputed on every recomposition from the current state, so the button
            // becomes enabled as soon as validateInputData returns true.
            val availableToGenerate = uiState.validateInputData()

            RollyButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
                title = stringResource(R.string.ai_image_title),
                painter = painterResource(com.garlero.resources.R.drawable.ic_arrow_right),
                enabled = availableToGenerate,
                onClick = onGenerate
            )
        }

        Spacer(Modifier.weight(1f))

        // The notice fades out while the software keyboard is showing and fades back in once it
        // closes.
        AnimatedVisibility(
            modifier = Modifier,
            visible = !WindowInsets.isImeVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ContentPolicyMolecule(Modifier.padding(horizontal = 16.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The field keeps its own copy of the text. Because remember has no key, messageTextField seeds
 * the state only on first composition, and later values passed by the caller are not shown. Edits
 * reach the caller through onMessageChange.
 */
@Composable
fun PromtText(
    messageTextField: TextFieldValue,
    onMessageChange: (TextFieldValue) -> Unit,
    content: @Composable RowScope.() -> Unit = {}
) {

    val state: MutableState<TextFieldValue> = remember {
        mutableStateOf(messageTextField)
    }

    // snapshotFlow emits the current value when collection starts, then again whenever state.value
    // changes to an unequal value. As a result onMessageChange also receives the seed value once.
    // The collector keeps the onMessageChange lambda captured in the first composition.
    LaunchedEffect(Unit) {
        snapshotFlow {
            state.value
        }.collect {
            onMessageChange(it)
        }
    }

    // MultilineTextField is given the MutableState itself and writes typed text into it, which is
    // what the snapshot flow above observes.
    MultilineTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textFieldValue = state,
        title = stringResource(R.string.ai_image_describe_picture),
        hint = stringResource(R.string.prompt_field_text_placeholder),
        maxLines = 5
    )

    Spacer(Modifier.height(4.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before clickable so the press ripple stays inside the rounded corners.
        // padding comes after clickable so the padded area also responds to taps.
        GenerateRandomButton(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    analyticsTracker.trackEvent("generate_random_promt_cl")
                    // copy replaces only the text and keeps the rest of the TextFieldValue.
                    // Because the write goes through the same state, the snapshot flow reports the
                    // random prompt upward just like typed text.
                    state.value = state.value.copy(
                        text = ImageDescriptions.random()
                    )
                }
                .padding(8.dp)
        )

        content()
    }
}

/**
 * The whole row is one click target that opens CONTENT_POLICY_URL. The underlined link label shown
 * comes from a string resource and is not the value that gets opened.
 */
@Composable
fun ContentPolicyMolecule(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable {
                MarketUtils.openUrl(context, CONTENT_POLICY_URL)
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(com.garlero.resources.R.drawable.ic_report),
            contentDescription = "report icon",
            modifier = Modifier.padding(4.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )

        val contentPolicyText = stringResource(R.string.rolly_image_content_policy_text)
        val contentPolicyUrl = stringResource(R.string.rolly_image_content_policy_link)

        // Joins the policy sentence and the link label with one space and underlines only the
        // label.
        val annotatedText = buildAnnotatedString {
            append(contentPolicyText)
            append(" ")
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(contentPolicyUrl)
            }
        }

        Text(
            text = annotatedText,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
        )
    }
}

/**
 * Draws only the icon and label; click handling, shape and padding all come from the modifier
 * supplied by PromtText.
 */
@Composable
private fun GenerateRandomButton(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(com.garlero.resources.R.drawable.ic_generate_random),
            contentDescription = "generate random",
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = stringResource(R.string.ai_image_generate_random),
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * This is the address opened by ContentPolicyMolecule. It is fixed in code, whereas the link label
 * shown next to it is read from resources.
 */
private const val CONTENT_POLICY_URL = "https://support.google.com/googleplay/android-developer/answer/9878810"
