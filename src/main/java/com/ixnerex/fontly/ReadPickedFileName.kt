/*
 * Handles a picked file Uri. It stores whether a file arrived and the Uri itself, then reads the
 * file's display name from the content resolver and sets it, without its extension, as the current
 * text. A null Uri sets the show flag false and clears the Uri, but leaves the text unchanged.
 */
package com.ixnerex.fontly

import android.net.Uri
import android.provider.OpenableColumns

import androidx.compose.runtime.MutableState

class ReadPickedFileName(
    private val showState: MutableState<Boolean>,
    private val uriDelegate: MutableState<Uri?>,
    private val fragment: MainFragment,
    private val currentTextDelegate: MutableState<String>,
) : suspend (Uri?) -> Unit {
    override suspend fun invoke(it: Uri?) {
        showState.value = it != null
        uriDelegate.value = it
        if (uriDelegate.value != null) {
            fragment.requireActivity().contentResolver.query(
                uriDelegate.value!!,
                null,
                null,
                null,
                null)?.let { cursor ->
                val name = cursor.use {
                    val nameIndex =
                        it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    it.moveToFirst()
                    it.getString(nameIndex)
                }
                if (name != null) {
                    // Only the last extension is dropped: "My.Font.ttf" becomes "My.Font".
                    currentTextDelegate.value =
                        name.substringBeforeLast(".")
                }
            }
        }
    }
}
