/*
 * Renders the continue label as a RowScope extension, so it can only be called inside a row-scoped
 * content lambda, with 10dp of padding above and below the text.
 */
package com.ixnerex.buy.layout.fontly

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.buy.R

@Composable
fun RowScope.ContinueButtonLabel() {
    Text(
        text = stringResource(R.string.btn_continue),
        modifier = Modifier.padding(vertical = 10.dp),
        fontSize = 14.sp,
    )
}
