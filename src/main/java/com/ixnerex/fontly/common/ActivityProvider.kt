/*
 * Shares one current Activity reference, set and cleared by callers, through a single injected
 * instance.
 */
package com.ixnerex.fontly.common

import android.app.Activity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityProvider @Inject constructor(){
    var activity: Activity? = null
    fun setAct(activity: Activity) {
        this.activity = activity
    }

    fun removeAct() {
        activity = null
    }

    /**
     * Null before any setAct or after removeAct.
     */
    fun getAct(): Activity? {
        return activity
    }
}
