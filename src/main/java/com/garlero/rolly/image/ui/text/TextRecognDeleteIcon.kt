package com.garlero.rolly.image.ui.text

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

@Composable
internal fun TextRecognDeleteIcon() {
    // The drawable comes from com.garlero.resources, while the label is a hardcoded string.
    Icon(painter = painterResource(id = R.drawable.ic_bin), contentDescription = "delete")
}
