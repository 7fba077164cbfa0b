/*
 * Shows a heading and a horizontally scrolling row of 100dp style tiles, one tile per entry in the
 * wrapper's items. Callers map each item to its title and drawable id, and receive taps through
 * onItemSelected. The highlight only moves when the caller passes in a wrapper with a new selected
 * value.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.ixnerex.localize.R

@Composable
@PreviewPixel
fun <T> ChooseStyleList(
    modifier: Modifier = Modifier,
    data: ChooseStyleItemsWrapper<T>,
    getTitle: (T) -> String,
    getImageResId: (T) -> Int,
    onItemSelected: (T) -> Unit,
) {
    Column(modifier) {
        Text(
            text = stringResource(R.string.common_choose_style),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        // The 16dp content padding keeps the first and last tiles off the row edges, while
        // spacedBy adds 12dp only between tiles.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A tile is highlighted when it equals data.selected, so equal duplicates are all
            // highlighted, and a selected value missing from items highlights none.
            items(data.items) { item ->
                ChooseStyleItem(
                    Modifier
                        .size(100.dp)
                        .clickable { onItemSelected(item) },
                    getTitle(item),
                    getImageResId(item),
                    selected = data.selected == item
                )
            }
        }
    }
}
