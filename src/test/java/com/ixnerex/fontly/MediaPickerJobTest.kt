/*
 * Checks that the editor's media picker puts photos on the stage from two sources. For the
 * gallery, a 30×30 blue PNG is written into MediaStore and the media read permissions are granted
 * before the editor starts, so the gallery tab can list it. For Unsplash, the tab's first tile is
 * used. tiles and tapTile find a tile by its semantics, keep only those inside the screen's width
 * and click the first by its node id. The stickers' paths and top-left pixels are then compared
 * with their sources.
 */
package com.ixnerex.fontly

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garlero.engine.scene.sticker.StageSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The editor's media picker (the add menu's media item): a picked photo goes on the stage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaPickerJobTest : AppTest() {

    /** The shown tiles matching [matcher]: those of the picker's current page, inside the screen. */
    private fun tiles(matcher: SemanticsMatcher): List<SemanticsNode> {
        // The root's width bounds the shown page. Tiles of other pages lie left of 0 or past that
        // width and are dropped, and a tile cut by either edge is dropped too.
        val width = rule.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().size.width
        return rule.onAllNodes(matcher).fetchSemanticsNodes().filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.right <= width }
    }

    private fun tapTile(matcher: SemanticsMatcher) {
        // The tile is clicked again by its exact id because the matcher alone may match tiles on
        // several pages, and onNode fails when more than one node matches.
        until { tiles(matcher).isNotEmpty() }
        val id = tiles(matcher).first().id
        rule.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
    }

    private fun openMediaPicker(tab: String) {
        rule.onNodeWithText("Add").performClick()
        await("Main screen tab media")
        rule.onNodeWithText("Main screen tab media").performClick()
        await(tab)
        rule.onNodeWithText(tab).performClick()
    }

    @Test
    fun aGalleryPhotoAndAnUnsplashPhotoGoOnTheStage() {
        // The device's gallery: one photo in MediaStore, readable with the media permissions
        val photo = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // Only a name and a MIME type are given. insert returns the content URI that the
            // sticker's path is later compared with.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "gallery.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })!!
        context.contentResolver.openOutputStream(photo)!!.use {
            // A solid blue bitmap lets any pixel of the sticker, here (0, 0), be checked against
            // Color.BLUE.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The permissions are granted before the editor starts, so the gallery tab can read the
        // inserted photo.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val activity = startEditorWithHello()
        openMediaPicker("Tab gallery")
        // The grid's photo tile (below the folder header)
        tapTile(hasClickAction() and hasParent(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        until { activity.elements<StageSticker>().any { it.currentBitmap != null } }
        // The sticker's path is the very URI that insert returned. single() also proves that
        // exactly one sticker was added.
        assertEquals(photo.toString(), activity.elements<StageSticker>().single().currentStickerPath)
        assertEquals(Color.BLUE, activity.elements<StageSticker>().single().currentBitmap!!.getPixel(0, 0))
        // The photo's panel hidden (its button beside the row of its tools): the add menu is back
        hidePanel()

        // The Unsplash tab's first photo (red apple)
        openMediaPicker("Tab unsplash")
        // Unsplash tiles are the nodes with a long-click action. tapTile keeps only those on the
        // shown page.
        tapTile(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
        // A tap is a pick once the double-tap time has passed
        rule.mainClock.advanceTimeBy(1000)
        // The Unsplash photo is the second sticker; the gallery photo stays at index 0.
        until { activity.elements<StageSticker>().size == 2 && activity.elements<StageSticker>()[1].currentBitmap != null }
        // The path points into the unsplash stub files, so the image came from that tab's first
        // result.
        assertTrue(activity.elements<StageSticker>()[1].currentStickerPath!!.endsWith("/unsplash/files/apple.png"))
        assertEquals(Color.RED, activity.elements<StageSticker>()[1].currentBitmap!!.getPixel(0, 0))
    }
}
