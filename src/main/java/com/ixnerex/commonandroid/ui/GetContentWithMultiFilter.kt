/*
 * An activity result contract that opens the system picker for openable files and returns the
 * chosen Uri, or null.
 */
package com.ixnerex.commonandroid.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Like GetContent, but the input may name several mime types separated by ';'
 * (e.g. "audio/mpeg;video/mp4"); the picker offers files of any of them.
 */
class GetContentWithMultiFilter : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val types = input.split(";")
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(types.singleOrNull() ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
    }

    /**
     * A cancelled or failed pick returns null even if an intent came back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}
