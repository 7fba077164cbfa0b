/*
 * Saves and copies a cat sticker as a premium user. An output stream registered on the shadow
 * resolver for the gallery's first new image URI catches the bytes the app writes. Those bytes are
 * decoded and compared with the stub cat.png by width and by the pixel at (16, 16). The copy
 * action must then put a URI of type image/png on the clipboard.
 */
package com.ixnerex.fontly

import android.content.ClipboardManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Stickers from the home's Stickers tab: a category's sticker saved to the gallery and copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickersJobTest : AppTest() {

    @Test
    fun aStickerIsSavedToTheGalleryAndCopied() {
        // As a premium user, the download is not stopped by the paywall.
        makePremium()
        startAgain()
        openCats()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // What the gallery's first new image is given: the sticker's image
        val saved = ByteArrayOutputStream()
        // Registered before the download, so the bytes written to the first new image land in
        // saved and can be decoded.
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("$images/1"), saved)
        openSticker("Télécharger l'image")
        rule.waitUntil(10_000) { galleryImages() == 1 }
        // The gallery row may appear before its bytes are written, so the stream's size is awaited
        // separately.
        until { saved.size() > 0 }
        val sticker = BitmapFactory.decodeFile(File("src/test/resources/stubdata/stickers/files/cat.png").path)
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(sticker.width to sticker.getPixel(16, 16), image.width to image.getPixel(16, 16))

        openSticker("Copier l'image")
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        rule.waitUntil(10_000) { clipboard.primaryClip != null }
        // The clip's first item holds a URI, and the resolver must report it as PNG.
        assertEquals("image/png", context.contentResolver.getType(clipboard.primaryClip!!.getItemAt(0).uri))
    }
}
