/*
 * Hosts the custom tracks library screen. The close button pops this screen off the navigation
 * back stack. The add button opens the system content picker, filtered to the "audio/mpeg" MIME
 * type, through an Activity Result launcher that is registered when the view is created.
 */
package com.garlero.music.ui.custom

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.garlero.music.R
import com.garlero.music.databinding.FragmentCustomTracksLibraryBinding
import com.ixnerex.commonandroid.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomTracksLibraryFragment: Hilt_CustomTracksLibraryFragment(
    R.layout.fragment_custom_tracks_library
){
    private val bind by viewBinding(FragmentCustomTracksLibraryBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.btnClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // GetContent returns the chosen item's Uri, or null if the user backs out of the picker.
        val requestMp3Permission = registerForActivityResult(ActivityResultContracts.GetContent()){
            // the picked audio file is not handled yet
        }
        bind.btnAdd.setOnClickListener{
            requestMp3Permission.launch("audio/mpeg")
        }
    }
}
