/*
 * Shows an aspect-ratio picker: a fixed list of four preset ratios, a clickable row showing the
 * current one that opens a dropdown of all of them, and a helper that snaps any ratio to the
 * nearest preset. ChooseRatioPopup matches the given ratio to a list entry, shows it, and reports
 * a picked ratio through onChoose. It keeps only whether the menu is open, so the caller must pass
 * the new ratio back in before the display changes. RatioItem draws one menu entry and highlights
 * the selected one.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.resources.R
import com.ixnerex.localize.R as LocalizeR
import kotlin.math.abs

/**
 * Each ratio is the title's first number divided by its second, so 9:16 gives 0.5625 and 16:9
 * about 1.78. The order here is the menu order.
 */
val RatioList = listOf(
    RatioData(
        title = "9:16",
        imageResId = R.drawable.ic_ratio_9_16,
        ratio = 9f / 16f,
    ),
    RatioData(
        title = "3:4",
        imageResId = R.drawable.ic_ratio_3_4,
        ratio = 3f / 4f,
    ),
    RatioData(
        title = "1:1",
        imageResId = R.drawable.ic_ratio_1_1,
        ratio = 1f,
    ),
    RatioData(
        title = "16:9",
        imageResId = R.drawable.ic_ratio_16_9,
        ratio = 16f / 9f,
    ),
)

/**
 * Index 2 is the 1:1 entry, the fallback whenever a ratio matches no preset.
 */
val DefImageRatioItem = RatioList[2]

@Composable
fun ChooseRatioPopup(
    modifier: Modifier = Modifier,
    ratio: Float,
    list: List<RatioData> = RatioList,
    onChoose: (ratio: Float) -> Unit,
) {
    var showPopup by remember {
        mutableStateOf(false)
    }
    // Matching uses exact float equality, so 0.5625 finds 9:16 but 0.56 falls back to 1:1. The
    // fallback is DefImageRatioItem even when a custom list is passed. The lookup reruns only when
    // ratio changes.
    val current = remember(key1 = ratio) {
        list.find { it.ratio == ratio } ?: DefImageRatioItem
    }

    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Tapping the row while the menu is open closes it again.
                    showPopup = !showPopup
                }
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(id = current.imageResId),
                contentDescription = "ratio icon",
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(6.dp))
            // The title is passed as a format argument to the localized size string.
            Text(
                text = stringResource(
                    LocalizeR.string.size,
                    current.title,
                ),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // Overrides the theme's extraSmall shape for this scope only, which gives the menu
        // container 16dp rounded corners.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))) {

            DropdownMenu(
                expanded = showPopup,
                onDismissRequest = { showPopup = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .defaultMinSize(minWidth = 130.dp),
            ) {
                // Dividers go between items only, so there is none above the first entry.
                list.forEachIndexed { index, item ->
                    if (index != 0) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.background)
                    }
                    // onChoose fires before the menu closes. The highlight follows equality with
                    // current, not the ratio the caller holds.
                    RatioItem(
                        onClick = {
                            onChoose(item.ratio)
                            showPopup = false
                        },
                        data = item,
                        current == item,
                    )
                }
            }
        }
    }
}

@Composable
private fun RatioItem(
    onClick: () -> Unit,
    data: RatioData,
    selected: Boolean,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = data.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painterResource(id = data.imageResId),
                contentDescription = "ratio icon",
            )
        },
        colors = MenuDefaults.itemColors(
            textColor = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            leadingIconColor = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )
    )
}

/**
 * Picks the preset with the smallest absolute difference, always from RatioList. For 0.7, the gaps
 * are 0.1375 to 9:16, 0.05 to 3:4 and 0.3 to 1:1, so 3:4 wins. On a tie, the earlier entry is
 * kept. The fallback applies only to an empty list.
 */
fun findClosest(ratio: Float): RatioData {
    return RatioList.minByOrNull {
        abs(it.ratio - ratio)
    } ?: DefImageRatioItem
}
