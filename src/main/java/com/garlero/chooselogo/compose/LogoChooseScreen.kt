/*
 * Shows a screen where the user picks a logo from a four-column grid of images built from the view
 * model's `logos` LiveData. The screen asks the view model to fetch all logos once, when it first
 * enters composition, and redraws whenever the LiveData emits a new list. Tapping a tile passes
 * that item to `onLogoChosen`, and the bottom button calls `onOpenGallery`. While the list is
 * empty, a placeholder takes the place of the grid. Colours and the placeholder image come from
 * `LocalLogoAppearanceProvider`.
 */
package com.garlero.chooselogo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.garlero.chooselogo.LogoChooseVM
import com.garlero.chooselogo.fragments.LocalLogoAppearanceProvider
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.localize.R

/**
 * Holds no selection state of its own; every tap and the close and gallery actions are handed to
 * the caller's callbacks, which do nothing by default.
 */
@Composable
fun LogoChooseScreen(
    chooseVM: LogoChooseVM,
    onLogoChosen: (LogoChooseVM.LogoItem) -> Unit = {},
    onClose: () -> Unit = {},
    onOpenGallery: () -> Unit = {},
) {
    val appearance = LocalLogoAppearanceProvider.current
    // The empty initial value means the placeholder shows until the LiveData delivers its first
    // list.
    val allLogos by chooseVM.logos.asFlow().collectAsState(initial = listOf())
    val context = LocalContext.current
    // With the `Unit` key, the fetch runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        chooseVM.fetchAllLogos()
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SimpleTopAppBar(
                text = "Choose your logo",
                onClose = onClose,
            )
        },
        backgroundColor = appearance.chooseLogoHeaderBG,
        contentColor = appearance.chooseLogoTextColor,
    ) { _ ->
        Box(modifier = Modifier.fillMaxSize()) {
            // This branch is taken both before the first emission and when the fetch yields no
            // logos.
            if (allLogos.isEmpty()) {
                EmptyView(modifier = Modifier.align(Alignment.Center))
            }else {
                LazyVerticalGrid(columns = GridCells.Fixed(4),modifier = Modifier
                     .fillMaxSize()
                     .padding(horizontal = 16.dp, vertical = 0.dp),
                 contentPadding = PaddingValues(bottom = 16.dp),
                 verticalArrangement = Arrangement.spacedBy(16.dp),
                 horizontalArrangement = Arrangement.spacedBy(16.dp)){
                    // Items are addressed by index into the current list, so each tile reads from
                    // the latest emitted snapshot.
                    items(allLogos.size) { i ->
                        val item = allLogos[i]
                        //logo
                        val modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                onLogoChosen(item)
                            }
                        // Keyed on the URI, so the request is rebuilt only when a tile's URI
                        // changes; using the URI string as both cache keys lets tiles with the
                        // same URI share one cached image.
                        val model = remember(item.uri) {
                            ImageRequest.Builder(context)
                                .data(item.uri)
                                .scale(Scale.FILL)
                                .crossfade(true)
                                .diskCacheKey(item.uri.toString())
                                .memoryCacheKey(item.uri.toString())
                                .build()
                        }

                        AsyncImage(model = model,
                            contentDescription = "mediaUrl",
                            modifier = modifier,
                            contentScale = ContentScale.Crop)
                    }
                }
            }

            // Placed after the grid in the `Box`, so it draws on top of the grid at the bottom
            // centre. Padding comes after `height`, so it is taken from the 72dp: about 48dp of
            // button with a 24dp gap below. At 60% width, a 360dp-wide screen gives a 216dp
            // button.
            Button(
                onClick = onOpenGallery,
                shape = RoundedCornerShape(32.dp), colors = ButtonDefaults.buttonColors(backgroundColor = appearance.chooseLogoAccent),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(72.dp)
                    .fillMaxWidth(0.6f)
                    .padding(bottom = 24.dp)
            ) {
            }
        }
    }
}

/**
 * Placeholder for an empty logo list: an image from the appearance, then a title and a subtitle
 * from localized strings.
 */
@Composable
private fun EmptyView(modifier: Modifier = Modifier) {

    val appearance = LocalLogoAppearanceProvider.current

    Column(modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        // Together with the 0.6 weight at the end, this splits the spare height 2:3, so the
        // content sits above the middle; 500dp spare gives 200dp above and 300dp below.
        Spacer(modifier = Modifier.weight(0.4f))

        Image(painter = painterResource(appearance.chooseLogoEmpty),
            contentDescription = "logo empty image")
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.empty_logos_title),
            textAlign = TextAlign.Center, fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.empty_logos_subtitle),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(0.6f))
    }
}
