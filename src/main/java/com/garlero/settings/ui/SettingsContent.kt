/*
 * Builds a scrollable settings drawer in Jetpack Compose: SettingsContent stacks section headers
 * (DrawerHeader), icon rows (DrawerItem) and other-app rows (DrawerAppItem) between spacers sized
 * to the status and navigation bars. Every row's click follows one order: do the action (open a
 * URL, store page or email, or flip a flag), call drawerClose, then report the tap through
 * trackSettingItemTap with its SettingType. Optional sections appear only when their inputs are
 * given: the premium row needs onPremiumClick, the watermark toggle needs waterMarkCheckedState,
 * and the apps and follow-us sections need showOurApps. The other-app rows come from the AppsVm
 * state, while the social links come from the allApps entry whose package name matches the running
 * app.
 */
package com.garlero.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import coil3.compose.AsyncImage
import com.garlero.settings.data.SettingType
import com.garlero.settings.data.allApps
import com.garlero.settings.model.SettingAppInfo
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.localize.R
import com.ixnerex.commonandroid.R as CommonR
import com.garlero.resources.R as ResourcesR

/**
 * Opened as-is by the clickable header of the apps section.
 */
const val URL_DEV_PAGE = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"
/**
 * Used as a prefix: the running package name is appended at click time, so for package "a.b" the
 * opened URL ends in "package=a.b".
 */
const val URL_MANAGE_SBSCR = "https://play.google.com/store/account/subscriptions?package="
/**
 * Opened by the subscription center row whatever the caller passes in legalUrls.
 */
const val URL_SBSCR_CENTER = "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid"

/**
 * Renders the whole drawer. The caller owns isPremium, the watermark state and the drawer itself,
 * and this function only reads or changes them through the given parameters and callbacks. The
 * header slot runs after the status bar spacer and before the settings heading, so caller content
 * appears at the very top of the list.
 */
