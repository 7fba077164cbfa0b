/*
 * Epoxy model for one song row. Epoxy generates SongModel_ with setters for the annotated
 * attributes, and bind copies them into the row's data-binding variables.
 */
package com.garlero.music.ui

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.garlero.music.R
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.utils.EpoxyItemClickListener

@EpoxyModelClass
abstract class SongModel : EpoxyModelWithHolder<Holder>() {

    /**
     * The lateinit attributes must be set before bind runs, or it throws.
     */
    @EpoxyAttribute lateinit var data: SongEntity

    @EpoxyAttribute lateinit var click: EpoxyItemClickListener<SongEntity>

    @EpoxyAttribute lateinit var vm: PlayStateVM

    /**
     * This one may be null. Without an owner, LiveData used in the layout is not observed.
     */
    @EpoxyAttribute var lifecycleOwner: LifecycleOwner? = null

    @LayoutRes override fun getDefaultLayout() = R.layout.list_item_song

    /**
     * Lets Epoxy save and restore the row's view state when it is recycled.
     */
    override fun shouldSaveViewState() = true

    override fun bind(holder: Holder) {
        holder.bind.apply {
            lifecycleOwner = this@SongModel.lifecycleOwner
            data = this@SongModel.data
            vm = this@SongModel.vm
            click = this@SongModel.click
        }
    }
}
