/*
 * Checks TextEditVM on its own. A new default label takes the saved last text and the default
 * font, and text and TextEditorConfig changes reach the label. The next label keeps the last
 * chosen font, while a font given explicitly overrides it. Fonts are copied from the module's
 * res/font into the cache dir because the label stores an absolute file path. The relative source
 * path resolves against the working directory of the test run. Width is measured through the
 * label's getBounds.
 */
package com.garlero.textedit

import android.app.Application
import android.content.Context
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.commonandroid.di.ImageLoaderModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The text editor's view model as the component builds it: a new label, then its text, size,
 * spacing and font edited; the last text and font carried to the next label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextEditVMTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val module = ImageLoaderModule()
    private val vm = TextEditVM_Factory.newInstance(
        context, module.getSoftwareUriStickerLoader(context, module.provideImageLoader(context))
    )

    /**
     * overwrite = true lets repeated runs reuse the same cache file.
     */
    private fun font(name: String) = File(context.cacheDir, "$name.ttf").also { f ->
        File("src/main/res/font/$name.ttf").copyTo(f, overwrite = true)
    }

    /**
     * getBounds fills the given RectF, and its width is returned.
     */
    private fun width(label: StageLabel) = RectF().also { label.getBounds(it) }.width()

    @Test
    fun editsFontStyleAndSizeOfTheLabel() = runBlocking {
        val defaultFont = font("roboto_black")
        vm.saveLastText("Shared")
        vm.createLabelAndSetTarget(defaultFont, isDefault = true)
        val label = vm.targetStageLabel.replayCache.single()
        assertEquals("Shared", label.text)
        assertEquals(defaultFont.absolutePath, label.typeFacePath)

        // A newline splits the text into separate textLines.
        vm.onTextChanged("Hello\nworld")
        assertEquals(listOf("Hello", "world"), label.textLines)
        val small = width(label)
        // Fields are positional: 256 is read back as textSize and 40 as lineinterval, and the
        // empty last argument leaves the font path unchanged.
        vm.onConfigChanged(TextEditorConfig(256f, 0.1f, 40, 3f, ""))
        assertEquals(256f, label.textSize)
        assertEquals(40, label.lineinterval)
        assertEquals(defaultFont.absolutePath, label.typeFacePath)
        // Going from the starting size to 256 must more than double the label's width.
        assertTrue(width(label) > 2 * small)

        val chosen = font("carter_one")
        vm.onFontSelected(chosen)
        assertEquals(chosen.absolutePath, label.typeFacePath)

        // The next label starts empty, with the font chosen last rather than the default font
        vm.createLabelAndSetTarget(defaultFont, isDefault = true)
        val next = vm.targetStageLabel.replayCache.single()
        assertEquals("", next.text)
        assertEquals(chosen.absolutePath, next.typeFacePath)
        // A font given on purpose wins
        vm.createLabelAndSetTarget(defaultFont)
        assertEquals(defaultFont.absolutePath, vm.targetStageLabel.replayCache.single().typeFacePath)
    }
}
