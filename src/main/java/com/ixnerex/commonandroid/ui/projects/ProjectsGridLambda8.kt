/*
 * Captures every argument of a project grid call. These include the items, the click and create
 * callbacks, the content padding, the showCreate flag, an optional header, per-item menu
 * callbacks, content slots and three int values. When invoked with a Composer and an int, it
 * forwards them all in declaration order, followed by those two, to projectsGridLambda8.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ProjectsGridLambda8<T : Any>(
    private val modifier: Modifier,
    private val items: List<T>,
    private val onItemClick: Function1<T, Unit>,
    private val onCreateClick: (() -> Unit)?,
    private val contentPadding: PaddingValues,
    private val showCreate: Boolean,
    private val header: ((@Composable () -> Unit))?,
    private val onRename: Function1<T, Unit>?,
    private val onDuplicate: Function1<T, Unit>?,
    private val onDelete: Function1<T, Unit>?,
    private val onShare: Function1<T, Unit>?,
    private val onFavorite: Function1<T, Unit>?,
    private val emptyContent: ((@Composable () -> Unit))?,
    private val itemContent: ((@Composable (T) -> Unit))?,
    private val additionalMenuItems: ((@Composable (T) -> Unit))?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Fields are forwarded as captured, so the items list and callbacks that projectsGridLambda8
     * receives are the ones held at construction.
     */
    operator override fun invoke(p1: Composer?, p2: Int) {
        projectsGridLambda8(
            modifier,
            items,
            onItemClick,
            onCreateClick,
            contentPadding,
            showCreate,
            header,
            onRename,
            onDuplicate,
            onDelete,
            onShare,
            onFavorite,
            emptyContent,
            itemContent,
            additionalMenuItems,
            changed,
            changed1,
            changed2,
            p1,
            p2
        )
    }
}
