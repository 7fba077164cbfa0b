/*
 * Draws a list of bonus lines from string resources, one Text per resource id, in the order given.
 * The default array holds four bonus strings. Two variants share the same text colour from the
 * Material 2 theme: a full-width, start-indented one and a compact one. A preview renders the
 * first with defaults.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

@Composable
fun BonusItems(integers: Array<Int> = arrayOf(R.string.fontly_buy_now_bonus_1,
    R.string.fontly_buy_now_bonus_2, R.string.fontly_buy_now_bonus_3, R.string.fontly_buy_now_bonus_4)
){
    // onEach is used only as a loop here, and its return value is unused. An empty array renders
    // nothing.
    integers.onEach { res ->
        Text(
            text = stringResource(res),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, bottom = 12.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun BonusItemsCentered(integers: Array<Int> = arrayOf(R.string.fontly_buy_now_bonus_1,
    R.string.fontly_buy_now_bonus_2, R.string.fontly_buy_now_bonus_3, R.string.fontly_buy_now_bonus_4)
){
    integers.onEach { res ->
        Text(
            text = stringResource(res),
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
@Preview
private fun BonusItemsPreview(){
    // This is the Material 3 theme, while the Text colour is read from the Material 2
    // MaterialTheme.colors, which this wrapper does not set.
    androidx.compose.material3.MaterialTheme {
        BonusItems()
    }
}
