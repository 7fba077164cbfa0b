/*
 * Draws three small paywall pieces from resource ids: a centred list of benefit rows with icon and
 * text, a block of five stars with a text under it, and the Play Store badge image. Each is a
 * stateless composable that looks up its resources while composing.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A benefit line under a paywall's buy button: an icon and a string id. */
class BottomBenefit(val icon: Int, val text: Int)

/**
 * Items render in list order; an empty list gives an empty column.
 */
@Composable
fun BottomBenefits(items: List<BottomBenefit>) {
    /**
     * Centring each row lines up rows of different widths on one vertical axis.
     */
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        items.forEach { item ->
            Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = item.icon), contentDescription = "", modifier = Modifier.size(16.dp))
                // The text starts 8dp after the 16dp icon and is drawn in white at 80% alpha.
                Text(
                    text = stringResource(id = item.text),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 13.sp,
                )
            }
        }
    }
}

/** Five stars with the app's rating text under them. */
@Composable
fun StarsRatingMode(modifier: Modifier, ratingText: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Each star gets 4dp on both sides, so neighbouring stars sit 8dp apart.
        Row(horizontalArrangement = Arrangement.Center) {
            // The star count is always five, whatever ratingText says.
            repeat(5) {
                Image(
                    painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_star),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
        // ratingText is shown as given, in bold 20sp white, 8dp under the stars.
        Text(
            text = ratingText,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/** The Play Store badge. */
@Composable
fun PlayStore() {
    // The drawable comes from the shared resources module, not from this module's R.
    Image(painter = painterResource(id = com.garlero.resources.R.drawable.ic_play_store), contentDescription = "Play Store")
}
