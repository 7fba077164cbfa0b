/*
 * Exposes a remotely configured string token as a stream of values.
 */
package com.ixnerex.fontly

import kotlinx.coroutines.flow.Flow

interface RemoteConfig {
    val appleApiToken: Flow<String>
}
