/*
 * Renders pill-shaped text chips and a horizontally scrolling row of them, with colors read from
 * LocalGiphyAttributes. Selection state is never stored here: ChipGroup decides which chip is
 * selected by comparing each label with selectedItem, and a tap only reports the chip's label
 * upward so the caller can pass a new selectedItem back in.
 */
package com.garlero.choosesticker.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Chip(
    text: String = "Chip",
    isSelected: Boolean = false,
    onSelectionChanged: (selection: String) -> Unit = {}
) {

    // The if/else wraps the whole chain, so only unselected chips get the 1dp outline; selected
    // chips rely on their filled background instead.
    val mModifier = if (isSelected) Modifier else Modifier
        .border(
            width = 1.dp,
            color = LocalGiphyAttributes.current.chipsNotSelectedBorderColor,
            shape = RoundedCornerShape(20.dp)
        )

    val background = if (isSelected)
        LocalGiphyAttributes.current.chipsSelectedBackGroundColor
    else
        Color.Transparent
    Surface(
        modifier = mModifier,
        shape = RoundedCornerShape(20.dp),
        color = background,
        elevation = 8.dp
    ) {
        // Padding comes before toggleable, so the tap target is the text area inside the padding,
        // not the whole pill.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 6.dp)
                .toggleable(
                    value = isSelected,
                    onValueChange = {
                        onSelectionChanged(text)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ChipsRenderPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.dp))

        // With no text given, this chip shows the default label "Chip".
        Chip(isSelected = true)

        Spacer(modifier = Modifier.height(5.dp))
        Chip(text = "HIP-HOP")
        Spacer(modifier = Modifier.height(5.dp))
        ChipGroup(
            list = listOf("Chip1", "Chip3", "Chip4", "safsafsaf", "asfsafsaf"),
            selectedItem = "Chip3"
        )
    }

}


@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    list: List<String> = emptyList(),
    selectedItem: String? = null,
    onSelectedChanged: (selection: String) -> Unit = {}
) {

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is plain string equality, so duplicate labels would all show as selected and a
        // null selectedItem leaves every chip unselected; e.g. selectedItem "Chip3" highlights
        // only the second preview chip.
        items(list) { items ->
            Chip(
                text = items,
                isSelected = selectedItem == items,
                onSelectionChanged = { onSelectedChanged.invoke(it) }
            )
        }

    }
}
