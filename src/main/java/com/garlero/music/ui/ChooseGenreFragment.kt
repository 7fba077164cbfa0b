/*
 * Shows the music genres as swipeable tabs, each backed by a ChooseTrackFragment, and hosts a
 * separate child fragment for search results driven by the query flow. A track reaches the
 * download screen in one of two ways: the Done button takes the currently active preview from
 * PlayStateVM, or the user picks an audio file that ChooseTrackVM turns into a song. Either way
 * the song is stored in the activity-scoped DownloadSongVM before navigating. Preview playback is
 * paused when the view pauses and stopped when the view is destroyed.
 */
package com.garlero.music.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.garlero.music.R
import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.databinding.FragmentChooseGenreBinding
import com.ixnerex.commonandroid.navigateSafe
import com.ixnerex.commonandroid.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseGenreFragment : Hilt_ChooseGenreFragment(R.layout.fragment_choose_genre) {

    private val bind: FragmentChooseGenreBinding by viewBinding(FragmentChooseGenreBinding::bind)

    private val chooseTrackVM: ChooseTrackVM by viewModels()
    private val playVM: PlayStateVM by viewModels()
    /**
     * Scoped to the activity, so the song set here stays readable by other fragments of the same
     * activity after navigation.
     */
    private val downVM: DownloadSongVM by activityViewModels()

    private val TAG = "ChooseGenreFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.playVM = playVM
        bind.vm = chooseTrackVM

        bind.lifecycleOwner = viewLifecycleOwner

        bind.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Each emission of the genre list builds a new adapter and attaches a new tab mediator.
        chooseTrackVM.genres.onEach { list ->
            bind.pager.apply {
                adapter = GenrePagerAdapter(this@ChooseGenreFragment, list)
            }
            TabLayoutMediator(bind.tabLayout, bind.pager) { tab, position ->
                tab.text = list.firstOrNull { it.itunes }?.let {
                    if (position == 0) getString(R.string.title_apple_music_popular_tab)
                    else list[position].title
                } ?: list[position].title
            }.attach()

            // set tab margins
            updateTabsMargin()

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        bind.btnDone.setOnClickListener {
            // Does nothing when no track is active.
            playVM.currentActive.value?.let {
                downVM.song = it
                findNavController().navigateSafe(R.id.action_chooseGenre_to_downloading)
            }
        }

        // Registration happens in onViewCreated, which runs before the fragment is STARTED, as the
        // Activity Result API requires.
        val contact =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) {
                    lifecycleScope.launch {
                        // The millisecond timestamp gives each picked file a distinct name.
                        val song = chooseTrackVM.getCustomSongEntity("custom_track_${System.currentTimeMillis()}", uri)
                        // Every value the flow emits overwrites the song and triggers navigation
                        // again.
                        song.collect {
                            // Hand the picked track over to the download screen.
                            downVM.song = it
                            findNavController().navigateSafe(R.id.action_chooseGenre_to_downloading)
                        }
                    }
                }

            }

        bind.btnAddTrack.setOnClickListener {
            // Open the audio file picker.
            contact.launch("audio/mpeg")
        }


        // Observes the view lifecycle, so playback stops when the view is torn down, even if the
        // fragment stays on the back stack.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                playVM.pausePlay()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun disconnectListener() {
                playVM.stopPlay()
            }
        })

        chooseTrackVM.query.onEach {
            Log.d(TAG, "launch query $it")
            // Queries that arrive while not resumed are only logged. They do not replace the
            // search fragment.
            if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // not save instance state
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.search_frag_container,
                        ChooseTrackFragment.create(it,
                            itunes = true,
                            search = true)
                    )
                    .commitAllowingStateLoss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Sets an 8dp left margin on every tab view inside the tab strip. If the first child is not a
     * ViewGroup, nothing changes.
     */
    private fun updateTabsMargin() {
        val margin = dpToPx(8F, requireContext())
        (bind.tabLayout.getChildAt(0) as? ViewGroup)?.let {
            for (i in 0 until it.childCount) {
                val view = it.getChildAt(i)
                (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
            }
        }
    }

    /**
     * One page per genre, passing its id and itunes flag to the track list.
     */
    class GenrePagerAdapter(fragment: Fragment, private val list: List<GenreEntity>): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): ChooseTrackFragment {
            val categoryId = list[position]
            return ChooseTrackFragment.create(categoryId.id, categoryId.itunes)
        }
    }

}
