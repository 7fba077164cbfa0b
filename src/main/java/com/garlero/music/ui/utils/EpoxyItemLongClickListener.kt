/*
 * Long-press callback that gets the pressed view and its item, returning a Boolean.
 */
package com.garlero.music.ui.utils

import android.view.View

interface EpoxyItemLongClickListener<T> {
    fun onItemLongClick(v: View, item: T): Boolean
}
