/*
 * Declares the Retrofit calls to Stability's text-to-image and image-to-image endpoints. Both ask
 * for PNG and return the raw body unbuffered because of @Streaming, so the caller must read and
 * close each ResponseBody.
 */
package com.garlero.stableai.network

import com.garlero.stableai.network.request.TextToImageRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Streaming

interface SDApi {

    /**
     * The request object is encoded as JSON by whatever converter the Retrofit builder installed.
     */
    @POST("/v1/generation/{engine_id}/text-to-image")
    @Headers("Accept: image/png", "Content-Type: application/json")
    @Streaming
    suspend fun textToImage(
        @Path("engine_id") engineId: String,
        @Body request: TextToImageRequest
    ): ResponseBody

    /**
     * No Content-Type header here, because Retrofit sets multipart/form-data with its boundary;
     * partMap carries the text fields, for example as built by toMultiPart.
     */
    @Multipart
    @POST("/v1/generation/{engine_id}/image-to-image")
    @Headers("Accept: image/png")
    @Streaming
    suspend fun imageToImage(
        @Path("engine_id") engineId: String,
        @Part file: MultipartBody.Part,
        @PartMap partMap: Map<String, RequestBody>
    ): ResponseBody
}
