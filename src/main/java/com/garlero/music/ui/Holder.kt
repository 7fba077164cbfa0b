/*
 * Epoxy holder that keeps the list_item_song binding for one row.
 */
package com.garlero.music.ui

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.garlero.music.databinding.ListItemSongBinding

class Holder : EpoxyHolder() {
    lateinit var bind: ListItemSongBinding

    /**
     * bind stays uninitialized until Epoxy calls this, so reading it earlier throws.
     */
    override fun bindView(itemView: View) {
        bind = ListItemSongBinding.bind(itemView)
    }

}
