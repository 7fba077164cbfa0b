/*
 * Draws a placeholder block made of a welcome emoji in a tinted circle, placed above a centered
 * suggestions text and followed by a fixed gap. Both strings come from string resources.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list item's
 * content.
 */
@Composable
fun LazyItemScope.EmptyChatHolderItem() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // CircleShape rounds the background by half the shorter side, so it is a true circle only
        // when the padded emoji text is as wide as it is tall. Otherwise it is drawn as a pill.
        Text(
            text = stringResource(id = R.string.welcome_emoji),
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = CircleShape
                )
                .padding(16.dp),
            fontSize = 28.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // fillMaxWidth lets TextAlign.Center center each wrapped line across the full row width.
        Text(
            text = stringResource(id = R.string.suggestions_info),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
    // This spacer sits outside the Column, as a second element emitted in the lazy item rather
    // than part of the centered stack.
    Spacer(modifier = Modifier.height(46.dp))
}
