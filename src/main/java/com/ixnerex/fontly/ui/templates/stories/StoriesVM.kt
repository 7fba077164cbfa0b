/*
 * Holds fixed catalogues of collage and link story templates and exposes them as StateFlows whose
 * starred flags come from a starred-id store. The store's idsSetFlow feeds CollagesFlow and
 * LinksFlow, which re-flag the catalogues by title. StarredCollagesFlow and StarredLinksFlow then
 * filter those results, so one change in the store updates all four flows. Collection starts
 * eagerly in viewModelScope as soon as the ViewModel is built and stops when that scope is
 * cancelled. toggleStarred only writes to the store and never edits the lists; new flags reach
 * callers only through the flows.
 */
package com.ixnerex.fontly.ui.templates.stories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.SimpleStarredHolder
import com.ixnerex.fontly.ui.templates.story.StoryStarredTemplates
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StoriesVM @Inject constructor(@ApplicationContext context: Context) : ViewModel() {

    /**
     * Collage catalogue in display order. Each title is the key the starred store uses, so titles
     * must stay unique and stable, or stars that were already set stop matching. This list must be
     * declared before collages, which reads it as its initial value during construction.
     */
    internal val collagestories: ArrayList<StoryTemplateDataWrapper> = arrayListOf(
        StoryTemplateDataWrapper(
            R.drawable.story_collage_16,
            title = "story_collage_16",
            params = CollageParams(-1)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_7,
            title = "story_collage_7",
            params = CollageParams(50, dividerWidth = 150f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_6,
            title = "story_collage_6",
            params = CollageParams(52, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_1,
            title = "story_collage_1",
            params = CollageParams(60, dividerWidth = 80f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_4,
            title = "story_collage_4",
            params = CollageParams(58, dividerWidth = 50f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_3,
            title = "story_collage_3",
            params = CollageParams(54, dividerWidth = 50f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_12,
            title = "story_collage_12",
            params = CollageParams(43, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_5,
            title = "story_collage_5",
            params = CollageParams(61, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_0,
            title = "story_collage_0",
            params = CollageParams(62, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_8,
            title = "story_collage_8",
            params = CollageParams(63, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_18,
            title = "story_collage_18",
            params = CollageParams(16, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_9,
            title = "story_collage_9",
            params = CollageParams(65, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_10,
            title = "story_collage_10",
            params = CollageParams(66, dividerWidth = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_11,
            title = "story_collage_11",
            params = CollageParams(67, dividerWidth = 40f)
        ),
    )

    /**
     * Link catalogue, keyed by title like the collages, but titles repeat here. The two Apple
     * podcasts, Apple music and Spotify entries differ only in drawable and transparent flag, so
     * starring one also stars its twin, and both show in starredLinks.
     */
    internal val linkstories: ArrayList<LinkTemplateDataWrapper> = arrayListOf(
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_link,
            "Link"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_twitter,
            "Twitter"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_youtube,
            "Youtube"
        ),

        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_appstore,
            "Google Play"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_appstore_transparent,
            "App Store",
            customParams = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_apple_podcast_old,
            "Apple podcasts",
            customParams = mapOf("transparent" to "false")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_apple_podcast,
            "Apple podcasts",
            customParams = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_applemusic,
            "Apple music",
            customParams = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_applemusic_old,
            "Apple music",
            customParams = mapOf("transparent" to "false")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_netflix,
            "Netflix"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_pinterest,
            "Pinterest"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_maps,
            "Maps"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_soundcloud,
            "SoundCloud"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_spotify,
            "Spotify",
            customParams = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_spotify_old,
            "Spotify",
            customParams = mapOf("transparent" to "false")
        ),

        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_facebook,
            "Facebook"
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_instagram,
            "Instagram"
        ),
    )

    /**
     * Source of the starred-id set and the only thing toggleStarred writes to. It must be declared
     * above collages and links, which read idsSetFlow while the ViewModel is being constructed.
     */
    private val starredTemplates: StoryStarredTemplates = SimpleStarredHolder(context)

    /**
     * Each set from the store rebuilds collagestories as a list with every entry's isStarred set
     * by title. Until the first set arrives, the raw list is the value, so early readers see the
     * flags it was built with.
     */
    val collages: StateFlow<List<StoryTemplateDataWrapper>> =
        CollagesFlow(
            upstream = starredTemplates.idsSetFlow,
            vm = this
        )
            .stateIn(viewModelScope, SharingStarted.Eagerly, collagestories)

    /**
     * Same as collages, for the link catalogue; entries that share a title always get the same
     * flag.
     */
    val links: StateFlow<List<LinkTemplateDataWrapper>> =
        LinksFlow(
            upstream = starredTemplates.idsSetFlow,
            vm = this
        )
            .stateIn(viewModelScope, SharingStarted.Eagerly, linkstories)

    /**
     * Built on collages, so it must stay declared below it. It starts empty; a starred set holding
     * only story_collage_7, for example, yields a one-item list.
     */
    val starredCollages: StateFlow<List<StoryTemplateDataWrapper>> =
        StarredCollagesFlow(collages)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Link counterpart of starredCollages; a set containing Spotify yields both Spotify entries.
     */
    val starredLinks: StateFlow<List<LinkTemplateDataWrapper>> =
        StarredLinksFlow(links)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Writes the opposite of the flag the passed item carries, so pass an item taken from links.
     * An item taken straight from linkstories holds the flags it was built with and may write the
     * state already stored. The write runs in viewModelScope, and the new flag arrives through the
     * flows, not from this call.
     */
    fun toggleStarred(link: LinkTemplateDataWrapper) {
        viewModelScope.launch {
            starredTemplates.setStarred(link.title, !link.isStarred)
        }
    }

    /**
     * Collage counterpart of the link toggle: passing story_collage_7 with isStarred false, for
     * example, asks the store to star story_collage_7.
     */
    fun toggleStarred(item: StoryTemplateDataWrapper) {
        viewModelScope.launch {
            starredTemplates.setStarred(item.title, !item.isStarred)
        }
    }
}
