/*
 * Kind of image request, stored inside each chat message's generation parameters.
 */
package com.garlero.stableai.db.entity

/**
 * TEXT makes an image from a prompt; IMAGE from a prompt and a source image.
 */
enum class RequestType {
    TEXT, IMAGE
}
