/*
 * Holds a full set of item arguments: modifier, id, title, subtitle, slot content, callbacks, a
 * selection flag and three int values. When invoked with a Composer and an int, it forwards all of
 * them in declaration order, followed by those two, to projectsGridLambda16.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ProjectsGridLambda16(
    private val modifier: Modifier,
    private val id: Long?,
    private val title: String?,
    private val subtitle: String?,
    private val leading: ((@Composable () -> Unit))?,
    private val onClick: (() -> Unit)?,
    private val onLongClick: (() -> Unit)?,
    private val onRename: (() -> Unit)?,
    private val onDelete: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val selected: Boolean,
    private val trailing: ((@Composable () -> Unit))?,
    private val action: ((@Composable () -> Unit))?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Nothing is computed here. Every field is passed as captured, so any slot or callback that
     * was null at construction reaches projectsGridLambda16 as null.
     */
    operator override fun invoke(p1: Composer?, p2: Int) {
        projectsGridLambda16(
            modifier,
            id,
            title,
            subtitle,
            leading,
            onClick,
            onLongClick,
            onRename,
            onDelete,
            onDismiss,
            selected,
            trailing,
            action,
            changed,
            changed1,
            changed2,
            p1,
            p2
        )
    }
}
