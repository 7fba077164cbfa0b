/*
 * Shows a full-screen loading view whose title walks through a fixed sequence of localized status
 * messages. The screen starts on the prompt text, then a one-time effect swaps in each of the
 * other five messages in order. Each swap recomposes RollyLoadingScreen with the new title.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.ui.RollyLoadingScreen
import com.garlero.rolly.ui.utils.stringResource
import com.ixnerex.localize.R
import kotlinx.coroutines.delay
import kotlin.random.Random

@Composable
fun GenerationImageScreen(

    ) {
    val definePrompt = stringResource(R.string.ai_generate_text_define_prompt)
    val improvingText = stringResource(R.string.ai_generate_text_improvingtext)
    val calculateDepth = stringResource(R.string.ai_generate_text_calculate_depth)
    val formingModel = stringResource(R.string.ai_generate_text_forming_model)
    val waitingForResponse = stringResource(R.string.ai_generate_text_waiting_for_response)
    val generatingPicture = stringResource(R.string.ai_generate_text_generating_picture)
    // Remembered, so the text survives recomposition and the initial value is read only on first
    // composition.
    val descriptionText = remember { mutableStateOf<String>(definePrompt) }
    // Keyed on Unit, this runs once per entry into composition and is cancelled when the screen
    // leaves. After the last message, the title stays on it.
    LaunchedEffect(Unit) {
        val list = listOf(
            improvingText,
            calculateDepth,
            formingModel,
            waitingForResponse,
            generatingPicture
        );
        // Show each status message after a random pause
        list.forEach {
            // The upper bound is exclusive, so each pause is 1000–3999 ms and the five steps take
            // about 5 to 20 seconds in total.
            delay(Random.nextLong(1000, 4000))
            descriptionText.value = it
        }
    }
    RollyLoadingScreen(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        titleText = descriptionText.value
    )
}

@PreviewPixel
@Composable
fun GenerationImageScreenPreview() {
    Surface {
        GenerationImageScreen()
    }
}
