// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven
// Central). The values the config's owner set are a JSON object of keys and values in the file that
// the setting remoteconfig.values (a system property) names; the tests and the start command point
// it at remoteconfig/values.json in the stand-in server's data folder unless it is given. A fetch
// reads that file and activates its values; keys it doesn't set keep the defaults resource set with
// setDefaultsAsync (a <defaultsMap> of <entry><key/><value/></entry>). No file: nothing is fetched.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val defaults = mutableMapOf<String, String>()

    @Volatile
    private var activated = emptyMap<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        // Parses the XML on the calling thread and returns a finished task; the SDK sets defaults
        // in the background.
        val parser = app.applicationContext.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    tag = parser.name
                    if (tag == "value") key?.let { defaults[it] = "" }
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text }
                }
                XmlPullParser.END_TAG -> tag = null
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** Each fetch reads the values file, which costs nothing here, so the fetch interval changes nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** The values of the file, activated: true when they change the activated ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = File(System.getProperty("remoteconfig.values").orEmpty())
        if (!file.isFile) return Tasks.forResult(false)
        val json = JSONObject(file.readText())
        val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
        // Fetch and activation both finish before the task is returned; the SDK's task completes
        // after a network fetch.
        return Tasks.forResult(fetched != activated).also { activated = fetched }
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    companion object {
        private val instances = mutableMapOf<String, FirebaseRemoteConfig>()

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instances.getOrPut(app.name) { FirebaseRemoteConfig(app) }
        }
    }
}
