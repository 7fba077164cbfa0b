/*
 * Renders an IconButton that calls onBack and uses a shared icon lambda as its content. When the
 * composer is skipping and the change flags allow it, it jumps to the group end instead.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer

internal class BackButtonContent(private val onBack: () -> Unit) :
    Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x0000000B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconButton(
                onBack,
                null,
                false,
                null,
                null,
                `ComposableSingletons$CreateUserDefinedTaskScreenKt`.`lambda-2`,
                composer,
                196608,
                30
            )
        }
    }
}
