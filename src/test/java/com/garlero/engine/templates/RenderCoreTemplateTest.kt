/*
 * Decodes a template meta in the editor's JSON shape into RenderCoreTemplate with kotlinx
 * serialization. It checks the viewport, the single label's fields and its transformation matrix,
 * then encodes and decodes again to see that the matrix comes through unchanged. A second test
 * round-trips several LayoutParams through their serializable form, where gravity is stored by
 * name.
 */
package com.garlero.engine.templates

import android.app.Application
import android.view.Gravity
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.templates.entity.StageElementSerializeEntity.StageLabelSerializableEntity
import com.garlero.engine.templates.entity.toLayoutParams
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenderCoreTemplateTest {

    // The shape of the template meta the editor decodes (see FontlyEditorVM), trimmed to one label.
    private val meta = """{
        "templateType": "FONTLY",
        "stage": {
            "viewPortWidth": 1080,
            "viewPortHeight": 1920,
            "elements": [{
                "type": "stageLabel",
                "base": {
                    "id": "template:first",
                    "layoutParams": {},
                    "transofrmationMatrix": {
                        "values": [1.5, 0.0, 219.5, 0.0, 1.5, 489.25, 0.0, 0.0, 1.0]
                    }
                },
                "text": "hell",
                "textSize": 120.0,
                "fontId": 131,
                "fillColor": { "color": "#FFFFFFFF" },
                "shadowConfig": { "dy": 10.0 },
                "customPredefinedPath": null
            }]
        }
    }"""

    /**
     * Keys in the meta that the entities do not declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun templateMetaDecodesAndTheMatrixSurvivesARoundTrip() {
        val template = json.decodeFromString(RenderCoreTemplate.serializer(), meta)
        assertEquals(1080 to 1920, template.stage.viewPortWidth to template.stage.viewPortHeight)
        // single() throws unless the stage holds exactly one element.
        val label = template.stage.elements.single() as StageLabelSerializableEntity
        assertEquals("template:first", label.base.id)
        assertEquals("hell", label.text)
        // Only dy is given in the meta; the rest of the shadow config takes its defaults.
        assertEquals(10f, label.shadowConfig!!.dy)
        val expected = floatArrayOf(1.5f, 0f, 219.5f, 0f, 1.5f, 489.25f, 0f, 0f, 1f)
        val values = FloatArray(9)
        label.base.transofrmationMatrix!!.getValues(values)
        // The values are row-major: scale 1.5 at 0 and 4, translation 219.5 and 489.25 at 2 and 5.
        // Each is a binary fraction exact in a float, so a zero tolerance is safe.
        assertArrayEquals(expected, values, 0f)

        val again = json.decodeFromString(
            RenderCoreTemplate.serializer(),
            json.encodeToString(RenderCoreTemplate.serializer(), template)
        )
        val againLabel = again.stage.elements.single() as StageLabelSerializableEntity
        againLabel.base.transofrmationMatrix!!.getValues(values)
        // The same array is refilled, and the re-encoded matrix must match exactly.
        assertArrayEquals(expected, values, 0f)
    }

    @Test
    fun layoutParamsGravityRoundTripsThroughItsName() {
        // Covers margins on each side, combined gravities (TOP|LEFT, BOTTOM|END), CENTER, FILL and
        // no gravity at all.
        listOf(
            LayoutParams(Gravity.TOP or Gravity.LEFT, marginLeft = 4f, marginTop = 8f),
            LayoutParams(Gravity.BOTTOM or Gravity.END, marginRight = 2f, marginBottom = 6f),
            LayoutParams(Gravity.CENTER),
            LayoutParams(Gravity.FILL),
            LayoutParams(0),
        ).forEach { params ->
            assertEquals(params, params.toSerializable().toLayoutParams())
        }
        // Gravity 0 is written under the name no_gravity.
        assertEquals("no_gravity", LayoutParams(0).toSerializable().gravity)
    }
}