@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    versionName: String,
    supportInfo: String = "",
    isPremium: Boolean = false,
    applyIconTint: Boolean = true,
    legalUrls: LegalUrls = LegalUrls(),
    showOurApps: Boolean = true,
    supportEmail: String = "support@mail.example",
    onPremiumClick: (() -> Unit)? = null,
    waterMarkCheckedState: MutableState<Boolean>? = null,
    drawerClose: () -> Unit = {},
    trackSettingItemTap: (SettingType) -> Unit = {},
    header: @Composable ColumnScope.() -> Unit = {}
) {
    // Captured by the click lambdas below; it supplies packageName, applicationInfo and the
    // starting point for every MarketUtils call.
    val context = LocalContext.current
    // The view model is scoped to the view tree's store owner, not LocalViewModelStoreOwner
    val model: AppsVm = hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    // present() runs each time this body recomposes, and its apps list drives the loop over other
    // apps further down.
    val state = model.present()
    // The background is set on the scrolling column, so it also fills the areas taken by the top
    // and bottom inset spacers.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.background)
    ) {
        // Keeps the first row clear of the status bar; the navigation bar spacer at the end does
        // the same for the last row.
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        header()
        DrawerHeader(stringResource(R.string.settings))
        // The premium row exists only when a handler is given; isPremium then picks between the
        // try-premium offer and the subscription management link.
        if (onPremiumClick != null) {
            if (!isPremium) {
                DrawerItem(
                    data = DrawerItemData(
                        iconResId = CommonR.drawable.ic_drawer_premium,
                        applyIconTint = applyIconTint,
                        title = stringResource(R.string.drawer_item_try_premium)
                    ),
                    onClick = {
                        onPremiumClick()
                        drawerClose()
                        trackSettingItemTap(SettingType.Premium)
                    }
                )
            } else {
                // For premium users the row opens the store's subscription page for this app's
                // package and does not call onPremiumClick.
                DrawerItem(
                    data = DrawerItemData(
                        iconResId = CommonR.drawable.ic_drawer_premium,
                        applyIconTint = applyIconTint,
                        title = stringResource(R.string.drawer_item_manage_sbscrpt)
                    ),
                    onClick = {
                        MarketUtils.openUrl(context, URL_MANAGE_SBSCR + context.packageName)
                        drawerClose()
                        trackSettingItemTap(SettingType.ManageSbscr)
                    }
                )
            }
        }
        if (waterMarkCheckedState != null) {
            // Both the row and the Switch write the shared state and close the drawer: the row
            // inverts the current value, the Switch writes the value it reports. Either path
            // leaves the state equal to what the switch shows, e.g. false, then a row tap, gives
            // true.
            DrawerItem(
                data = DrawerItemData(
                    iconResId = CommonR.drawable.ic_drawer_premium,
                    applyIconTint = applyIconTint,
                    title = stringResource(R.string.tool_mode_watermark),
                ),
                trailing = {
                    Switch(
                        checked = waterMarkCheckedState.value,
                        onCheckedChange = {
                            waterMarkCheckedState.value = it
                            drawerClose()
                            trackSettingItemTap(SettingType.Watermark)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.primary,
                            checkedTrackColor = MaterialTheme.colors.primary,
                            uncheckedThumbColor = Color.Gray,
                            uncheckedTrackColor = Color.Gray
                        )
                    )
                },
                onClick = {
                    waterMarkCheckedState.value = !waterMarkCheckedState.value
                    drawerClose()
                    trackSettingItemTap(SettingType.Watermark)
                }
            )
        }
        // Built during composition, not at click time, because stringResource is composable; the
        // app's label resource is formatted into the general support subject.
        val subject = stringResource(
            R.string.support_subject_general,
            stringResource(context.applicationInfo.labelRes)
        )
        // versionName, supportInfo (passed as userId) and the recipient all go to
        // MarketUtils.supportEmail along with the subject.
        DrawerItem(
            data = DrawerItemData(
                iconResId = CommonR.drawable.ic_drawer_email,
                applyIconTint = applyIconTint,
                title = stringResource(R.string.drawer_item_support)
            ),
            onClick = {
                MarketUtils.supportEmail(context, subject, versionName = versionName, userId = supportInfo, recipient = supportEmail)
                drawerClose()
                trackSettingItemTap(SettingType.Support)
            }
        )
        // With no package argument the store page of the running app is opened.
        DrawerItem(
            data = DrawerItemData(
                iconResId = CommonR.drawable.ic_drawer_rate,
                applyIconTint = applyIconTint,
                title = stringResource(R.string.drawer_item_rate_us)
            ),
            onClick = {
                MarketUtils.openAppInPlayStore(context)
                drawerClose()
                trackSettingItemTap(SettingType.RateUs)
            }
        )
        // applyIconTint is always false here, so DrawerItem draws this logo as an Image in its own
        // colors whatever the caller passed.
        DrawerItem(
            data = DrawerItemData(
                iconResId = ResourcesR.drawable.ic_google_logo,
                applyIconTint = false,
                title = stringResource(R.string.drawer_item_subscription_center)
            ),
            onClick = {
                MarketUtils.openUrl(context, URL_SBSCR_CENTER)
                drawerClose()
                trackSettingItemTap(SettingType.SubscriptionCenter)
            }
        )
        // The help center address comes from the caller's legalUrls, or from the defaults of
        // LegalUrls() when none is passed.
        DrawerItem(
            data = DrawerItemData(
                iconResId = CommonR.drawable.ic_drawer_help_center,
                applyIconTint = applyIconTint,
                title = stringResource(R.string.drawer_item_help_center)
            ),
            onClick = {
                MarketUtils.openUrl(context, legalUrls.helpCenter)
                drawerClose()
                trackSettingItemTap(SettingType.HelpCenter)
            }
        )
        // One flag gates the apps header, the app rows and the follow-us block together.
        if (showOurApps) {
            // Passing onClick makes this header tappable, which also makes DrawerHeader add the
            // trailing arrow.
            DrawerHeader(
                stringResource(R.string.our_apps),
                onClick = {
                    MarketUtils.openUrl(context, URL_DEV_PAGE)
                    drawerClose()
                    trackSettingItemTap(SettingType.DevPage)
                }
            )
            // Each row reports SettingType.App carrying its package name, so taps on different
            // apps stay distinct in tracking.
            for (app in state.apps) {
                DrawerAppItem(
                    data = app,
                    onClick = {
                        MarketUtils.openAppInPlayStore(context, app.packageName)
                        drawerClose()
                        trackSettingItemTap(SettingType.App(app.packageName))
                    }
                )
            }
            // Matches the running app by package name; when no entry matches, find returns null
            // and the follow-us section is skipped.
            val thisApp = allApps.find { it.packageName == context.packageName }
            if (thisApp != null) {
                // hasSocialUrl decides whether the header appears, but each link row below is
                // still added only when its own URL is non-null.
                if (thisApp.hasSocialUrl) {
                    DrawerHeader(stringResource(R.string.follow_us))
                    // it is the Instagram URL, captured by the click lambda and opened as given.
                    thisApp.instUrl?.let {
                        DrawerItem(
                            data = DrawerItemData(
                                iconResId = CommonR.drawable.ic_instagram_monochrome,
                                applyIconTint = applyIconTint,
                                title = stringResource(R.string.instagram)
                            ),
                            onClick = {
                                MarketUtils.openUrl(context, it)
                                drawerClose()
                                trackSettingItemTap(SettingType.Instagram)
                            }
                        )
                    }
                    // it is the TikTok URL, handled like the Instagram link above.
                    thisApp.ttUrl?.let {
                        DrawerItem(
                            data = DrawerItemData(
                                iconResId = ResourcesR.drawable.ic_tiktok_monochrome,
                                applyIconTint = applyIconTint,
                                title = stringResource(R.string.tiktok)
                            ),
                            onClick = {
                                MarketUtils.openUrl(context, it)
                                drawerClose()
                                trackSettingItemTap(SettingType.TikTok)
                            }
                        )
                    }
                }
            }
        }
        // The legal section has no condition and appears for every caller.
        DrawerHeader(stringResource(R.string.legal))
        DrawerItem(
            data = DrawerItemData(
                iconResId = CommonR.drawable.ic_drawer_terms,
                applyIconTint = applyIconTint,
                title = stringResource(R.string.drawer_item_terms)
            ),
            onClick = {
                MarketUtils.openUrl(context, legalUrls.terms)
                drawerClose()
                trackSettingItemTap(SettingType.Eula)
            }
        )
        DrawerItem(
            data = DrawerItemData(
                iconResId = CommonR.drawable.ic_drawer_terms,
                applyIconTint = applyIconTint,
                title = stringResource(R.string.drawer_item_privacy)
            ),
            onClick = {
                MarketUtils.openUrl(context, legalUrls.privacy)
                drawerClose()
                trackSettingItemTap(SettingType.Privacy)
            }
        )
        // The version name closes the list, small, centered and at half the opacity of the normal
        // text color.
        Text(
            text = versionName,
            textAlign = TextAlign.Center,
            fontSize = 10.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f)
        )
        // Pads the end of the scroll by the navigation bar height so the version text can scroll
        // above it.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Draws a bold section title. When onClick is non-null the row becomes clickable and shows a
 * forward arrow; when it is null the row is a plain label with no click handling.
 */
