/*
 * Value passed to the result screen; Type decides both the preview widget and the MIME type
 * reported for the file.
 */
package com.garlero.resultshare

import java.io.File

/**
 * A finished render: the file made, the free (watermarked) version when one was made too, and an
 * error message when the render failed (the file is then empty).
 */
data class RenderResultResource(
    val type: Type,
    val file: File,
    val freeVersionFile: File?,
    val errorMessage: String = "",
) {
    enum class Type {
        IMAGE, VIDEO;

        /**
         * There are only two types, so anything that is not IMAGE is an MP4 video.
         */
        fun mimeType(): String = if (this == IMAGE) "image/jpeg" else "video/mp4"
    }
}
