/*
 * Shows one generated image with its prompt and lets the user act on it, while every action itself
 * is handed back to the caller through lambdas. The top bar offers copy and delete, and it offers
 * report only while the image is not yet reported. Picking a reason in the report menu passes that
 * reason's text to onReport and closes the menu. The image area keeps its own zoom scale and pan
 * offset in remembered state. The transformable gesture state writes that state, graphicsLayer
 * draws from it, and a derived isZoomed flag hides the prompt and the button row whenever the
 * image is enlarged.
 */
package com.garlero.rolly.image.ui.image.result

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.RollyButtonStyle
import com.garlero.rolly.designsystem.components.RollyIconButton
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.ImagePreview
import com.ixnerex.localize.R
import com.garlero.resources.R as CommonR
import java.io.File
import kotlin.math.max

/**
 * Log tag for the debug trace of the pan offset written on every transform event.
 */
private const val TAG = "GenerationResultScreen"

/**
 * Every parameter has a default, so the preview can call this with no arguments. aspectRatio is
 * width divided by height for the image or its placeholder: 1f gives a square, and 0.5f makes the
 * height twice the width. When isReported is true the report action disappears and the picture is
 * replaced by a warning placeholder.
 */
@Composable
fun GenerationResultScreen(
    file: File = File(""),
    onGoBack: () -> Unit = {},
    requestStr: String = "Round cosy Gryffindor common room",
    isReported: Boolean = false,
    onCopyClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onRegenerateClick: () -> Unit = { },
    onDelete: () -> Unit = { },
    onReport: (String) -> Unit = { },
    aspectRatio: Float = 1f,
) {
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.preview),
                onNavigationIcon = onGoBack,
                actions = {
                    IconButton(onClick = onCopyClick) {
                        Icon(
                            painter = painterResource(CommonR.drawable.ic_copy),
                            contentDescription = "Copy",
                            tint = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                    IconButton(onClick = onDelete) {
                        Icon(
                            painter = painterResource(CommonR.drawable.ic_delete),
                            contentDescription = "Delete",
                            tint = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                    if (!isReported) {
                        // The Box anchors the DropdownMenu to the report button, so the menu opens
                        // from the button's top-start corner.
                        Box(contentAlignment = Alignment.TopStart) {
                            // The open flag is remembered inside the isReported branch, so it is
                            // discarded when that branch leaves composition and starts false again
                            // if the branch comes back.
                            var showReportMenu by remember { mutableStateOf(false) }
                            IconButton(onClick = { showReportMenu = true }) {
                                Icon(
                                    painter = painterResource(CommonR.drawable.ic_report),
                                    contentDescription = "Report",
                                    tint = MaterialTheme.colorScheme.onBackground,
                                )
                            }
                            // The menu closes itself after a reason is picked by calling
                            // onDismissRequest, which sets showReportMenu back to false.
                            ReportDropDownMenu(
                                expanded = showReportMenu,
                                onDismissRequest = { showReportMenu = false },
                                onReport = onReport
                            )
                        }
                    }
                }
            )
        },
        content = { paddingValues ->
            var scale by remember { mutableStateOf(1f) }
            var offset by remember { mutableStateOf(Offset.Zero) }
            val transformState = rememberTransformableState { zoomChange, panChange, _ ->
                scale = max(scale * zoomChange, 1f)

                // Panning is only possible while zoomed in; back at the original size the image is recentred
                if (scale == 1f) {
                    // The scale above is clamped at 1f, so a pinch from 1.2 with zoomChange 0.5
                    // gives 0.6, which is clamped to 1f; this branch then runs and recentres the
                    // image.
                    offset = Offset.Zero
                } else {
                    // The pan delta is doubled, so a drag of (10, -5) px moves the image by (20,
                    // -10) px.
                    offset += panChange * 2f
                }
                // Logs at debug level on every gesture event, so it fires many times per second
                // during a pinch.
                Log.d(TAG, "GenerationResultScreen: $offset")
            }
            val isZoomed by remember { derivedStateOf { scale > 1f } }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                // weight(1f) gives this Box all the height left after the fixed 54dp button column
                // and the 16dp spacing, which keeps the buttons pinned to the bottom.
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // graphicsLayer scales and translates only the drawn output, not the
                        // layout bounds, so a zoomed image can draw over the caption and the
                        // buttons. That is one reason they are hidden while zoomed. weight(1f)
                        // lets the Surface take the column height left after the spacer and the
                        // caption.
                        Surface(
                            modifier = Modifier
                                .graphicsLayer(
                                    scaleX = scale,
                                    scaleY = scale,
                                    translationX = offset.x,
                                    translationY = offset.y,
                                )
                                .weight(1f)
                                .transformable(state = transformState),
                            shape = RoundedCornerShape(16.dp),
                            shadowElevation = 4.dp,
                        ) {
                            // A reported image is never loaded; the placeholder keeps the same
                            // aspect ratio, so the layout does not jump when the flag changes.
                            if (isReported) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio)
                                        .background(MaterialTheme.colorScheme.surfaceVariant),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Icon(
                                        painter = painterResource(CommonR.drawable.ic_warning),
                                        contentDescription = "Reported",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .align(Alignment.Center),
                                        tint = MaterialTheme.colorScheme.onBackground,
                                    )
                                }
                            } else {
                                // Uri.fromFile builds a file-scheme URI from the file's path, and
                                // ImagePreview renders it at the given aspect ratio.
                                val uri = Uri.fromFile(file)
                                ImagePreview(Modifier.aspectRatio(aspectRatio), uri)
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        // Inside a Column, AnimatedVisibility defaults to fading and expanding or
                        // shrinking vertically. The caption therefore collapses when zoomed, and
                        // the weighted Surface above can grow into the freed space.
                        AnimatedVisibility(visible = !isZoomed) {
                            Text(
                                text = requestStr,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                            )
                        }
                    }
                }
                // The fixed 54dp height reserves the button row's space even while the row is
                // hidden, so zooming does not resize the image Box above it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only fade transitions are set here, not the default shrink and expand, which
                    // matches the fixed-height container so nothing moves while the row
                    // disappears.
                    AnimatedVisibility(visible = !isZoomed, enter = fadeIn(), exit = fadeOut()) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            RollyIconButton(
                                onClick = onRegenerateClick,
                                iconRes = CommonR.drawable.ic_restart,
                                style = RollyButtonStyle.Secondary,
                            )
                            Spacer(Modifier.width(16.dp))
                            // weight(1f) makes Download take all the width between the two icon
                            // buttons once the two 16dp spacers are subtracted; it is always
                            // enabled.
                            RollyButton(
                                modifier = Modifier.weight(1f),
                                title = stringResource(R.string.download),
                                onClick = onDownloadClick,
                                painter = painterResource(CommonR.drawable.ic_download),
                                enabled = true,
                            )
                            Spacer(Modifier.width(16.dp))
                            RollyIconButton(
                                onClick = onShareClick,
                                iconRes = CommonR.drawable.ic_share,
                                style = RollyButtonStyle.Secondary,
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Renders a title followed by one item per report reason. A click forwards that reason's displayed
 * text to onReport and then requests dismissal, so the caller receives the localized string rather
 * than an index or key.
 */
@Composable
private fun ReportDropDownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onReport: (String) -> Unit = { }
) {
    val context = LocalContext.current
    // remember has no keys, so the strings are read once and are not re-read until this composable
    // leaves composition and enters it again.
    val reportList = remember { reportList(context) }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.rolly_report_dialog_title),
            modifier = Modifier.padding(8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Items appear in the order of reportList; a duplicate string would produce two identical
        // items that report the same text.
        reportList.forEach { report ->
            DropdownMenuItem(
                text = { Text(text = report, fontSize = 16.sp) },
                onClick = {
                    onReport(report)
                    onDismissRequest()
                },
            )
        }
    }
}

/**
 * Resolves the five reason strings from resources through the given Context; their order here is
 * the order they appear in the menu.
 */
private fun reportList(context: Context) = listOf(
    context.getString(R.string.rolly_report_dialog_1),
    context.getString(R.string.rolly_report_dialog_2),
    context.getString(R.string.rolly_report_dialog_3),
    context.getString(R.string.rolly_report_dialog_4),
    context.getString(R.string.rolly_report_dialog_5),
)

/**
 * Preview wrapper that renders the screen with all default arguments inside a Surface, so the
 * theme's surface colours apply.
 */
@PreviewPixel
@Composable
fun GenerationResultScreenPreview() {
    Surface {
        GenerationResultScreen()
    }
}
