/*
 * Draws the templates screen's top bar as one full-width Box with three independently aligned
 * slots: a drawer button on the left, the app name in the centre and a premium button on the
 * right. The left button opens the scaffold's drawer through the caller's coroutine scope. It
 * carries an unread dot while the remembered drawer preference reads false. CircleButton supplies
 * the round, padding-free Material button used for both icons.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.settings.ui.UnreadDrawerDot
import com.garlero.settings.ui.rememberDrawerOpenPref
import com.ixnerex.fontly.ui.theme.carterOneFamily

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TemplatesTopBar(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    onPremiumClick: () -> Unit,
    isPremium: Boolean = false
) {
    val context = LocalContext.current
    val state = rememberDrawerOpenPref(context, scaffoldState)
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            // The drawer's open() is a suspend call, so the click launches it in the passed scope
            // instead of calling it from the non-suspending onClick.
            CircleButton(modifier = Modifier
                .size(52.dp)
                .align(Alignment.Center), onClick = {
                coroutineScope.launch {
                    scaffoldState.drawerState.open()
                }
            }, content = templatesBurgerIcon)
            // The dot appears only while the preference state's value is false. Its end and top
            // padding place it relative to the 52dp button within the same left box.
            if (!state.value) {
                UnreadDrawerDot(
                    Modifier.padding(
                        end = 8.dp,
                        top = 12.dp
                    )
                )
            }
        }
        // The title is aligned to the centre of the outer Box, so its position does not depend on
        // the widths of the side slots.
        Text(
            text = stringResource(id = com.ixnerex.localize.R.string.app_name_fontly),
            Modifier.align(Alignment.Center),
            fontSize = 24.sp,
            fontFamily = carterOneFamily
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When premium, a 52dp spacer takes the button's place, so the right slot keeps the
            // same footprint either way.
            if (isPremium) {
                Spacer(
                    modifier = Modifier.size(52.dp)
                )
            } else {
                CircleButton(modifier = Modifier.size(52.dp), onClick = onPremiumClick, content = templatesPremiumIcon)
            }
        }
    }
}

@Composable
fun CircleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent
    ),
    content: @Composable RowScope.() -> Unit
) {
    // Zero content padding lets the icon content use the whole circle, since Button's default
    // padding would otherwise shrink it. The default colours only make the background transparent.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = CircleShape, colors = colors, contentPadding = PaddingValues(0.dp), content = content)
}
