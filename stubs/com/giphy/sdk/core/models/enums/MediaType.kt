// Stand-in for the Giphy SDK's media types (com.giphy.sdk:ui is not served on Maven Central).
package com.giphy.sdk.core.models.enums

/**
 * Only gif and sticker exist here. The Giphy SDK's MediaType also has other types, such as text
 * and emoji.
 */
enum class MediaType { gif, sticker }
