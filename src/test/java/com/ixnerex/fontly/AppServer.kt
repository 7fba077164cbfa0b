/*
 * Starts one server over a data folder and points every backend URL system property at its base
 * URL, for app modules that read those properties when built. start also points the Remote Config
 * values property at the folder's file unless a property already names one. point alone re-aims
 * the properties at a server that is already running.
 */
package com.ixnerex.fontly

import com.ixnerex.stubserver.StubServer
import java.io.File

/** The stand-in server for a whole app start, with every backend setting pointed at it. */
object AppServer {
    private val atBase = listOf(
        "fonts.api.url", "backgrounds.api.url", "customtemplates.api.url", "music.api.url", "music.apple.api.url",
        "stickers.api.url", "giphy.api.url", "pexels.api.url", "unsplash.api.url", "linkpreview.api.url",
        "linkpreview.twitter.url", "linkpreview.youtube.url", "linkpreview.appstore.url",
    )

    fun start(dataDir: File): StubServer = StubServer(dataDir).also {
        // The values the Remote Config stand-in fetches: the data folder's, unless the start names a file
        if (System.getProperty("remoteconfig.values").isNullOrEmpty()) {
            System.setProperty("remoteconfig.values", File(dataDir, "remoteconfig/values.json").path)
        }
        point(it)
    }

    fun point(server: StubServer) {
        atBase.forEach { System.setProperty(it, server.baseUrl) }
        // These three get their own sub-paths under the base URL, while every name in the list
        // above gets the bare base.
        System.setProperty("linkpreview.instagram.url", server.baseUrl + "instagram/")
        System.setProperty("openai.api.url", server.baseUrl + "openai")
        System.setProperty("runware.api.url", server.baseUrl + "runware/")
    }
}
