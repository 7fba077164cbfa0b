/*
 * Holds an init result plus error text, and isOK tests for OK.
 */
package com.norrara.billing

data class InitFinished(val status: InitResult, val error:String = ""){
    val isOK get() = (status == InitResult.OK)
}
