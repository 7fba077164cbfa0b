/*
 * Builds the settings panel shown inside a navigation drawer: a header, then a column of tappable
 * rows, each drawn by DrawerItem from an icon resource and a title. Every row's click handler runs
 * its own action first and then calls drawerClose, so the drawer shuts after any choice. The
 * premium row appears only while isUserPremium is false. The two URL constants feed the terms and
 * privacy rows.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.fontly.R

const val URL_TERMS = "https://terms.example/"
const val URL_PRIVACY = "https://telegram.me/+ExampleInvite"

/**
 * With the default arguments, tapping a row still runs its own action, but nothing reports the
 * premium tap and nothing closes the drawer.
 */
@Composable
fun DrawerContent(
    onPremiumClick: () -> Unit = {},
    drawerClose: () -> Unit = {},
    isUserPremium: Boolean = false
) {
    // The context is captured during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)) {
        Text(
            text = stringResource(id = R.string.settings),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp),
            fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        if(!isUserPremium) {
            DrawerItem(
                DrawerItemData(R.drawable.ic_drawer_premium, stringResource(id = R.string.drawer_item_try_premium))
            ) {
                // The premium callback runs before the drawer closes, so the caller reacts to the
                // tap before the drawer goes away.
                onPremiumClick()
                drawerClose()
            }
        }
        // The subject is resolved here because stringResource is a composable call and cannot run
        // inside the click lambda.
        val supportSubject = stringResource(id = R.string.support_subject)
        DrawerItem(
            DrawerItemData(R.drawable.ic_drawer_email, stringResource(id = R.string.drawer_item_support))
        ) {
            MarketUtils.supportEmail(context, supportSubject, versionName = "b.0.1.259", recipient = MarketUtils.GARLERO_SUPPORT_EMAIL)
            drawerClose()
        }
        DrawerItem(
            DrawerItemData(R.drawable.ic_drawer_rate, stringResource(id = R.string.drawer_item_rate_us))
        ) {
            MarketUtils.openAppInPlayStore(context)
            drawerClose()
        }
        DrawerItem(
            DrawerItemData(R.drawable.ic_drawer_terms, stringResource(id = R.string.drawer_item_terms))
        ) {
            MarketUtils.openUrl(context, URL_TERMS)
            drawerClose()
        }
        DrawerItem(
            DrawerItemData(R.drawable.ic_drawer_terms, stringResource(id = R.string.drawer_item_privacy))
        ) {
            MarketUtils.openUrl(context, URL_PRIVACY)
            drawerClose()
        }

    }
}

@Composable
fun DrawerItem(
    data: DrawerItemData = DrawerItemData(),
    onItemClick: () -> Unit = {}
) {
    // Because clickable comes before padding, the whole padded row responds to taps. Reversing the
    // order would make only the icon and text area respond.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick() }
        .padding(
            start = 16.dp,
            top = 12.dp,
            bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Every row gets the same fixed content description, whatever its title.
        Icon(painter = painterResource(data.iconResId), contentDescription = "drawable icon")
        Spacer(modifier = Modifier.width(24.dp))
        Text(text = data.title, fontSize = 17.sp)
    }
}
