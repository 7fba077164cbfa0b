/*
 * Renders each project cell of a lazy grid by passing ProjectItem the item's title, thumbnail path
 * and modification time, plus its click, menu, rename and delete callbacks. Context-menu state is
 * shared through showMenuPositionDelegate. A long press stores the item's index in list, and a
 * cell shows its menu only while that stored value equals its own index. Renaming starts by
 * storing the item in targetProjectDelegate and setting showRenameDialogDelegate to true.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Binds one project to a composable item-content function so it can be called with only a Composer
 * and an int.
 */
internal class ProjectsGridItemContentLambda<T : Any>(
    private val itemContent: Function3<T, Composer, Int, Unit>,
    private val project: T
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(p1: Composer, p2: Int) {
        itemContent.invoke(project, p1, 0)
    }
}

class ProjectsGridItemContent<T>(
    private val items: List<T>,
    private val getTitle: (T)->String,
    private val getThumbPath: (T)->String,
    private val getModifyTimeStamp: (T)->Long,
    private val list: List<T>,
    private val getThumbBackground: (String, Modifier)->Unit,
    private val showMenuPositionDelegate: MutableIntState,
    private val onClick: (T)->Unit,
    private val targetProjectDelegate: MutableState<T?>,
    private val showRenameDialogDelegate: MutableState<Boolean>,
    private val onDelete: (String)->Unit,
    private val getId: (T)->String,
    private val additionalMenuItems: @Composable (T)->Unit,
    private val itemContent: @Composable (T) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The item is looked up by position in items, while menu state uses its position in list.
        // Because list.indexOf returns the first equal element, equal items share one menu
        // position.
        val item = items[index]
        ProjectItem(
            modifier = Modifier,
            updateDate = getModifyTimeStamp(item),
            thumbUrl = getThumbPath(item),
            title = getTitle(item),
            getThumbBackground = getThumbBackground,
            onClick = { onClick(item) },
            // Opens the context menu for this item
            onLongClick = { showMenuPositionDelegate.intValue = list.indexOf(item) },
            renameAction = {
                targetProjectDelegate.value = item
                showRenameDialogDelegate.value = true
            },
            deleteAction = { onDelete(getId(item)) },
            onDismissMenu = remember {
                { showMenuPositionDelegate.intValue = -1 }
            },
            showMenu = showMenuPositionDelegate.intValue == list.indexOf(item),
            additionalMenuItems = { additionalMenuItems(item) },
            content = { itemContent(item) }
        )
    }
}
