/*
 * Builds a live list of other apps from a remote-config JSON string. Each config emission is
 * decoded, falling back to getRollBackConfig if parsing fails. Every listed app except the running
 * one is then taken from the local cache, or its store page preview is fetched and cached. The
 * list grows one app at a time, and a fresh copy is emitted after each addition.
 */
package com.garlero.settings.data

import android.content.Context
import android.util.Log
import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.settings.data.storage.AppInfoLocalStorage
import com.garlero.settings.model.SettingAppInfo
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

class GetAppsInfoUseCase @Inject constructor(
    private val repo: LinkPreviewRepo,
    private val storage: AppInfoLocalStorage,
    @ApplicationContext private val context: Context,
    private val remoteConfig: GarleroRemoteConfig
) {

    /**
     * The package name is appended, e.g. "...details?id=com.garlero.sidly".
     */
    private val url = "https://play.google.com/store/apps/details?id="

    operator fun invoke(): Flow<List<SettingAppInfo>> {

        val json = Json { ignoreUnknownKeys = true }

        // When a new config string arrives, the channelFlow still running for the previous one is
        // cancelled.
        return remoteConfig.getOurAppsConfig().flatMapLatest {

            Log.d("GetAppsInfoUseCase", "Read remoteconfig:" + it)

            val config: AppsRemoteConfig = try {
                json.decodeFromString<AppsRemoteConfig>(it)
            } catch (e: Exception) {
                Log.e(
                    "GetAppsInfoUseCase",
                    "error parsing remote config, rollback config",
                    e
                )
                // A parse failure does not end the flow; resolution continues with the fallback
                // config.
                getRollBackConfig()
            }

            channelFlow {
                val list = mutableListOf<SettingAppInfo>()
                // Collectors first see an empty list before any app is resolved.
                trySend(list)

                // Apps are handled one after another, so emitted order follows config order, minus
                // any skipped apps.
                config.apps.filter {
                    // Drops this installed app's own entry, for example com.garlero.sidly when
                    // running inside that app.
                    it.packageName != context.packageName
                }.forEach { item ->

                    val found = storage.items.firstOrNull()?.firstOrNull {
                        // Only the first snapshot of the cache flow is read. A cached entry counts
                        // only if its version also matches, so a version bump in the config forces
                        // a refetch.
                        it.packageName == item.packageName && it.version == item.version
                    }

                    if (found != null) {
                        Log.d(
                            "GetAppsInfoUseCase",
                            "found storage item ${found.packageName}"
                        )
                        list.add(found)
                        // map builds a separate copy, so each emission is a snapshot rather than
                        // the list that keeps growing.
                        trySend(list.map { it })
                    } else {
                        Log.d(
                            "GetAppsInfoUseCase",
                            "not found storage item ${item.packageName} with version ${item.version}"
                        )
                        val info = try {
                            repo.getLinkInfo(url + item.packageName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failed fetch leaves the app out of this list and out of the cache,
                            // so it is fetched again on the next run.
                            null
                        }
                        if (info != null) {
                            withContext(Dispatchers.IO) {
                                // Cache the fetched store info and publish the updated list
                                val appInfo = SettingAppInfo(
                                    packageName = item.packageName,
                                    title = info.title,
                                    description = info.description,
                                    image = info.image,
                                    version = item.version
                                )
                                storage.saveItem(appInfo)
                                list.add(appInfo)
                                trySend(list.map { it })
                            }
                        }
                    }

                }
            }
        }
    }
}
