package com.ixnerex.fontly.ui.main

import com.garlero.engine.scene.StageElement

/**
 * Only the key's presence marks paid; isPaid never reads the value.
 */
fun java.util.HashMap<String, String>.appendPaidMarker(isPaid: Boolean): java.util.HashMap<String, String> = this.apply {
    if (isPaid) {
        put("isPremium", "isPremium")
    } else{
        remove("isPremium")
    }
}

fun StageElement.isPaid(): Boolean{
    return meta().containsKey("isPremium")
}
