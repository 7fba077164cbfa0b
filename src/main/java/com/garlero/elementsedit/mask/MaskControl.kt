/*
 * Shows a horizontal mask chooser made of a button that opens an external picker, a divider, and a
 * scrolling row of thumbnail tiles taken from the backgrounds view model. MaskControl collects the
 * category lists and keeps only the images of categories whose id is 3. The row shows a "no mask"
 * tile first, then ten placeholder tiles while that list is empty, or one tile per image once it
 * is filled. Tile clicks update a local selection and forward the chosen string through
 * onMaskSelected, while the picker path forwards the picked Uri as a string without changing the
 * local selection. MaskItem draws an image that loads asynchronously, with a shimmer shown until
 * the load succeeds.
 */
package com.garlero.elementsedit.mask

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.garlero.elementsedit.R
import com.ixnerex.backgrounds.ui.BackgroundVm

@Composable
fun MaskControl(
    modifier: Modifier = Modifier,
    maskUri: String = "",
    onMaskSelected: (String) -> Unit = {},
    launchPicker: ((Uri) -> Unit) -> Unit = {},
) {
    // Hilt scopes the view model to the nearest ViewModelStoreOwner. Its backgrounds flow starts
    // from an empty list, so the first frames always show the loading tiles.
    val viewModel: BackgroundVm = hiltViewModel()
    val backgroundsCategories by viewModel.backgrounds.collectAsState(emptyList())
    val backgroundsToDisplay by remember {
        // derivedStateOf recomputes only when the collected categories change. For example,
        // categories with ids 1 and 3 holding 4 and 5 images give a list of 5 strings, and two
        // categories with id 3 would have their images joined in order.
        derivedStateOf { backgroundsCategories.filter { it.id == 3 }.flatMap { it.images } }
    }
    // maskUri only seeds the selection on the first composition, because remember has no key, so
    // later values of maskUri are not picked up here.
    var selectedMaskUri by remember { mutableStateOf(maskUri) }

    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MaskButton(
            iconResId = R.drawable.ic_background,
            onClick = { launchPicker { onMaskSelected(it.toString()) } },
        )
        Spacer(modifier = Modifier.width(8.dp))
        Divider(
            modifier = Modifier
                .size(height = 21.dp, width = 2.dp)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.surface,
            thickness = 2.dp
        )
        Spacer(modifier = Modifier.width(8.dp))

        LazyRow(
            modifier =
                modifier
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This tile keeps the default empty imageUri, so clicking it selects "". That empty
            // value is also what the isEmpty check treats as "no mask".
            item(key = "NoMask") {
                MaskItem(
                    modifier = Modifier.size(56.dp),
                    selected = selectedMaskUri.isEmpty(),
                    onClick = {
                        selectedMaskUri = it
                        onMaskSelected(it)
                    }
                )
            }
            // The list is also empty when no category has id 3, and in that case the placeholders
            // stay. A placeholder also reports "" when clicked, which marks the no-mask tile as
            // selected.
            if (backgroundsToDisplay.isEmpty()) {
                // loading placeholders while the backgrounds are not there yet
                items(10) {
                    MaskItem(
                        modifier = Modifier.size(56.dp),
                        onClick = {
                            selectedMaskUri = it
                            onMaskSelected(it)
                        }
                    )
                }
            } else {
                // Tiles are compared by string equality, so duplicate URIs in the list would both
                // show the selected badge.
                items(backgroundsToDisplay) { background ->
                    MaskItem(
                        modifier = Modifier.size(56.dp),
                        imageUri = background, selected = selectedMaskUri == background, onClick = {
                            selectedMaskUri = it
                            onMaskSelected(it)
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun MaskItem(
    modifier: Modifier = Modifier,
    imageUri: String = "",
    selected: Boolean = false,
    onClick: (String) -> Unit = {},
) {
    // The outer box holds both the tile and the badge, so the badge lines up with the unpadded
    // corner rather than the clipped inner shape.
    Box(modifier) {
            Box(
                modifier = modifier
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = {
                        onClick.invoke(imageUri)
                    })
                    .border(
                        1.dp,
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(MaterialTheme.colors.background.copy(alpha = 0.2f))
            ) {
                // Each tile remembers its own loading flag. Only onSuccess clears it, so a failed
                // load or an empty model keeps the shimmer visible.
                var isLoading by remember { mutableStateOf(true) }
                Image(
                    painter = rememberAsyncImagePainter(
                        model = imageUri,
                        contentScale = ContentScale.Crop,
                        onSuccess = {
                            isLoading = false
                        }
                    ),
                    contentDescription = "mask image",
                    modifier = modifier.fillMaxSize(1f),
                    contentScale = ContentScale.Crop
                )
                // This box is drawn after the image and covers it with the placeholder for as long
                // as isLoading is true.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .placeholder(
                            visible = isLoading,
                            color = MaterialTheme.colors.surface,
                            shape = RoundedCornerShape(10.dp),
                            highlight = PlaceholderHighlight.shimmer(highlightColor = MaterialTheme.colors.background.copy(
                                alpha = 0.5f
                            ))
                        )
                )
            }
        // The badge is drawn last so that it sits above the inner box at the top-end corner.
        if (selected) {
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_selected_item),
                contentDescription = "icon selected"
            )
        }
    }
}

@Composable
private fun MaskButton(
    modifier: Modifier = Modifier,
    iconResId: Int,
    onClick: () -> Unit
) {
    // Zero content padding lets the 24dp icon sit centred in the 44dp square without the button's
    // default insets.
    Button(
        onClick = onClick,
        modifier = modifier.size(44.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
        )
    }
}
