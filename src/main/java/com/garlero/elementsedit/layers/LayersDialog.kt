/*
 * Shows a dropdown menu that lists stage elements, one item per element, each with a localized
 * type label and an icon that is either a fixed drawable or a live rendering of the element.
 * Choosing an item reports the element through onLayerClick and then calls onDismiss, so the
 * caller only has to turn expanded off there. Thumbnails draw the element's own content straight
 * onto the native canvas. They fit it into a small box by combining a crop matrix built from its
 * bounds with the inverse of its transformation matrix.
 */
package com.garlero.elementsedit.layers

import android.graphics.Matrix
import android.graphics.RectF

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garlero.elementsedit.R
import com.garlero.engine.geometry.centerCropIn
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.composition.templates.AppTemplateElement
import com.garlero.engine.scene.composition.templates.FbTemplateElement
import com.garlero.engine.scene.composition.templates.GoogleMapsTemplateElement
import com.garlero.engine.scene.composition.templates.InstaTemplateElement
import com.garlero.engine.scene.composition.templates.MusicTemplateElement
import com.garlero.engine.scene.composition.templates.NetflixTemplateElement
import com.garlero.engine.scene.composition.templates.NewMusicTemplateElement
import com.garlero.engine.scene.composition.templates.PinterestTemplateElement
import com.garlero.engine.scene.composition.templates.TwitterTemplateElement
import com.garlero.engine.scene.composition.templates.YoutubeTemplateElement
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.commonandroid.ui.components.CommonDropdownImageMenuItem

@Composable
fun FontlyLayersDialog(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    layerList: List<StageElement>,
    onLayerClick: (StageElement) -> Unit,
) {
    DropdownMenu(
        expanded = expanded, onDismissRequest = onDismiss, modifier = modifier
    ) {
        // Items appear in layerList order; an empty list yields an open menu with no items.
        for (layerItem in layerList) {
            CommonDropdownImageMenuItem(
                text = stringResource(layerItem.labelResId()),
                icon = {
                    if (layerItem.javaClass in ignoreIconsList) {
                        val defImageId = defIconResId(element = layerItem)
                        Icon(
                            painterResource(defImageId),
                            modifier = Modifier.padding(PaddingValues(4.dp)),
                            contentDescription = "",
                            tint = LocalContentColor.current
                        )
                    } else {
                        Box(
                            Modifier
                                .width(40.dp)
                                .height(30.dp)
                        ) {
                            StageElementThumbNail(Modifier.matchParentSize(), layerItem)
                        }
                    }
                },
                onClick = {
                    onLayerClick(layerItem)
                    onDismiss()
                },
            )
        }
    }
}

// Element types shown with a default icon instead of a rendered thumbnail
private val ignoreIconsList: List<Class<*>> = listOf(GoogleMapsTemplateElement::class.java)

@Composable
@Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
fun StageElementThumbNail(
    modifier: Modifier = Modifier,
    stageElement: StageElement
) {
    // An empty Spacer gives the thumbnail a sized area with no content of its own. drawWithCache
    // builds the bounds and matrices once in its cache block and reuses them on each draw until
    // the cache is invalidated, for example by a size change.
    Spacer(modifier = modifier.drawWithCache {
        val contentBounds = RectF()
        val drawBounds = RectF(0f, 0f, size.width, size.height)
        stageElement.getBounds(contentBounds)

        // Elements with a time range render the frame at its start, and all other elements render
        // at timestamp 0.
        val timestamp = (stageElement as? BasicStageElement)?.timeRange?.first ?: 0L
        val cropMatrix = Matrix()
        val transform = Matrix()
        contentBounds.centerCropIn(drawBounds, cropMatrix)
        // If the transformation matrix cannot be inverted, Matrix.invert leaves transform as the
        // identity it was created with, so the element is drawn with only the crop mapping.
        stageElement.getTransformationMatrix().invert(transform)
        onDrawBehind {
            val canvas = drawContext.canvas.nativeCanvas
            val restore = canvas.save()
            // Concatenating cropMatrix before transform means each point is mapped through the
            // inverse of the element's transformation first and through the crop last.
            canvas.concat(cropMatrix)
            // Each save is paired with a restoreToCount in a finally block, so the shared canvas
            // gets back its prior state even when draw throws.
            try {
                val cropSave = canvas.save()
                canvas.concat(transform)
                try {
                    stageElement.draw(canvas, timestamp)
                } finally {
                    canvas.restoreToCount(cropSave)
                }
            } finally {
                canvas.restoreToCount(restore)
            }
        }
    })
}

@Composable
fun StageElement.labelResId(): Int {
    // Checks run top to bottom and the first matching type wins. Every template type shares the
    // link label, and any other element type falls back to the generic elements label.
    val result = when (this) {
        is StageLabel -> {
            com.ixnerex.localize.R.string.btn_add_text
        }

        is StageSticker -> {
            com.ixnerex.localize.R.string.stickers
        }

        is GifStickerMovie -> {
            com.ixnerex.localize.R.string.btn_add_gifs
        }

        is ShapeStageElement -> {
            com.ixnerex.localize.R.string.stage_shapes
        }

        is FbTemplateElement,
        is TwitterTemplateElement,
        is MusicTemplateElement,
        is NewMusicTemplateElement,
        is InstaTemplateElement,
        is NetflixTemplateElement,
        is YoutubeTemplateElement,
        is PinterestTemplateElement,
        is AppTemplateElement,
        is GoogleMapsTemplateElement -> {
            com.ixnerex.localize.R.string.main_screen_drop_down_link
        }

        else -> {
            com.ixnerex.localize.R.string.stage_elements
        }
    }
    return result
}

/**
 * ShapeStageElement falls through to the stickers icon.
 */
@DrawableRes
@Composable
private fun defIconResId(element: StageElement): Int =
    when (element) {
        is StageLabel -> R.drawable.ic_text
        is StageSticker -> R.drawable.ic_stickers
        is GifStickerMovie -> R.drawable.ic_tab_giphy
        is FbTemplateElement,
        is TwitterTemplateElement,
        is MusicTemplateElement,
        is NewMusicTemplateElement,
        is InstaTemplateElement,
        is NetflixTemplateElement,
        is YoutubeTemplateElement,
        is PinterestTemplateElement,
        is AppTemplateElement,
        is GoogleMapsTemplateElement -> R.drawable.ic_link

        else -> R.drawable.ic_stickers
    }
