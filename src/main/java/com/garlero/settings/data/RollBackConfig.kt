package com.garlero.settings.data

/** The apps list used when the remote one can't be read: every app of [allApps]. */
fun getRollBackConfig(): AppsRemoteConfig = AppsRemoteConfig(
    allApps.map { RemoteConfigAppItem(name = it.name, packageName = it.packageName, version = 1) }
)
