package com.garlero.choosemedia.gallery

/** Which gallery items are offered: images only, or images and videos. */
enum class SelectGalleryMediaMode { IMAGE, ALL }
