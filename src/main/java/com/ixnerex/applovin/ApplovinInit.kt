/*
 * Enables verbose AppLovin logging, sets the "max" mediation provider, then initializes the SDK
 * with an empty completion callback.
 */
package com.ixnerex.applovin

import android.content.Context
import com.applovin.sdk.AppLovinSdk

fun initApplovin(context: Context){
	AppLovinSdk.getInstance(context).settings.setVerboseLogging(true)
	AppLovinSdk.getInstance( context ).setMediationProvider( "max" )
	AppLovinSdk.getInstance( context ).initializeSdk { configuration ->
		// AppLovin SDK is initialized
	}
}
