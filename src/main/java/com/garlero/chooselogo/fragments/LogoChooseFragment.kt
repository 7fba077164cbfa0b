/*
 * Reads the choose_logo theme attributes into a ChooseLogoAppearance and shows the chooser in a
 * ComposeView. addLogoToStage passes a path on to whoever listens for REQUEST_KEY.
 */
package com.garlero.chooselogo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garlero.chooselogo.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the logo chooser in a fragment, coloured by the theme's `choose_logo` attributes; the
 * chosen logo's file path is set as the fragment result under [REQUEST_KEY].
 */
@AndroidEntryPoint
class LogoChooseFragment : Hilt_LogoChooseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val a = context.obtainStyledAttributes(R.styleable.choose_logo)
        // Uses the theme's colour where it is set, and otherwise the named colour resource.
        fun color(index: Int, def: Int) = Color(a.getColor(index, ContextCompat.getColor(context, def)))
        // The arguments follow the order of ChooseLogoAppearance's constructor. Null slider
        // colours make the edit screen use SliderDefaults.colors().
        val appearance = ChooseLogoAppearance(
            color(R.styleable.choose_logo_choose_logo_bg, R.color.windowBack),
            color(R.styleable.choose_logo_choose_logo_header_bg, R.color.windowBack),
            color(R.styleable.choose_logo_choose_logo_footer_bg, R.color.dark2),
            color(R.styleable.choose_logo_choose_logo_accent, R.color.white),
            color(R.styleable.choose_logo_choose_logo_text_color, R.color.white),
            a.getResourceId(R.styleable.choose_logo_choose_logo_empty, R.drawable.img_empty_logo),
            null
        )
        // Every attribute was read into plain values above, so the TypedArray can be recycled
        // before the content is composed.
        a.recycle()
        return ComposeView(context).apply {
            setContent { LogoChooseFragmentContent(this@LogoChooseFragment, appearance)() }
        }
    }

    fun addLogoToStage(path: String) {
        // A listener registered for REQUEST_KEY gets this bundle. A newer result under the same
        // key replaces one that has not yet been delivered.
        setFragmentResult(REQUEST_KEY, bundleOf(Pair(KEY_LOGO_FILE_PATH, path)))
    }

    companion object {
        /**
         * Listeners must use this exact key and read the path from KEY_LOGO_FILE_PATH.
         */
        val REQUEST_KEY = "get_logo"
        val KEY_LOGO_FILE_PATH = "logo_file_path"
    }
}
