/*
 * Holds the Stability base URL, key and engine id strings that can fill the {engine_id} path
 * segment of SDApi calls.
 */
package com.garlero.stableai.network

val STABILITY_API_KEY = "YOUR_STABILITY_API_KEY"

val STABILITY_API_URL = "https://api.stability.ai/"

val STABILITY_ENGINE_ID = "stable-diffusion-xl-1024-v0-9"
val STABILITY_ENGINE_XL_BETA = "stable-diffusion-xl-beta-v2-2-2"
val STABILITY_ENGINE_ID_V2 = "stable-diffusion-512-v2-1"
val STABILITY_ENGINE_XL_1_0 = "stable-diffusion-xl-1024-v1-0"
