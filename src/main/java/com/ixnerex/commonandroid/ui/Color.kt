package com.ixnerex.commonandroid.ui

import androidx.compose.ui.graphics.Color

val Dark4 = Color(0xFF2B2B45)
