/*
 * Marks popUpTo inclusive, so the target route is popped too.
 */
package com.ixnerex.fontly

import androidx.navigation.PopUpToBuilder

object OneProductPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
