/*
 * Builds the app's rounded buttons in Compose. Both RollyButton wrappers and RollyIconButton end
 * in the slot overload of RollyButton. That overload maps a RollyButtonStyle to Material 3 colors
 * and fixes the height and corner radius. The other two only supply row content. IconButton stands
 * apart as a bare clickable Icon, and the preview renders each style once.
 */
package com.garlero.rolly.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.R

@Composable
fun IconButton(
    @DrawableRes iconRes: Int,
    tint: Color = LocalContentColor.current,
    onClick : () -> Unit,
) {
    // Clip comes before clickable, so the press ripple stays inside the circle. Padding comes
    // after it, so the 4dp ring around the glyph is part of the tappable area.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(4.dp),
        tint = tint,
    )
}

@Composable
fun RollyButton(
    modifier: Modifier = Modifier,
    title: String = "",
    painter: Painter? = null,
    iconStart: Boolean = false,
    enabled: Boolean = true,
    style: RollyButtonStyle = RollyButtonStyle.Primary,
    onClick : () -> Unit = {},
) {
    // The trailing lambda makes this call resolve to the slot overload below. The lambda runs in
    // its RowScope, so icon and title sit side by side.
    RollyButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        style = style,
    ) {
        // With iconStart true the order is icon, 10dp gap, title; otherwise it is title, 10dp gap,
        // icon. A null painter leaves only the title.
        if (iconStart) {
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 10.dp),
                )
            }
        }
        // Only the font size is changed in the copied headlineMedium style. The separate
        // fontWeight argument overrides the weight that style carries.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 18.sp,
            ),
            fontWeight = FontWeight.Medium,
        )
        if (!iconStart) {
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp),
                )
            }
        }
    }
}

@Composable
fun RollyIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    style: RollyButtonStyle = RollyButtonStyle.Primary
) {
    // This 54dp size comes before the slot overload's own 54dp height, giving a 54 by 54 button.
    // The 8dp padding replaces the default content padding so the icon fits.
    RollyButton(
        modifier = modifier.size(54.dp),
        onClick = onClick,
        enabled = enabled,
        style = style,
        values = PaddingValues(8.dp), // Smaller padding
    ) {
        val painter = painterResource(iconRes)
        // An explicit tint overrides the content color the slot overload provides. For Trertiary
        // it equals that color (primary), while Primary and Secondary both use onPrimaryContainer.
        val color = when (style) {
            RollyButtonStyle.Primary -> MaterialTheme.colorScheme.onPrimaryContainer
            RollyButtonStyle.Secondary -> MaterialTheme.colorScheme.onPrimaryContainer
            RollyButtonStyle.Trertiary -> MaterialTheme.colorScheme.primary
        }
        Icon(
            painter = painter,
            contentDescription = "copy Icon",
            tint = color,
        )
    }
}


@Composable
fun RollyButton(
    modifier: Modifier = Modifier,
    onClick : () -> Unit = {},
    enabled: Boolean = true,
    style: RollyButtonStyle = RollyButtonStyle.Primary,
    values: PaddingValues = ButtonDefaults.ContentPadding,
    content : @Composable RowScope.() -> Unit = {}
) {
    // The Primary branch keeps the default container color and overrides only the disabled
    // container. Secondary and Trertiary set their own container and leave the disabled colors at
    // the ButtonDefaults values.
    val colors = when (style){
        RollyButtonStyle.Primary -> {
            ButtonDefaults.buttonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary,
                disabledContainerColor = MaterialTheme.colorScheme.primaryContainer,
            )
        }
        RollyButtonStyle.Secondary -> {
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
        RollyButtonStyle.Trertiary -> {
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                contentColor = MaterialTheme.colorScheme.primary,
            )
        }
    }
    // The height is fixed at 54dp whatever modifier the caller passes. The 40dp radius is more
    // than half of that, so the ends come out fully rounded.
    Button(
        onClick = onClick,
        modifier = modifier.height(54.dp),
        enabled = enabled,
        shape = RoundedCornerShape(40.dp),
        colors = colors,
        contentPadding = values,
        content = content,
    )
}


/**
 * No title is passed here, so each titled button shows its icon beside an empty Text.
 */
@PreviewPixel
@Composable
fun buttonsPreview() {
    Surface() {
        Column {
            RollyButton(
                onClick = {},
                painter = painterResource(R.drawable.ic_logout),
                iconStart = true,
                style = RollyButtonStyle.Primary,
            )
            RollyButton(
                onClick = {},
                painter = painterResource(R.drawable.ic_logout),
                iconStart = true,
                style = RollyButtonStyle.Secondary,
            )
            RollyButton(
                onClick = {},
                painter = painterResource(R.drawable.ic_logout),
                iconStart = false,
                style = RollyButtonStyle.Trertiary,
            )
            RollyIconButton(
                iconRes = R.drawable.ic_back,
            )
        }
    }
}
