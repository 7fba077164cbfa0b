/*
 * Plain constants with no fields, used to tell the kinds of product apart.
 */
package com.norrara.billing

/**
 * The kinds of product a buy-now screen offers: weekly, monthly and yearly subscriptions (with
 * their promo variants) and the lifetime purchase.
 */
enum class SubsType {
    WEEKLY, MONTH, MONTH_PROMO, YEAR, YEAR_PROMO, LIFE
}
