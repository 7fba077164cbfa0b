/*
 * Picks one file up front and uses it for both the preview and the path given to actions, so what
 * is saved or shared is what is shown; the type decides between a looping VideoView and an async
 * image.
 */
package com.garlero.resultshare

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar

/**
 * Shows a finished render with a back and a home button above it and the caller's actions
 * (save, share...) below; the actions get the path of the file shown. A user who is not premium sees the free version when there is one.
 * A video plays on a loop when autoPlay is set.
 */
@Composable
fun ResultScreen(
    resource: RenderResultResource,
    autoPlay: Boolean,
    onNavigateUp: () -> Unit,
    onApphudUserPremium: Boolean,
    onGoToHome: () -> Unit,
    actions: @Composable (filePath: String) -> Unit,
) {
    // Elvis binds tighter than if-else, so it applies only to the else branch: a premium user
    // always gets the full file, and others fall back to it only when there is no free version.
    val file = if (onApphudUserPremium) resource.file else resource.freeVersionFile ?: resource.file
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        SimpleTopAppBar(icon = Icons.Filled.ArrowBack, onClose = onNavigateUp) {
            IconButton(onClick = onGoToHome) {
                Icon(painterResource(R.drawable.ic_go_home), contentDescription = "home")
            }
        }
        // weight(1f) lets the preview take the height left between the bar and the actions.
        val preview = Modifier.fillMaxWidth().weight(1f)
        if (resource.type == RenderResultResource.Type.VIDEO) {
            // The factory runs once, so the VideoView keeps the file it was first given; a later
            // change of file or premium state does not reload it.
            AndroidView(factory = { context ->
                VideoView(context).apply {
                    setVideoURI(Uri.fromFile(file))
                    // Looping is set on the prepared MediaPlayer, so playback restarts at the end.
                    setOnPreparedListener { it.isLooping = true }
                    if (autoPlay) start()
                }
            }, modifier = preview)
        } else {
            Image(rememberAsyncImagePainter(file), contentDescription = null, modifier = preview, contentScale = ContentScale.Fit)
        }
        actions(file.absolutePath)
    }
}
