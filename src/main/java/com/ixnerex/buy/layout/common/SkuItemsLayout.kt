/*
 * Draws a vertical list of selectable subscription options in Compose, coloured from
 * buyNowTheme.current. SkuItems walks the provider's itemsOrder, skips any type with no entry in
 * allSkuDetails, and builds one SkuItem per remaining type from the provider's text helpers. The
 * row whose type equals the passed-in type is drawn as selected, and a click reports its type
 * through onNewTypeSelected. These functions hold no selection state of their own, so the caller
 * must pass the new type back in for the highlight to move. SkuItem lays out a rounded, clickable
 * row, with a discount badge over its top-right corner when discount text is present.
 */
package com.ixnerex.buy.layout.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.buyNowTheme

@Composable
fun SkuItems(
        allSkuDetails: Map<SubsType, AugmentedSkuDetails>,
        buyNowDataProvider: BuyNowDataProvider,
        type: SubsType
) {

    // remember has no keys, so the order read on first composition is kept; a later change to the
    // provider's itemsOrder does not reorder rows while this composable stays in the tree.
    val itemsOrder = remember { buyNowDataProvider.itemsOrder }
    // Until the flow emits, the value is "", which SkuItem treats as no badge, so the yearly row
    // first appears without one.
    val discountState = buyNowDataProvider.yearlyDiscount.collectAsState("")
    val discount = discountState.value
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        itemsOrder.forEach {subType ->

            val skuDetais = allSkuDetails[subType] ?: return@forEach

            // The gap is skipped for YEAR specifically, not for the first row, so the spacing
            // depends on where YEAR sits in itemsOrder.
            if (subType != SubsType.YEAR) Spacer(modifier = Modifier.heightIn(min = 10.dp))
            SkuItem(
                    title = buyNowDataProvider.skuItemTitle(subType),
                    rightText = buyNowDataProvider.skuItemRightText(skuDetais, subType),
                    subtitleText = buyNowDataProvider.getSubtitleText(skuDetais, subType),
                    isSelected = type == subType,
                    onClick = { buyNowDataProvider.onNewTypeSelected(subType) },
                    discountText = if (subType == SubsType.YEAR) discount else ""
            )
        }
    }
}

@Composable
fun SkuItem(
        title: String,
        rightText: String,
        subtitleText: String,
        isSelected: Boolean,
        onClick: () -> Unit,
        discountText: String = ""
) {
    Box(
            modifier = Modifier.padding(vertical = 2.dp)
    ) {
        var modifier: Modifier = Modifier
        // leave room above the item for the discount badge
        if (!discountText.isBlank()) modifier = modifier.padding(top = 10.dp)
        modifier = modifier
                .defaultMinSize(minHeight = 70.dp)
                .fillMaxWidth()
        val shape = RoundedCornerShape(16.dp)
        // Selected rows get the selected background and then an optional border. Unselected rows
        // get an optional border and then an optional background. A null colour leaves the
        // modifier unchanged, so an unselected row with both colours null has no fill and no
        // outline.
        modifier =
            if (isSelected) modifier.let {
                it.background(buyNowTheme.current.skuItemSelectedBackGroundColor, shape = shape)
                        .let { m ->
                            buyNowTheme.current.skuItemSelectedBorderColor?.let { c -> m.border(1.dp, color = c, shape = shape) } ?:
                                m
                        }
            }
            else modifier.let {
                buyNowTheme.current.skuItemNotSelectedBorderColor?.let { c -> it.border(1.dp, color = c, shape = shape)} ?:
                        modifier
            }.let { m ->
                buyNowTheme.current.skuItemNotSelectedBackGroundColor?.let { c -> m.background(c, shape = shape) } ?:
                        m
            }
        // clickable is placed before the inner padding, so the padded area is part of the click
        // target too.
        Row(
                modifier = modifier
                        .clickable { onClick() }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon is the only visual cue of selection that the theme cannot switch
            // off, since both background and border colours may be null.
            val icon = painterResource(
                    if (isSelected) buyNowTheme.current.skuSelectedItemIcon
                    else buyNowTheme.current.skuNotSelectedItemIcon
            )
            Image(painter = icon, contentDescription = null)
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(
                        text = title,
                        color = buyNowTheme.current.skuItemTextColor,
                        fontSize = 20.sp,
                        fontWeight = buyNowTheme.current.skuItemTextFontWeight
                )
                // A blank subtitle drops the spacer as well, leaving the title alone and
                // vertically centred by the Row.
                if (!subtitleText.isBlank()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                            text = subtitleText,
                            color = if (isSelected) buyNowTheme.current.skuItemSubtitleSelectedTextColor
                            else buyNowTheme.current.skuItemTextColor,
                            fontSize = 15.sp,
                            fontWeight = buyNowTheme.current.skuItemTextFontWeight
                    )
                }
            }
            // fill = true makes the spacer take all remaining width, which pushes the right text
            // to the end edge.
            Spacer(modifier = Modifier.weight(1f, true))
            if (!rightText.isBlank()) {
                var rightModifier: Modifier = Modifier
                val rightBg = if (isSelected) buyNowTheme.current.skuItemSelectedRightTextBackGroundColor
                else buyNowTheme.current.skuItemNotSelectedRightTextBackGroundColor
                // With no background colour for the current state, the pill padding is skipped
                // too, so the text sits flush.
                if (rightBg != null)
                    rightModifier = rightModifier
                        .background(rightBg, shape = RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 4.dp
                        )

                Text(
                        text = rightText,
                        modifier =  rightModifier,
                        color = buyNowTheme.current.skuItemTextColor,
                        fontSize = 15.sp,
                        fontWeight = buyNowTheme.current.skuItemTextFontWeight
                )
            }
        }
        // Drawn after the row, the badge is on top of it. TopEnd places it in the 10 dp reserved
        // above the card, inset 15 dp from the end.
        if (discountText.isNotBlank()) {
            DiscountBage(discountText, Modifier
                    .padding(end = 15.dp)
                    .align(Alignment.TopEnd))
        }
    }
}

/**
 * The caller supplies the position through modifier. Background comes before padding, so the
 * colour fills the 8 by 4 dp padding as a rounded pill.
 */
@Composable
fun DiscountBage(text: String, modifier: Modifier) {
    Text(
            text = text,
            modifier = modifier
                    .background(buyNowTheme.current.skuItemDiscountBadgeBackGroundColor, shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            color = buyNowTheme.current.skuItemDiscountBadgeTextColor,
            fontSize = 10.sp
    )
}
