/*
 * Data binding adapters that let layout XML set view properties directly. They cover outline
 * clipping, layout height, tab selection kept in step with the ChooseTrackVM music mode, images
 * and backgrounds taken from theme attributes, a waveform built from a file's bytes, and two-way
 * binding of RangeSlider values.
 */
package com.garlero.music.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.RangeSlider
import com.google.android.material.tabs.TabLayout
import com.garlero.music.ui.ChooseTrackVM
import com.garlero.music.ui.MusicMode
import java.io.File
import rm.com.audiowave.AudioWaveView

@BindingAdapter("clipToOutline")
fun View.clipToOutline(clip: Boolean = true) {
    clipToOutline = clip
}

@BindingAdapter("layout_height")
fun View.setLayoutHeight(height: Int) {
    val layoutParams: ViewGroup.LayoutParams = this.layoutParams
    layoutParams.height = height
    // Reassigning layoutParams makes the view request a new layout. Changing the height field
    // alone would not trigger one.
    this.layoutParams = layoutParams
}

/**
 * With requireAll, binding calls this only when both attributes are set. Each call adds a new
 * listener.
 */
@BindingAdapter("musicMode", "modeListener", requireAll = true)
fun TabLayout.musicMode(mode: MusicMode?, modeListener: ChooseTrackVM?){
    // The tab is selected before this call's listener is added, so the selection is not sent back
    // to the view model.
    when(mode){
        MusicMode.SIDLY -> selectTab(getTabAt(0))
        MusicMode.ITUNES -> selectTab(getTabAt(1))
        else -> {}
    }
    addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Finds the index of the selected tab among positions 0 to 2. For example, the tab at
            // index 1 sets ITUNES. Index 2 falls through to SIDLY. A tab that is not found changes
            // nothing.
            val selectedId = (0..2).find {
                getTabAt(it) == tab
            }
            selectedId?.let {
                when(selectedId){
                    0 -> modeListener?.setMusicMode(MusicMode.SIDLY)
                    1 -> modeListener?.setMusicMode(MusicMode.ITUNES)
                    else -> modeListener?.setMusicMode(MusicMode.SIDLY)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    })
}

@BindingAdapter("srcd")
fun ImageView.srcd(image: Drawable?) {
    setImageDrawable(image)
}

@BindingAdapter("srcd")
fun ImageView.srcd(attr: Int?) {
    val context: Context = this.context
    if (attr != null) {
        val value = TypedValue()
        // Passing true follows attribute references, so resourceId points at the final resource.
        context.theme.resolveAttribute(attr, value, true)
        setImageDrawable(ContextCompat.getDrawable(context, value.resourceId))
    }
}

@BindingAdapter("background_attr")
fun ViewGroup.backgroundAttr(attr: Int?) {
    val context: Context = this.context
    if (attr != null) {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        setBackgroundColor(ContextCompat.getColor(context, value.resourceId))
    }
}

@BindingAdapter("rawData")
fun AudioWaveView.rawData(file: File?){
    if (file != null) {
        // Reads the whole file into memory on the calling thread.
        setRawData(file.readBytes())
    }
}


/**
 * Gives two-way binding the slider's current values.
 */
@InverseBindingAdapter(attribute = "rangeValues")
fun RangeSlider.getValue(): List<Float> = values

@BindingAdapter("rangeValues")
fun RangeSlider.setValues(f: List<Float>?) {
    if (f != null) {
        values = f
    }
}

/**
 * Binding uses this event attribute to learn when to read rangeValues back. It is notified on
 * every value change.
 */
@BindingAdapter("rangeValuesAttrChanged")
fun RangeSlider.valueChanged(l: InverseBindingListener) {
    addOnChangeListener{ slider, fl, b ->
        l.onChange()
    }
}
