/*
 * Holds a fixed catalogue of apps. Each entry has a display name, a package name, a drawable
 * resource for its icon, and optional Instagram and TikTok profile links.
 */
package com.garlero.settings.data

import androidx.annotation.DrawableRes
import com.garlero.resources.R

/**
 * Both social links default to null, so an entry built from only three arguments has no social
 * links.
 */
data class AppInfo(
    val name: String,
    val packageName: String,
    @DrawableRes val icon: Int,
    val instUrl: String? = null,
    val ttUrl: String? = null,
) {
    /**
     * True when at least one link is set. In allApps this holds for the first four entries and is
     * false for the other eight.
     */
    val hasSocialUrl: Boolean
        get() = instUrl != null || ttUrl != null
}

/**
 * The list has twelve entries in declaration order. The last four entries all reuse
 * R.drawable.ic_pixi as their icon.
 */
val allApps = listOf(
    AppInfo(
        "Sidly Before After",
        "com.garlero.sidly",
        R.drawable.ic_sidly,
        "https://www.instagram.com/example_app_one",
        "https://www.tiktok.com/@example_app_one"
    ),
    AppInfo(
        "Fontly: fonts art for ig story",
        "com.ixnerex.fontly",
        R.drawable.ic_fontly,
        "https://www.instagram.com/example_app_two",
        "https://www.tiktok.com/@example_app_two"
    ),
    AppInfo(
        "Templates: Video Templates Maker",
        "com.garlero.reely",
        R.drawable.reely_icon,
        "https://www.instagram.com/example_app_three",
        "https://www.tiktok.com/@example_app_three"
    ),
    AppInfo(
        "Boomerang Video Maker & Loops",
        "com.garlero.boomerang",
        R.drawable.ic_boomerang,
        "https://www.instagram.com/example_app_four",
        "https://www.tiktok.com/@example_app_four"
    ),
    AppInfo("Watermark Add Logo to Video", "com.garlero.watermark", R.drawable.watermark_icon),
    AppInfo("Rolly: AI Chatbot Assistant", "com.garlero.rolly", R.drawable.ic_rolly),
    AppInfo("Gif Maker", "com.garlero.gifmaker", R.drawable.ic_gifmaker),
    AppInfo("Oddy: photo compare", "com.garlero.sidebyside", R.drawable.ic_oddy),
    AppInfo("Pixi Collage Maker", "com.garlero.collagemaker", R.drawable.ic_pixi),
    AppInfo("Wine ID", "com.garlero.wineidentifier", R.drawable.ic_pixi),
    AppInfo("Whiskey ID", "com.garlero.whiskeysearcher", R.drawable.ic_pixi),
    AppInfo("To Math AI", "com.garlero.tomath", R.drawable.ic_pixi),
)
