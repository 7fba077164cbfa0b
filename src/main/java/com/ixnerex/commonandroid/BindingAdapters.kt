/*
 * Data-binding adapters for layout attributes. visible and invisible set a view's visibility, and
 * the four image attributes load a URL through Coil with rounded corners.
 */
package com.ixnerex.commonandroid

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.load
import coil.transform.RoundedCornersTransformation

/** Shows the view when [visible], else removes it from the layout. */
@BindingAdapter("visible")
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view, keeping its place, when [invisible]. */
@BindingAdapter("invisible")
fun View.invisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** Loads the image at [url] with corners of [radius] px; [placeholder] shows while it loads or when it fails. */
@BindingAdapter("imageUrl", "crossfade", "roundRadius", "placeholder")
fun ImageView.bindImageRoundedString(url: String?, crossfade: Boolean, radius: Float, placeholder: Drawable?) {
    // This adapter applies only when a view sets all four attributes, because BindingAdapter
    // requires all of them by default.
    load(url) {
        crossfade(crossfade)
        placeholder(placeholder)
        // The same drawable serves as the error image, so a failed load looks like one still in
        // progress.
        error(placeholder)
        transformations(RoundedCornersTransformation(radius))
    }
}
