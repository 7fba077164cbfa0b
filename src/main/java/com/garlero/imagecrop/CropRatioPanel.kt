package com.garlero.imagecrop

object CropRatioPanel {

    // Negative ratios mark the "Original" (-1) and "Free" (-2) modes
    val items = arrayListOf(
        CropItemWrapper(-1f, R.drawable.ic_crop_original, "Original"),
        CropItemWrapper(-2f, R.drawable.ic_crop_free, "Free"),
        CropItemWrapper(1f, R.drawable.ic_crop_post, "1:1"),
        CropItemWrapper(1.3333334f, R.drawable.ic_crop_fb, "4:3"),
        CropItemWrapper(0.8f, R.drawable.ic_crop_story, "4:5"),
        CropItemWrapper(0.5625f, R.drawable.ic_crop_storylong, "9:16"),
    )

    /**
     * Index 1 is also the fallback in findClosest, so reordering items changes both.
     */
    val Free = items.get(1)

    // Returns the item with exactly this ratio, or the "Free" item if none matches
    fun findClosest(aspectRatio: Float): CropItemWrapper {
        // Exact float equality: 4:3 matches only when passed as exactly 1.3333334f.
        return items.firstOrNull { it.aspectRatio == aspectRatio } ?: items[1]
    }

}
