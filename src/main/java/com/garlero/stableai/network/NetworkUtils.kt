/*
 * Turns plain values and files into OkHttp bodies for multipart requests. String maps become
 * text/plain parts for a @PartMap, and a file becomes one named image/png form part.
 */
package com.garlero.stableai.network

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Map<String, String>.toMultiPart(): Map<String, RequestBody> = mapValues { it.value.toPart() }

fun String.toPart(): RequestBody =
    this.toRequestBody("text/plain".toMediaTypeOrNull())

fun File.toMultiPartImage(key: String): MultipartBody.Part {
    val imageBody = this.asRequestBody("image/png".toMediaType())
    // Passing a null filename leaves the part's Content-Disposition with only the field name and
    // no filename attribute.
    return MultipartBody.Part.createFormData(key, null, imageBody)
}
