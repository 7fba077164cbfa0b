/*
 * Shows download progress for the song held in the activity-scoped DownloadSongVM, then sends its
 * id back as a fragment result and pops itself off the back stack. A cached song returns at once.
 * Otherwise the download flow from ChooseTrackVM is observed: loading updates the progress and
 * success or error closes the screen. Only success posts a result. If no song is set, the screen
 * stays open at zero progress.
 */
package com.garlero.music.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.garlero.music.R
import com.garlero.music.databinding.FragmentDownloadingBinding
import com.ixnerex.commonandroid.core.Resource
import com.ixnerex.commonandroid.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadingFragment : Hilt_DownloadingFragment(R.layout.fragment_downloading) {

    private val bind by viewBinding(FragmentDownloadingBinding::bind)
    private val chooseTrackVM by activityViewModels<ChooseTrackVM>()
    private val downVM by activityViewModels<DownloadSongVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start the bar empty, because the first emission may not arrive right away.
        bind.progress = 0f
        downVM.song?.let { song ->
            if (song.cached) {
                setResult(songId = song.id)
                findNavController().popBackStack()
            } else {
                // asLiveData with viewLifecycleOwner stops the collection when the view is
                // destroyed.
                chooseTrackVM.downloadTrack(song = song).asLiveData().observe(viewLifecycleOwner) { resource ->
                    if (resource is Resource.Success) {
                        setResult(songId = song.id)
                        findNavController().popBackStack()
                    } else if (resource is Resource.Error) {
                        // An error closes the screen without setting a result, so the listener
                        // receives nothing.
                        findNavController().popBackStack()
                    } else {
                        // A loading result only updates the progress.
                        bind.progress = resource.data ?: 0f
                    }
                }
            }
        }
    }

    /**
     * Listeners registered under GET_SONG_BUNDLE_KEY read the id from SONG_ID_KEY.
     */
    private fun setResult(songId: String) {
        setFragmentResult(GET_SONG_BUNDLE_KEY,
            bundleOf(SONG_ID_KEY to songId)
        )
    }

    companion object {
        const val GET_SONG_BUNDLE_KEY = "getSong"
        const val SONG_ID_KEY = "songId"
    }
}
