/*
 * Shows a full-screen splash with a centered logo and bottom branding, then calls onSplashDone
 * once after a delay given in milliseconds.
 */
package com.ixnerex.fontly.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.ixnerex.fontly.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(
    delay: Long = 1000,
    onSplashDone: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the timer starts once when the splash enters composition and recomposition
    // does not restart it.
    LaunchedEffect(Unit) {
        // The job belongs to the remembered scope, so it is cancelled if the splash leaves
        // composition first.
        coroutineScope.launch {
            // A Long is not callable, so this calls the coroutine delay with the parameter; the
            // default of 1000 waits one second.
            delay(delay)
            onSplashDone()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_splash_logo),
            contentDescription = "splash logo",
            modifier = Modifier.align(Alignment.Center),
        )
        Image(
            painter = painterResource(id = R.drawable.img_branding_splash),
            contentDescription = "splash branding",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
        )
    }
}
