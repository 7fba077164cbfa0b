/*
 * Renders a horizontal picker of effects with an intensity slider beneath it as stateless Compose
 * UI. EffectsConfig lays out a fixed no-effect tile, an empty spacer item, then one EffectItem per
 * entry of the wrapper's effects list, and reports taps and slider moves only through its
 * callbacks. The caller holds the selected id and intensity and must pass new values back before
 * the highlight and percentage label change. EffectItem stacks a bundled placeholder, an
 * asynchronously loaded thumbnail, a selection tint and an intensity label.
 */
package com.ixnerex.commonandroid.ui.effects

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Scale
import com.garlero.engine.R
import com.ixnerex.commonandroid.compose.clickableCustom
import com.ixnerex.commonandroid.ui.components.GoodSlider
import kotlin.math.roundToInt

/**
 * Shared entry for the no-effect tile; its id is compared with currentEffectId like any other
 * effect's id.
 */
internal val noEffect = EffectData("", "No effect", "")

@Composable
fun EffectsConfig(
    modifier: Modifier = Modifier,
    effects: EffectsWrapper,
    currentEffectId: String = "",
    currentIntensity: Float = 1f,
    onIntensityChanged: (Float) -> Unit = {},
    onEffectSelected: (effectId: String) -> Unit = {},
) {
    Column(modifier = modifier) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Fixed keys keep the two leading items stable; the effects items below have no key,
            // so they are identified by position.
            item(key = "noeffect") {
                EffectItem(
                    data = noEffect,
                    isSelected = noEffect.id == currentEffectId,
                    onClick = { onEffectSelected(noEffect.id) },
                    intensity = currentIntensity
                )
            }
            // Zero-size item: spacedBy still adds 16.dp on each side of it, so the gap after the
            // no-effect tile is 32.dp instead of 16.dp.
            item(key = "divider") {
                Box(Modifier)
            }
            items(effects.effects) { data ->
                EffectItem(
                    data = data,
                    isSelected = data.id == currentEffectId,
                    onClick = { onEffectSelected(data.id) },
                    intensity = currentIntensity
                )
            }
        }
        // Slider moves are only forwarded; the displayed selection state comes back in through
        // currentIntensity.
        GoodSlider(
            modifier = Modifier.fillMaxWidth(),
            0f,
            1f,
            0.01f,
            initialValue = currentIntensity,
            valueChange = { onIntensityChanged(it) }
        )
    }
}

@Composable
internal fun EffectItem(
    data: EffectData,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
    intensity: Float,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // Read during composition because the drawWithContent lambda runs in draw scope, where
        // MaterialTheme cannot be read.
        val primary = MaterialTheme.colorScheme.primary

        Box() {
            // Modifier order matters: the 40×54.dp tile is clipped before the tint is drawn, so
            // the tint keeps the rounded shape.
            Box(
                modifier = Modifier
                    .size(40.dp, 54.dp)
                    .clip(MaterialTheme.shapes.small)
                    .then(
                        if (isSelected) Modifier.drawWithContent {
                            // Content is drawn first, so the primary color at half alpha tints
                            // over the thumbnail.
                            drawContent()
                            drawRect(color = primary, alpha = .5f)
                        } else Modifier
                    )
                    .clickableCustom(onClick, true)
            ) {

                // Drawn first so it shows beneath the thumbnail while that loads, and alone for
                // the no-effect entry.
                Image(
                    painter = painterResource(R.drawable.effectcandidate),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )

                if (!data.isNoEffect()) {
                    // Coil loads thumbUrl with ImageDecoderDecoder, which can decode animated
                    // images, and crossfades once loaded.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .decoderFactory(ImageDecoderDecoder.Factory())
                            .data(data.thumbUrl)
                            .scale(Scale.FILL)
                            .crossfade(true)
                            .build()
                    )
                    Image(
                        modifier = Modifier
                            .matchParentSize(),
                        painter = painter,
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                }
            }
            // Sits in the outer Box, centered over the tile and outside its click area; for
            // example, intensity 0.374 shows as 37.
            if (isSelected && !data.isNoEffect()) {
                Text(
                    text = (100 * intensity).roundToInt().toString(),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
            }
        }
        Spacer(Modifier.height(2.dp))
        Text(
            text = data.title, fontSize = 10.sp,
            style = MaterialTheme.typography.bodySmall,
        )

    }
}

/**
 * Shows only an empty themed surface.
 */
@Preview
@Composable
fun EffectsPreview() {
    MaterialTheme {
    }
}
