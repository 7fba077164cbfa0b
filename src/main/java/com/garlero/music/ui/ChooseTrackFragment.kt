/*
 * Shows a paged list of songs for one genre and toggles playback when a row is tapped. The genre
 * id and flags go into the arguments bundle in create and are read back in onViewCreated. That
 * method takes playVM from the parent fragment, builds the Epoxy controller, and feeds it pages
 * from TrackListVM. playVM is lateinit, so no model build or click may happen before onViewCreated
 * assigns it.
 */
package com.garlero.music.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.garlero.music.R
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.databinding.FragmentChooseTrackBinding
import com.garlero.music.ui.utils.EpoxyItemClickListener
import com.ixnerex.commonandroid.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseTrackFragment : Hilt_ChooseTrackFragment(R.layout.fragment_choose_track) {
    private val bind by viewBinding { FragmentChooseTrackBinding.bind(it) }
    private val vm by viewModels<TrackListVM>()
    private lateinit var playVM: PlayStateVM

    companion object {
        /**
         * For example, create("g1") leaves itunes and search false; the arguments bundle is the
         * only way these values reach onViewCreated.
         */
        fun create(genreId: String, itunes: Boolean = false, search: Boolean = false) =
            ChooseTrackFragment().apply {
                val args = ChooseTrackFragmentArgs.Builder(genreId)
                    .setItunes(itunes)
                    .setSearch(search)
                    .build()
                arguments = args.toBundle()
            }
    }

    private val clickListener = object : EpoxyItemClickListener<SongEntity> {
        override fun onItemClick(item: SongEntity) {
            // The tapped song is posted as active before playPauseClick, so rows bound to playVM
            // can compare against it.
            playVM.currentActive.postValue(item)
            playVM.playPauseClick(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Playback state is shared with the parent fragment
        playVM = ViewModelProvider(requireParentFragment() as ViewModelStoreOwner).get(PlayStateVM::class.java)

        bind.list.layoutManager = LinearLayoutManager(bind.list.context, RecyclerView.VERTICAL, false)
        val args = ChooseTrackFragmentArgs.fromBundle(requireArguments())
        val genreId = args.genreId
        val controller = object : PagedListEpoxyController<SongEntity>() {
            // item is null for rows whose page is not loaded yet; the id is the row position.
            override fun buildItemModel(currentPosition: Int, item: SongEntity?): EpoxyModel<*> {
                return SongModel_()
                    .id(currentPosition)
                    .vm(playVM)
                    .data(item)
                    .lifecycleOwner(parentFragment?.viewLifecycleOwner)
                    .click(clickListener)
            }
        }
        bind.list.setController(controller)

        // Observing with viewLifecycleOwner stops list submissions once the view is destroyed.
        vm.getSongForGenre(genreId, args.itunes, args.search).observe(viewLifecycleOwner) {
            controller.submitList(it)
        }
    }
}
