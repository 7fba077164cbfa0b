// Stand-in for the Giphy SDK's media model (com.giphy.sdk:ui is not served on Maven Central): a
// GIF or sticker with the URL of its original rendition.
package com.giphy.sdk.core.models

data class Media(val id: String, val title: String?, val images: Images)

data class Images(val original: Image?)

data class Image(val gifUrl: String?)
