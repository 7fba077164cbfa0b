package com.ixnerex.fontly.ui.templates.stories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the story template catalogues and their star state. Star state is keyed by each template's
 * title, not by its drawable.
 */
class StoriesVM @Inject constructor(@ApplicationContext context: Context) : ViewModel() {

    /**
     * Titles double as star ids, so renaming one stops it matching its stored star. List order is
     * the display order.
     */
    internal val collagestories: ArrayList<StoryTemplateDataWrapper> = arrayListOf(
        StoryTemplateDataWrapper(
            R.drawable.story_collage_16,
            "story_collage_16",
            CollageParams(-1)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_7,
            "story_collage_7",
            CollageParams(50, padding = 150f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_6,
            "story_collage_6",
            CollageParams(52, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_1,
            "story_collage_1",
            CollageParams(60, padding = 80f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_4,
            "story_collage_4",
            CollageParams(58, padding = 50f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_3,
            "story_collage_3",
            CollageParams(54, padding = 50f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_12,
            "story_collage_12",
            CollageParams(43, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_5,
            "story_collage_5",
            CollageParams(61, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_0,
            "story_collage_0",
            CollageParams(62, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_8,
            "story_collage_8",
            CollageParams(63, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_18,
            "story_collage_18",
            CollageParams(16, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_9,
            "story_collage_9",
            CollageParams(65, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_10,
            "story_collage_10",
            CollageParams(66, padding = 40f)
        ),
        StoryTemplateDataWrapper(
            R.drawable.story_collage_11,
            "story_collage_11",
            CollageParams(67, padding = 40f)
        ),
    )

    /**
     * Some titles repeat (Apple podcasts, Apple music, Spotify), so both entries under one title
     * star and unstar together.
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
            keysAndValues = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_apple_podcast_old,
            "Apple podcasts",
            keysAndValues = mapOf("transparent" to "false")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_apple_podcast,
            "Apple podcasts",
            keysAndValues = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_applemusic,
            "Apple music",
            keysAndValues = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_applemusic_old,
            "Apple music",
            keysAndValues = mapOf("transparent" to "false")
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
            keysAndValues = mapOf("transparent" to "true")
        ),
        LinkTemplateDataWrapper(
            R.drawable.img_tmplt_spotify_old,
            "Spotify",
            keysAndValues = mapOf("transparent" to "false")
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
     * Declared before the flows below, because their initializers use it while the object is still
     * being constructed.
     */
    private val starredTemplates: StoryStarredTemplates = SimpleStarredHolder(context)

    /**
     * Eager collection on viewModelScope may start before the constructor returns, so both base
     * lists must be declared above. Until the first id set arrives, the base list is shown as
     * built.
     */
    val collages: StateFlow<List<StoryTemplateDataWrapper>> =
        CollagesFlow(
            upstream = starredTemplates.idsSetFlow,
            vm = this
        )
            .stateIn(viewModelScope, SharingStarted.Eagerly, collagestories)

    val links: StateFlow<List<LinkTemplateDataWrapper>> =
        LinksFlow(
            upstream = starredTemplates.idsSetFlow,
            vm = this
        )
            .stateIn(viewModelScope, SharingStarted.Eagerly, linkstories)

    /**
     * Must stay below collages: it wraps that property, which would still be null here if declared
     * later.
     */
    val starredCollages: StateFlow<List<StoryTemplateDataWrapper>> =
        StarredCollagesFlow(collages)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val starredLinks: StateFlow<List<LinkTemplateDataWrapper>> =
        StarredLinksFlow(links)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Writes the inverse of the flag on the passed item, so pass the copy from links, not from
     * linkstories. A stale copy writes the same value again instead of toggling back.
     */
    fun toggleStarred(link: LinkTemplateDataWrapper) {
        viewModelScope.launch {
            starredTemplates.setStarred(link.title, !link.isStarred)
        }
    }

    /**
     * Same rule as for links: pass the item emitted by collages so its flag matches the stored
     * state.
     */
    fun toggleStarred(item: StoryTemplateDataWrapper) {
        viewModelScope.launch {
            starredTemplates.setStarred(item.title, !item.isStarred)
        }
    }
}
