/*
 * Exposes one ad unit id string for implementations to supply.
 */
package com.ixnerex.applovin

interface ApplovinConfig {
	val adUnitId:String
}
