/*
 * Renders the result of a text-recognition run: a cropped thumbnail of the source image, then
 * either the recognized text in a dated bubble with a copy action, or a "nothing found" message.
 * The composable holds no state of its own beyond scroll position and a cached date string. It
 * reads everything from the message entity and image URI passed in, and hands every user action
 * back to the caller through the four callbacks. System back and the top-bar navigation icon both
 * end in onClose, and a retry row is always shown below either branch.
 */
package com.garlero.rolly.image.ui.text

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.common.ml.model.MlChatMessageEntity
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.ImagePreview
import com.garlero.rolly.ui.utils.TimeUtils
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import com.ixnerex.localize.R

/**
 * Each callback defaults to a no-op, so only currentMessage must be supplied. That lets the
 * preview call it with a single argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextRecognResultScreen(
    onClose: () -> Unit = {},
    onDelete: () -> Unit = {},
    onRestart: () -> Unit = {},
    onCopy: (text: String) -> Unit = {},
    currentMessage: MlChatMessageEntity?,
    currentImageUri: Uri? = null
) {
    // Routes the system back gesture to onClose, the same callback as the top-bar navigation icon,
    // so back press does not bypass whatever cleanup the caller does on close.
    BackHandler { onClose() }
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.rec_text_result_screen_title),
                onNavigationIcon = onClose,
                actions = {
                    IconButton(onClick = onDelete) {
                        Icon(
                            painter = painterResource(id = com.garlero.resources.R.drawable.ic_trash),
                            contentDescription = "delete",
                            tint = Color.Red
                        )
                    }
                }
            )
        },
        contentWindowInsets = ZeroWindowInsets
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null image URI is replaced with Uri.EMPTY so ImagePreview always receives a
            // non-null value. The 120dp box is filled with ContentScale.Crop and clipped to 16dp
            // rounded corners.
            ImagePreview(
                Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(16.dp)),
                currentImageUri ?: Uri.EMPTY,
                ContentScale.Crop,
                false
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both a null message and a message with null text collapse to an empty string here.
            // For example, a message whose text is "Total 12.50" gives t = "Total 12.50" and takes
            // the result branch.
            val t = currentMessage?.text.orEmpty()

            // Any non-empty t implies currentMessage is non-null, so the date and text lookups
            // below always see a message in this branch.
            if (t.isNotEmpty()) {
                // The formatted creation date is cached per message and recomputed only when a
                // different currentMessage value arrives, rather than being re-formatted on every
                // recomposition.
                val date by remember(currentMessage) {
                    derivedStateOf {
                        currentMessage?.let { TimeUtils.formatDate(it.createdDate) }.orEmpty()
                    }
                }
                // A label drawn above the result bubble, using the app name string.
                Text(
                    stringResource(R.string.app_name_rolly)
                )
                Spacer(Modifier.height(10.dp))

                // The bubble spans the full width on the primary container colour with 12dp
                // rounded corners. The date and text inside are padded 16dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = date,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // This reads the same value as t, so the displayed text and the copied
                        // text always match.
                        Text(
                            text = currentMessage?.text.orEmpty(),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // Extra bottom spacing inside the bubble, added on top of the 16dp column
                        // padding, so the gap below the text is 28dp in total.
                        Spacer(Modifier.height(12.dp))
                    }

                }
                Spacer(Modifier.height(16.dp))
                // The clip is applied before clickable, so the ripple stays within the 4dp rounded
                // shape. The tap passes t, the exact displayed string, to onCopy.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onCopy(t) }
                        .padding(4.dp)
                    , horizontalArrangement = Arrangement.Start
                    , verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(com.garlero.resources.R.drawable.ic_copy),
                        contentDescription = "copy",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(R.string.rec_text_result_screen_copy_text), fontWeight = FontWeight.Bold)
                }
            } else {
                // Reached when there is no message or its text is empty, which is also the case
                // for the preview.
                Text(stringResource(R.string.rec_text_result_screen_nothing_found), fontSize = 24.sp, fontWeight = FontWeight.Medium)
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The retry row sits outside the if/else, so it is offered whether or not any text was
            // found.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onRestart() }
                    .padding(4.dp)
                , horizontalArrangement = Arrangement.Start
                , verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(com.garlero.resources.R.drawable.ic_restart),
                    contentDescription = "retry",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(R.string.rec_text_result_screen_try_another), fontWeight = FontWeight.Bold)
            }
        }
    }
}

@PreviewPixel
@Composable
private fun TextRecognResultScreenPreview() {
    // A null message with no URI renders the "nothing found" branch over an Uri.EMPTY thumbnail.
    TextRecognResultScreen(currentMessage = null)
}
