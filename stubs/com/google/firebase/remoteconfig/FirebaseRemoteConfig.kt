// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven
// Central). There is no remote backend here: fetches bring nothing, and values come from the
// defaults resource set with setDefaultsAsync (a <defaultsMap> of <entry><key/><value/></entry>).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val defaults = mutableMapOf<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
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

    /** With nothing to fetch, the fetch interval changes nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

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
