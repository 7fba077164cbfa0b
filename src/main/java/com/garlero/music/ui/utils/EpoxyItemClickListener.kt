/*
 * Callback interface that receives the tapped item of type T.
 */
package com.garlero.music.ui.utils

interface EpoxyItemClickListener<T> {
    fun onItemClick(item: T)
}
