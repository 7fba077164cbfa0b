/*
 * One case per tappable settings row. Only App carries data, the package name of the tapped app;
 * every other case is a single object.
 */
package com.garlero.settings.data

/** The settings drawer row that was tapped. */
sealed class SettingType {
    object Premium : SettingType()
    object ManageSbscr : SettingType()
    object Watermark : SettingType()
    object Support : SettingType()
    object RateUs : SettingType()
    object SubscriptionCenter : SettingType()
    object HelpCenter : SettingType()
    object DevPage : SettingType()
    data class App(val packageName: String) : SettingType()
    object Instagram : SettingType()
    object TikTok : SettingType()
    object Eula : SettingType()
    object Privacy : SettingType()
}
