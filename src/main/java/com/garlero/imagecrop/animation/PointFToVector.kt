package com.garlero.imagecrop.animation

import android.graphics.PointF
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

/** Lets a PointF be animated, as its two coordinates. */
val pointFToVector: TwoWayConverter<PointF, AnimationVector2D> =
    TwoWayConverter({ AnimationVector2D(it.x, it.y) }, { PointF(it.v1, it.v2) })
