package com.ixnerex.commonandroid.utils

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun getImageFromClipBoard(): State<Uri?> {
    val clipboardData = remember {
        mutableStateOf<Uri?>(null)
    }

    val context = LocalContext.current
    val clipboard = remember {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    DisposableEffect(Unit) {
        val listener = ClipboardManager.OnPrimaryClipChangedListener {
            // Null results are skipped, so copying text afterwards leaves the previous image URI
            // in place.
            getImage(clipboard)?.let { image -> clipboardData.value = image }
        }
        clipboard.addPrimaryClipChangedListener(listener)

        getImage(clipboard)?.let { image -> clipboardData.value = image }

        onDispose {
            clipboard.removePrimaryClipChangedListener(listener)
        }
    }

    return clipboardData
}

private fun getImage(clipboard: ClipboardManager): Uri? =
    if (clipboard.primaryClip?.description?.hasMimeType(
            "image/*"
        ) == true
    ) {
        clipboard.primaryClip
            ?.getItemAt(0)?.uri
    } else {
        null
    }
