package com.ixnerex.buy.freedownload

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.buy.R
import com.ixnerex.buy.adsViewTheme

@Composable
fun WatchAdView(onClick: () -> Unit) {
    // The button's own background is transparent, so the themed colour from Modifier.background
    // shows through. It is clipped to the same 14.dp rounded shape as the border.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .border(1.dp, adsViewTheme.current.buttonBorderColor, shape = RoundedCornerShape(14.dp))
            .background(adsViewTheme.current.buttonBgColor, shape = RoundedCornerShape(14.dp)),
        contentPadding = PaddingValues(vertical = 10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = adsViewTheme.current.buttonTextColor
        ),
        content = buttonContent
    )
}

/**
 * This is a top-level value, so every recomposition of WatchAdView passes the same lambda. Its
 * text colour repeats the button's themed content colour.
 */
private val buttonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.btn_watch_ads),
        modifier = Modifier.padding(vertical = 10.dp),
        color = adsViewTheme.current.buttonTextColor,
        fontSize = 17.sp
    )
}
