/*
 * Draws selectable purchase-option cards for a buy screen in two layouts, SkuItem and SkuItemNew,
 * which share a discount badge, a sample theme and previews. Nearly every colour, icon, font size
 * and weight comes from buyNowTheme.current, so a BuyNowAttributes value must be provided above
 * these composables, as the previews do with CompositionLocalProvider. Each card is a Box that
 * holds the tappable card and, when a discount string is given, a badge pinned to the Box's
 * top-end corner over the card's upper edge. The selected flag picks the theme's selected or
 * not-selected colours and icons. The cards hold no state and report taps only through onClick.
 */
package com.garlero.buyui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.compose.AutoSizeTextField
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.fontly.ui.theme.Yellow
import com.ixnerex.commonandroid.ui.dark
import com.ixnerex.commonandroid.ui.dark2
import com.ixnerex.commonandroid.ui.gray1

import com.garlero.resources.R

/**
 * Single-row card with a 32dp selection icon, then a column holding the title, an optional pill
 * label and an optional subtitle. A blank rightText, subtitleText or discount removes that element
 * instead of leaving empty space. The corner radius comes from the theme, not from a fixed value.
 */
@Composable
fun SkuItem(
    title: String,
    rightText: String,
    subtitleText: String,
    selected: Boolean,
    onClick: () -> Unit,
    discount: String = ""
) {
    // The 10dp top gap sits on this Box when there is no discount and on the inner Row when there
    // is one, so the card's top edge is 10dp down either way. With a discount, the badge is
    // aligned to the Box's top, fills that strip and can reach onto the card's edge.
    Box(
        modifier = Modifier.padding(top = if (discount.isBlank()) 10.dp else 0.dp, bottom = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Background, border and clip come before clickable, so the press indication is drawn
        // inside the rounded shape. The padding comes after clickable, so the padded area also
        // takes taps. The 54dp minimum height keeps cards without a subtitle from shrinking below
        // that.
        Row(
            Modifier
                .then(if (discount.isNotBlank()) Modifier.padding(top = 10.dp) else Modifier)
                .defaultMinSize(minHeight = 54.dp)
                .fillMaxWidth()
                .let {
                    // Background, border and clip all use this one radius, so their outlines
                    // match.
                    val cornerRadius = buyNowTheme.current.skuItemCornerRadius
                    (if (selected) {
                        // The selected background is always drawn. A border is added only when the
                        // theme's selected border colour is non-null; otherwise the chain passes
                        // through unchanged.
                        it
                            .background(
                                buyNowTheme.current.skuItemSelectedBackGroundColor,
                                RoundedCornerShape(cornerRadius)
                            )
                            .let {
                                buyNowTheme.current.skuItemSelectedBorderColor?.let { color ->
                                    it.border(1.dp, color, RoundedCornerShape(cornerRadius))
                                } ?: it
                            }
                    } else {
                        // Both border and background are optional here: a null theme colour skips
                        // that modifier. With both null, the unselected card has no visible fill
                        // or outline, only padding and a click target.
                        it
                            .let {
                                buyNowTheme.current.skuItemNotSelectedBorderColor?.let { color ->
                                    it.border(1.dp, color, RoundedCornerShape(cornerRadius))
                                } ?: it
                            }
                            .let { color ->
                                buyNowTheme.current.skuItemNotSelectedBackGroundColor?.let {
                                    // Here the lambda parameter color holds the modifier chain
                                    // built so far, and it holds the theme background colour.
                                    color.background(it, RoundedCornerShape(cornerRadius))
                                } ?: color
                            }
                    }).clip(RoundedCornerShape(cornerRadius))
                }
                .clickable(onClick = { onClick.invoke() })
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's resource id comes from the theme. A null contentDescription marks the
            // image as decorative for accessibility services.
            Image(
                painter = painterResource(id = if (selected) buyNowTheme.current.skuSelectedItemIcon else buyNowTheme.current.skuNotSelectedItemIcon),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title,
                        color = buyNowTheme.current.skuItemTextColor,
                        fontSize = buyNowTheme.current.titleFontSize,
                        fontWeight = buyNowTheme.current.skuItemTextFontWeight
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The label shows only when it is non-blank and the item is selected or the
                    // theme's showRightTextForNonSelectedItem is true. For example, a non-blank
                    // label on an unselected item with that flag false is hidden.
                    if (rightText.isNotBlank() && (selected || buyNowTheme.current.showRightTextForNonSelectedItem)) {
                        // The theme can return a modifier for the current selection state. When it
                        // does, that modifier replaces the default pill styling below.
                        val customModifier = buyNowTheme.current.customModifierForRightText?.invoke(selected)
                        // The elvis chain groups to the right: customModifier, else a pill built
                        // from the state's background colour, else a bare Modifier. With a null
                        // colour, the label has no background at all.
                        Text(
                            rightText,
                            modifier = customModifier ?: (
                                if (selected) buyNowTheme.current.skuItemSelectedRightTextBackGroundColor else buyNowTheme.current.skuItemNotSelectedRightTextBackGroundColor
                            )?.let {
                                // The pill has 16dp rounded corners and 8dp by 2dp inner padding;
                                // the background is applied before the padding, so it covers the
                                // padded area.
                                Modifier
                                    .background(it, RoundedCornerShape(16.dp))
                                    .padding(horizontal = 8.dp, vertical = 2.dp)
                            } ?: Modifier,
                            color = if (selected) buyNowTheme.current.skuItemSelectedRightTextTextColor else buyNowTheme.current.skuItemNotSelectedRightTextTextColor,
                            fontSize = 11.sp,
                            fontWeight = buyNowTheme.current.skuItemRightTextFontWeight,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The subtitle is dropped entirely when blank, leaving the title row alone in the
                // column.
                if (subtitleText.isNotBlank()) {
                    val subtitleColor = if (selected) buyNowTheme.current.skuItemSubtitleSelectedTextColor else buyNowTheme.current.skuItemSubtitleNotSelectedTextColor
                    // The style starts from TextStyle.Default, so only colour, size and weight
                    // come from the theme. The theme's subtitleFontSize is passed in the style,
                    // together with a minFontSize of 4.sp.
                    AutoSizeTextField(
                        text = subtitleText,
                        style = TextStyle.Default.copy(
                            color = subtitleColor,
                            fontSize = buyNowTheme.current.subtitleFontSize,
                            fontWeight = buyNowTheme.current.skuItemSubtitleTextFontWeight
                        ),
                        minFontSize = 4.sp
                    )
                }
            }
        }

        // The badge is declared after the card, so it is drawn on top of it. It is inset 25dp from
        // the Box's right edge.
        if (discount.isNotBlank()) {
            DiscountBage(
                text = discount, modifier = Modifier
                    .padding(
                        end = 25.dp
                    )
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Small pill label with the theme's badge colours and 12dp corners. The caller's modifier comes
 * first, so its alignment and end padding sit outside the badge background.
 */
@Composable
private fun DiscountBage(
    text: String, modifier: Modifier
) {
    Text(
        text,
        modifier = modifier
            .background(
                buyNowTheme.current.skuItemDiscountBadgeBackGroundColor,
                RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = buyNowTheme.current.skuItemDiscountBadgeTextColor,
        fontSize = 11.sp
    )
}

/**
 * Sample theme used by both previews. Any BuyNowAttributes parameter not named here keeps its
 * constructor default; that includes skuItemSelectedBackGroundColor, which the selected branch
 * draws. Unselected cards get a transparent fill and a gray1 border.
 */
val sampleBuyNowTheme = BuyNowAttributes(
    nameTextFontWeight = FontWeight.Bold,
    titleFontWeight = FontWeight.Normal,
    footTextFontWeight = FontWeight.Normal,
    titleFontSize = 16.sp,
    subtitleFontSize = 12.sp,
    scaffoldCornerRadius = 50.dp,
    showSkuNumberInAccordionText = true,
    skuSelectedItemIcon = R.drawable.ic_buy_now_selected_tomark,
    skuNotSelectedItemIcon = R.drawable.ic_buy_now_not_selected_tomark,
    buyButtonTextColor = Color.Black,
    alreadyBoughtTextBackGround = gray1,
    skuItemTextColor = Yellow,
    skuItemSubtitleSelectedTextColor = dark,
    skuItemSubtitleNotSelectedTextColor = dark2,
    skuItemNotSelectedRightTextBackGroundColor = gray1,
    skuItemNotSelectedRightTextTextColor = Color.Black,
    skuItemDiscountBadgeBackGroundColor = gray1,
    skuItemSelectedBorderColor = dark2,
    skuItemNotSelectedBorderColor = gray1,
    skuItemSelectedRightTextBackGroundColor = gray1,
    skuItemSelectedRightTextTextColor = Color.Black,
    skuItemDiscountBadgeTextColor = dark2,
    skuItemNotSelectedBackGroundColor = Color.Transparent
)

/**
 * Shows one selected card without a discount and one unselected card with a discount, so both
 * top-padding branches and the badge are rendered.
 */
@Composable
@PreviewPixel
private fun SkuItemsPreview() {
    MaterialTheme {

        // Inside this block, buyNowTheme.current resolves to sampleBuyNowTheme.
        CompositionLocalProvider(buyNowTheme provides sampleBuyNowTheme) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Column {


                    SkuItem(
                        title = "Good product",
                        rightText = "Good price",
                        subtitleText = "Free delivery",
                        selected = true,
                        onClick = {},
                    )

                    SkuItem(
                        title = "Very Good product",
                        rightText = "Very Good price",
                        subtitleText = "Very Free delivery",
                        selected = false,
                        onClick = {},
                        discount = "Very Much Discount"
                    )
                }
            }

        }
    }
}

/**
 * Two-row card: a title row with an optional centred label and a struck-through price, then a 5dp
 * gap and an optional subtitle. Unlike SkuItem, it has no selection icon, a fixed 16dp radius, an
 * 80dp minimum height and a 12dp badge inset. Its label ignores showRightTextForNonSelectedItem.
 */
@Composable
fun SkuItemNew(
    modifier: Modifier = Modifier,
    title: String,
    rightTextCrossed: String,
    subtitleText: String,
    selected: Boolean,
    onClick: () -> Unit,
    discount: String = "",
    rightText: String = ""
) {
    // The caller's modifier is applied before the 10dp/2dp padding, so sizes or margins passed in
    // apply outside that gap.
    Box(
        modifier = modifier.padding(top = if (discount.isBlank()) 10.dp else 0.dp, bottom = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Same layering as SkuItem, but the clip sits outside the let with a literal 16.dp. It
        // matches the background and border only because cornerRadius is also 16.dp.
        Column(
            Modifier
                .then(if (discount.isNotBlank()) Modifier.padding(top = 10.dp) else Modifier)
                .defaultMinSize(minHeight = 80.dp)
                .fillMaxWidth()
                .let {
                    // Fixed radius; the theme's skuItemCornerRadius is not read here.
                    val cornerRadius = 16.dp
                    if (selected) {
                        it
                            .background(
                                buyNowTheme.current.skuItemSelectedBackGroundColor,
                                RoundedCornerShape(cornerRadius)
                            )
                            .let {
                                buyNowTheme.current.skuItemSelectedBorderColor?.let { color ->
                                    it.border(1.dp, color, RoundedCornerShape(cornerRadius))
                                } ?: it
                            }
                    } else {
                        it
                            .let {
                                buyNowTheme.current.skuItemNotSelectedBorderColor?.let { color ->
                                    it.border(1.dp, color, RoundedCornerShape(cornerRadius))
                                } ?: it
                            }
                            .let { colored ->
                                buyNowTheme.current.skuItemNotSelectedBackGroundColor?.let {
                                    // colored is the modifier chain so far, and it is the theme's
                                    // unselected background colour.
                                    colored.background(it, RoundedCornerShape(cornerRadius))
                                } ?: colored
                            }
                    }
                }
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = { onClick.invoke() })
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,

            ) {
            // Unweighted children (title, spacer, crossed price) are measured first, and the
            // weighted children share what remains. With both texts present, the label Row and the
            // Spacer each have weight 1f. For example, in a 300dp row with a 120dp title, an 8dp
            // spacer and a 40dp price, the remaining 132dp is split 66dp and 66dp. The label is
            // then centred in its 66dp.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    color = buyNowTheme.current.skuItemTextColor,
                    fontSize = buyNowTheme.current.titleFontSize,
                    fontWeight = buyNowTheme.current.skuItemTextFontWeight
                )
                // With no crossed price, the label Row's weight alone takes all the leftover
                // width. With no label, the Spacer alone pushes the price to the end.
                if (rightText.isNotBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Row(modifier = Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        val customModifier = buyNowTheme.current.customModifierForRightText?.invoke(selected)
                        // The line height equals the 11sp font size, and maxLines is 2, so a
                        // wrapped label stays compact. No theme font weight is applied here,
                        // unlike in SkuItem.
                        Text(
                            rightText,
                            modifier = customModifier ?: (
                                    if (selected) buyNowTheme.current.skuItemSelectedRightTextBackGroundColor else buyNowTheme.current.skuItemNotSelectedRightTextBackGroundColor
                                    )?.let {
                                    Modifier
                                        .background(it, RoundedCornerShape(16.dp))
                                        .padding(horizontal = 8.dp, vertical = 2.dp)
                                } ?: Modifier,
                            color = if (selected) buyNowTheme.current.skuItemSelectedRightTextTextColor else buyNowTheme.current.skuItemNotSelectedRightTextTextColor,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 11.sp,
                            maxLines = 2,
                        )
                    }

                }
                if (rightTextCrossed.isNotBlank()) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The colour and strike-through are fixed rather than themed: white at 50%
                    // alpha with a line-through. The explicit 12.sp fontSize is merged with this
                    // style.
                    Text(
                        rightTextCrossed,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.5f),
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
            }
            // This spacer is drawn even when the subtitle is blank, so there is always a 5dp gap
            // under the title row.
            Spacer(modifier = Modifier.height(5.dp))
            if (subtitleText.isNotBlank()) {
                    val subtitleColor = if (selected) buyNowTheme.current.skuItemSubtitleSelectedTextColor else buyNowTheme.current.skuItemSubtitleNotSelectedTextColor
                    AutoSizeTextField(
                        text = subtitleText,
                        style = TextStyle.Default.copy(
                            color = subtitleColor,
                            fontSize = buyNowTheme.current.subtitleFontSize,
                            fontWeight = buyNowTheme.current.skuItemSubtitleTextFontWeight
                        ),
                        minFontSize = 4.sp
                    )
                }
        }

        // The badge is inset 12dp from the right edge, versus 25dp in SkuItem.
        if (discount.isNotBlank()) {
            DiscountBage(
                text = discount,
                modifier = Modifier
                    .padding(
                        end = 12.dp
                    )
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Shows a selected card with a long title and all right-side texts but no discount, and an
 * unselected card with a discount.
 */
@Composable
@PreviewPixel
private fun SkuItemsNewPreview() {
    MaterialTheme {

        CompositionLocalProvider(buyNowTheme provides sampleBuyNowTheme) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Column {

                    // The long title shows how the weighted label and the crossed price share the
                    // width left after the title.
                    SkuItemNew(
                        title = "Botanical skin care light moisturizer",
                        rightTextCrossed = "$1000",
                        subtitleText = "$1000",
                        selected = true,
                        onClick = {},
                        rightText = "Save 20%",
                    )

                    SkuItemNew(
                        title = "Very Good product",
                        rightTextCrossed = "$1000",
                        subtitleText = "$1000",
                        selected = false,
                        onClick = {},
                        discount = "Very Much Discount",
                        rightText = "Save 20%"
                    )
                }
            }

        }
    }
}