@Composable
fun DrawerHeader(text: String, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                other = if (onClick != null) {
                    // clickable comes before padding in the chain, so the touch area includes the
                    // 16dp padding.
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width left over, which pushes the arrow to the row's end.
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            modifier = Modifier.weight(1f)
        )
        if (onClick != null) {
            Icon(
                painter = painterResource(id = ResourcesR.drawable.ic_arrow_next),
                contentDescription = "arrow",
                tint = MaterialTheme.colors.onBackground,
            )
        }
    }
}

/**
 * Draws one 48dp row with an icon, a title and an optional trailing slot. data.applyIconTint
 * chooses between an Icon tinted with the primary color and an Image shown in its own colors; both
 * use the same 24dp size and clip shape.
 */
@Composable
fun DrawerItem(
    data: DrawerItemData = DrawerItemData(),
    shape: Shape = RoundedCornerShape(4.dp),
    trailing: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // clickable precedes padding, so the full 48dp row is tappable; 48dp minus 12dp of padding at
    // top and bottom leaves 24dp, the icon size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (data.applyIconTint) {
            Icon(
                painter = painterResource(data.iconResId),
                contentDescription = "drawable icon",
                modifier = Modifier
                    .size(24.dp)
                    .clip(shape),
                tint = MaterialTheme.colors.primary
            )
        } else {
            Image(
                painter = painterResource(data.iconResId),
                contentDescription = "drawable icon",
                modifier = Modifier
                    .size(24.dp)
                    .clip(shape)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = data.title,
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The weight spacer is added only with trailing content and pushes it to the row's end;
        // without it the title simply sits after the icon.
        if (trailing != null) {
            Spacer(modifier = Modifier.weight(1f))
            trailing()
        }
    }
}

/**
 * Same row layout as DrawerItem, but the icon is loaded from data.image through Coil's AsyncImage,
 * with no tint choice and no trailing slot.
 */
@Composable
fun DrawerAppItem(
    data: SettingAppInfo,
    shape: Shape = RoundedCornerShape(4.dp),
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // data.image is handed to Coil as the model unchanged, and the result is clipped to the
        // same shape and size as the local icons.
        AsyncImage(
            model = data.image,
            contentDescription = "drawable icon",
            modifier = Modifier
                .size(24.dp)
                .clip(shape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = data.name,
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
