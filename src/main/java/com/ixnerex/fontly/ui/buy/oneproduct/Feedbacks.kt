/*
 * Defines a pool of user feedback entries and a random pick of five of them. Each entry holds only
 * string resource ids for name, text and country, so any text lookup happens wherever the entries
 * are read. The pick is made once, when these top-level properties are first initialized, so it
 * stays the same for the life of the process.
 */
package com.ixnerex.fontly.ui.buy.oneproduct

import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.ixnerex.localize.R

/**
 * Fourteen entries, each pairing name, text and country ids with the same number, so keep the
 * numbers aligned when adding one. The list is mutable, but random5feedbacks reads from it only
 * once.
 */
val feedbacks: ArrayList<AppFeedback> = arrayListOf(
    AppFeedback(
        name = R.string.fontly_feed_back_name_1,
        feedback = R.string.fontly_feed_back_text_1,
        country = R.string.fontly_feed_back_country_1,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_2,
        feedback = R.string.fontly_feed_back_text_2,
        country = R.string.fontly_feed_back_country_2,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_3,
        feedback = R.string.fontly_feed_back_text_3,
        country = R.string.fontly_feed_back_country_3,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_4,
        feedback = R.string.fontly_feed_back_text_4,
        country = R.string.fontly_feed_back_country_4,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_5,
        feedback = R.string.fontly_feed_back_text_5,
        country = R.string.fontly_feed_back_country_5,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_6,
        feedback = R.string.fontly_feed_back_text_6,
        country = R.string.fontly_feed_back_country_6,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_7,
        feedback = R.string.fontly_feed_back_text_7,
        country = R.string.fontly_feed_back_country_7,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_8,
        feedback = R.string.fontly_feed_back_text_8,
        country = R.string.fontly_feed_back_country_8,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_9,
        feedback = R.string.fontly_feed_back_text_9,
        country = R.string.fontly_feed_back_country_9,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_10,
        feedback = R.string.fontly_feed_back_text_10,
        country = R.string.fontly_feed_back_country_10,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_11,
        feedback = R.string.fontly_feed_back_text_11,
        country = R.string.fontly_feed_back_country_11,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_12,
        feedback = R.string.fontly_feed_back_text_12,
        country = R.string.fontly_feed_back_country_12,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_13,
        feedback = R.string.fontly_feed_back_text_13,
        country = R.string.fontly_feed_back_country_13,
    ),
    AppFeedback(
        name = R.string.fontly_feed_back_name_14,
        feedback = R.string.fontly_feed_back_text_14,
        country = R.string.fontly_feed_back_country_14,
    ),
)
/**
 * shuffled returns a new list and leaves feedbacks in its own order, so take(5) keeps five
 * distinct entries. With fewer than five entries it returns them all, and with none it returns an
 * empty list.
 */
val random5feedbacks: List<AppFeedback> =
    feedbacks.shuffled().take(5)
