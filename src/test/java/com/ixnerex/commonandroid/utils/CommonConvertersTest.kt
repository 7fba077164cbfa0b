/*
 * Sends a project's stage and audio trim through CommonConverters' string form and back, then
 * checks what survives. The converters are built from ImageLoaderModule's loaders. A stage holding
 * one label is serialized, parsed again and compared field by field. A null stage and an
 * AudioConfig then make the same trip.
 */
package com.ixnerex.commonandroid.utils

import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.commonandroid.di.ImageLoaderModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A project's stage and audio trim as the projects database stores and reads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonConvertersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun projectStageAndAudioAreStoredAndReadBack() {
        val images = ImageLoaderModule()
        val loader = images.getSoftwareUriStickerLoader(context, images.provideImageLoader(context))
        // One sticker loader fills both of the first two constructor parameters.
        val converters = CommonConverters(loader, loader, images.getResourceDrawableLoader(context))

        val stage = Stage().apply { setViewPort(1080, 1080) }
        // Two text lines, a size, a translation and a time range give the fields the read-back
        // label is checked on; the newline must come back split into two textLines.
        val label = StageLabel(text = "Saved\nproject").apply { textSize = 90f; translate(10f, 20f); timeRange = 0L..1500L }
        stage.addElement(label, LayoutParams(Gravity.NO_GRAVITY), false, true)
        // The !! asserts that a stored stage never parses back to null.
        val back = converters.stringToStage(converters.stageToString(stage))!!
        val stored = back.elements.single() as StageLabel
        assertEquals(listOf("Saved", "project"), stored.textLines)
        assertEquals(90f, stored.textSize)
        assertEquals(label.transformMatrix, stored.transformMatrix)
        assertEquals(0L..1500L, stored.timeRange)
        assertEquals(1080f, back.viewPortHeight)
        // A null stage must come back as null rather than as an empty stage.
        assertNull(converters.stringToStage(converters.stageToString(null)))
        // The two configs are compared with equals, so both numbers must come through the string
        // form unchanged.
        assertEquals(AudioConfig(10f, 60f), converters.stringToAudioConfig(converters.audioConfigToString(AudioConfig(10f, 60f))))
    }
}
