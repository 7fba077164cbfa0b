package com.ixnerex.fontly

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixnerex.commonandroid.utils.saveBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Stickers from the home's Stickers tab: a category's sticker saved to the gallery and copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickersJobTest : AppTest() {

    private fun openSticker(menuItem: String) {
        // The newest first: sticker 12, then 11, the one the stand-in server holds a file for
        rule.onAllNodesWithContentDescription("sticker")[1].performClick()
        await(menuItem)
        rule.onNodeWithText(menuItem).performClick()
    }

    private var controller: ActivityController<MainActivity>? = null

    // As startAgain, keeping the activity's controller: the stickers list keeps composing (its
    // loading shimmer), so the activity is destroyed after the test, or the next test never idles
    private fun launch(): MainActivity {
        context.saveBoolean("TUTORIAL_SHOWN_KEY", true)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
            .also { controller = it }.get()
    }

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun openCats() {
        await("Hello")
        rule.onNodeWithText("Stickers").performClick()
        await("Cats")
        rule.onNodeWithText("Cats").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("sticker").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun aStickerIsSavedToTheGalleryAndCopied() {
        makePremium()
        launch()
        openCats()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // What the gallery's first new image is given: the sticker's image
        val saved = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("$images/1"), saved)
        openSticker("Télécharger l'image")
        rule.waitUntil(10_000) { context.contentResolver.query(images, null, null, null, null)!!.use { it.count } == 1 }
        until { saved.size() > 0 }
        val sticker = BitmapFactory.decodeFile(File("src/test/resources/stubdata/stickers/files/cat.png").path)
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(sticker.width to sticker.getPixel(16, 16), image.width to image.getPixel(16, 16))

        openSticker("Copier l'image")
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        rule.waitUntil(10_000) { clipboard.primaryClip != null }
        assertEquals("image/png", context.contentResolver.getType(clipboard.primaryClip!!.getItemAt(0).uri))
    }
}
