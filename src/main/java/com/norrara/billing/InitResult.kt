/*
 * With only one value, the reported status carries no failure case.
 */
package com.norrara.billing

/**
 * The status of the billing set-up that InitFinished reports.
 */
enum class InitResult {
    OK
}
