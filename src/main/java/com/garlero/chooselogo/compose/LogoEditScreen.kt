/*
 * Renders the edit step from three StateFlows of LogoChooseVM: photo, shape and opacity. The
 * preview imitates what drawLogo will write. The shape row and the slider write back through
 * setShape and setOpacity, and the done button calls applyLogo. The screen never receives the
 * saved file, which leaves through the view model's logoReady. onClose is only wired to the top
 * bar.
 */
package com.garlero.chooselogo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garlero.chooselogo.LogoChooseVM
import com.garlero.chooselogo.LogoChooseVM.LogoShape
import com.garlero.chooselogo.R
import com.garlero.chooselogo.fragments.LocalLogoAppearanceProvider
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar

/**
 * The picked image as the logo will be: cut to the chosen shape and faded by the opacity slider.
 * The done button saves it (the view model then hands it over).
 */
@Composable
fun LogoEditScreen(
    chooseVM: LogoChooseVM,
    onClose: () -> Unit = {},
) {
    // Throws if no ChooseLogoAppearance is provided above this screen.
    val appearance = LocalLogoAppearanceProvider.current
    val photo by chooseVM.photo.collectAsState()
    val shape by chooseVM.shape.collectAsState()
    val opacity by chooseVM.opacity.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.choose_your_logo),
                onClose = onClose,
                actions = {
                    IconButton(onClick = chooseVM::applyLogo) {
                        // Nothing happens until a photo is picked, since applyLogo returns while
                        // photo is null. The screen stays open after saving.
                        Icon(painterResource(R.drawable.ic_done), contentDescription = "apply", tint = appearance.chooseLogoAccent)
                    }
                }
            )
        },
        backgroundColor = appearance.chooseLogoBG,
        contentColor = appearance.chooseLogoTextColor,
    ) { _ ->
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the preview all the height the footer leaves over.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Mirrors drawLogo: every shape except DEF_RATIO shows a square, and Crop fills it
                // from the image's centre, like the centre square that is saved.
                val cut = when (shape) {
                    LogoShape.DEF_RATIO -> Modifier
                    LogoShape.CIRCLE -> Modifier.aspectRatio(1f).clip(CircleShape)
                    LogoShape.RECTANGLE -> Modifier.aspectRatio(1f).clip(RectangleShape)
                    // RoundedCornerShape(Int) takes a percent of the shorter side. 0.2 × 100 = 20
                    // percent is the same share drawLogo uses, so a 300 px square gets 60 px
                    // corners.
                    LogoShape.RECTANGLE_ROUNDED -> Modifier.aspectRatio(1f).clip(RoundedCornerShape((LogoChooseVM.CORNER * 100).toInt()))
                }
                // Alpha is applied after the clip, so only what is inside the shape is faded.
                AsyncImage(
                    model = photo?.fullUri,
                    contentDescription = "logo",
                    modifier = cut.alpha(opacity),
                    contentScale = if (shape == LogoShape.DEF_RATIO) ContentScale.Fit else ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(appearance.chooseLogoFooterBG)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // One icon per LogoShape, in declaration order. The current shape gets the
                    // accent border and the others a transparent one of the same width, so the row
                    // does not shift.
                    LogoShape.entries.forEach {
                        Image(
                            painter = painterResource(shapeIcon(it)),
                            contentDescription = it.name,
                            modifier = Modifier
                                .size(48.dp)
                                .border(2.dp, if (it == shape) appearance.chooseLogoAccent else Color.Transparent, RoundedCornerShape(8.dp))
                                .clickable { chooseVM.setShape(it) }
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.ic_opacity), contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = stringResource(R.string.slider_opacity))
                    Spacer(modifier = Modifier.width(8.dp))
                    // The slider's default range is 0 to 1, which drawLogo turns into alpha 0 to
                    // 255. Each drag step writes to the view model.
                    Slider(
                        value = opacity,
                        onValueChange = chooseVM::setOpacity,
                        colors = appearance.chooseLogoSliderColors ?: SliderDefaults.colors(),
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Exhaustive over LogoShape, like the preview's when: a new shape needs an icon here before this
 * compiles.
 */
private fun shapeIcon(shape: LogoShape) = when (shape) {
    LogoShape.DEF_RATIO -> R.drawable.bg_logo_shape_def_ratio
    LogoShape.CIRCLE -> R.drawable.bg_logo_shape_circle
    LogoShape.RECTANGLE -> R.drawable.bg_logo_shape_rectangle
    LogoShape.RECTANGLE_ROUNDED -> R.drawable.bg_logo_shape_rectangle_rounded
}
