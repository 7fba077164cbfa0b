/*
 * Holds every argument of one SelectPhotoScreenContent call and replays that call when invoked
 * with a Composer and an int. The fields keep the call's argument order, with changed and changed1
 * after columns, and the received composer and int are appended last.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class SelectPhotoScreenLambda1(
    private val topContent: @Composable () -> Unit,
    private val bottomContent: (@Composable () -> Unit)?,
    private val itemContent: @Composable (PhotoModel) -> Unit,
    private val onFolderSelected: (String) -> Unit,
    private val padding: Dp,
    private val spacing: Dp,
    private val enabled: Boolean,
    private val folders: List<String>,
    private val isOpen: MutableState<Boolean>,
    private val showTitle: Boolean,
    private val loading: Boolean,
    private val columns: Int,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The arguments are passed by position, and several neighbouring parameters share a type (Dp,
     * Boolean, Int). If the fields or the call are reordered, the values can swap silently without
     * a compile error.
     */
    override fun invoke(composer: Composer, i: Int) {
        SelectPhotoScreenContent(
            topContent,
            bottomContent,
            itemContent,
            onFolderSelected,
            padding,
            spacing,
            enabled,
            folders,
            isOpen,
            showTitle,
            loading,
            columns,
            changed,
            changed1,
            composer,
            i
        )
    }
}
