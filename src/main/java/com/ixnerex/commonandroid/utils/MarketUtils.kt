/*
 * Launches external activities: an app's store listing, a support email with an optional device
 * report, and arbitrary URLs. Each launch catches ActivityNotFoundException and only prints the
 * stack trace, so a missing handler fails silently. openAppInPlayStore prefers an explicit
 * com.android.vending activity and falls back to the web listing. supportEmail builds its body
 * through deviceInfoFooter.
 */
package com.ixnerex.commonandroid.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.codec.dumpToString
import com.garlero.engine.model.Resolution

object MarketUtils {

    fun openAppInPlayStore(context: Context, appId: String = context.packageName) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$appId")
        )
        val pm = context.packageManager
        // Flags 0 list every activity that resolves the market URI. The loop then takes the first
        // one whose package is com.android.vending.
        val activities = pm.queryIntentActivities(intent, 0)

        for (info in activities) {
            val packageName = info.activityInfo.applicationInfo.packageName
            if (packageName == "com.android.vending") {
                val activity = info.activityInfo
                val name = ComponentName(
                    activity.applicationInfo.packageName, activity.name
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Setting the component makes the intent open that exact activity instead of
                // letting the system resolve it.
                intent.component = name
                context.startActivity(intent)
                return
            }
        }

        // Reached only when no com.android.vending activity handles the market URI.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    const val GARLERO_SUPPORT_EMAIL = "support@mail.example"

    fun supportEmail(
        context: Context,
        subject: String,
        devInfo: Boolean = true,
        versionName: String,
        userId: String = "",
        recipient: String
    ) {
        // ACTION_SENDTO with a bare mailto: URI targets mail apps. The recipient travels in
        // EXTRA_EMAIL rather than in the URI.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            if (devInfo) {
                // A null candidate for 60 fps at 1920x1080 just leaves the codec section out of
                // the footer.
                val candidate = CodecConfig.findCodecCandidate(CodecConfig(fps = 60), Resolution(1920, 1080))
                putExtra(Intent.EXTRA_TEXT, deviceInfoFooter(
                    versionName,
                    userId,
                    candidate?.dumpToString()
                ))
            }
        }
        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (ex: android.content.ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }


    /**
     * The text opens with two line breaks, followed by the OS release, manufacturer and model, app
     * version and userId. An empty userId still prints its label. The codec dump is added only
     * when it is non-null.
     */
    private fun deviceInfoFooter(
        versionName: String,
        userId: String,
        dump: String? = null
    ): String {
        val sb = StringBuilder()
        sb.append("\n\n<<<Data for our experts>>>")
        sb.append("\nOs version ${Build.VERSION.RELEASE}")
        sb.append("\n${Build.MANUFACTURER} ${Build.MODEL}")
        sb.append("\napp version $versionName")

        sb.append("\nuserId $userId")

        dump?.let { dmp ->
            sb.append("\nCodec config: ")
            sb.append("\n$dmp")
        }

        return sb.toString()
    }

    /**
     * The JvmName is needed because the Context.openUrl member extension compiles to the same
     * (Context, String) JVM signature.
     */
    @JvmName("openUrlIn")
    fun openUrl(context: Context, url: String) = context.openUrl(url)

    fun Context.openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
