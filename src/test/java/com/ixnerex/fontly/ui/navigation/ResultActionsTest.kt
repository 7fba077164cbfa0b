/*
 * Checks the result screen's share and gallery-save helpers on a three-byte mp4 file in filesDir.
 * shareContent gets an unconfined scope and a lambda that collects intents instead of starting
 * them, so the chooser it builds can be inspected at once. saveVideoToGalleryWithQ is a suspend
 * function, run here with runBlocking.
 */
package com.ixnerex.fontly.ui.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The result screen's actions: share offers the rendered file to other apps, save puts it in the
 * gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultActionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun renderedFileIsSharedAndSaved() {
        val video = File(context.filesDir, "VID_1.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val started = mutableListOf<Intent>()
        // Dispatchers.Unconfined starts launched work in the calling thread, so started should
        // already hold the chooser when single() runs; single() fails on zero or several intents.
        shareContent(context, video.absolutePath, "Look", CoroutineScope(Dispatchers.Unconfined), "Share with") { started += it }
        val chooser = started.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("video/mp4", send.type)
        assertEquals("Look", send.getStringExtra(Intent.EXTRA_TEXT))
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI's authority is the package name plus ".provider", so the file is offered
        // as a content URI from the app's own provider rather than as a file path.
        assertEquals(context.packageName + ".provider", shared.authority)

        val saved = runBlocking { saveVideoToGalleryWithQ(context, video.absolutePath) }!!
        // The saved URI must lie under MediaStore's external video collection; a null result fails
        // at the !!.
        assertTrue(saved.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()))
    }
}
