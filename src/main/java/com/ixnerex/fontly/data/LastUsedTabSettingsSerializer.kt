/*
 * Tells DataStore how to turn the last-used tab message into bytes and back, and which value to
 * use while no file exists. Bytes that fail to parse are rethrown as CorruptionException, the type
 * DataStore treats as a corrupted file.
 */
package com.ixnerex.fontly.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.ixnerex.fontly.LastUsedTabSettings
import java.io.InputStream
import java.io.OutputStream

object LastUsedTabSettingsSerializer : Serializer<LastUsedTabSettings> {
    /**
     * Until something is saved, the stored tab index reads as 2.
     */
    override val defaultValue: LastUsedTabSettings =
        LastUsedTabSettings.newBuilder().setLatsUsedTabIndex(2).build()

    override suspend fun readFrom(input: InputStream): LastUsedTabSettings {
        try {
            return LastUsedTabSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: LastUsedTabSettings,
        output: OutputStream
    ) = t.writeTo(output)
}
