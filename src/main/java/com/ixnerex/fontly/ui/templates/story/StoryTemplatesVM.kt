/*
 * Combines two fixed template lists with the stored set of starred ids to produce the story
 * template categories. The collage flow and the link flow both map the same idsSetFlow from a
 * SimpleStarredHolder. On each emitted set, each flow rebuilds a CategoryWithTemplates whose
 * entries are copies of the shared list items, keep list order, and have isStarred set by whether
 * their id is in the set. Subclasses show the protected flows and change stars through
 * starredTemplates, which changes the stored set that the flows map.
 */
package com.ixnerex.fontly.ui.templates.story

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.R

/**
 * There are no abstract members here, but the class can only be created through a subclass. The
 * context is not kept as a property: the map lambdas below capture it and read string resources
 * from it on every emission.
 */
abstract class StoryTemplatesVM(context: Context) : ViewModel() {


    /**
     * Typed as the interface, so the flows below rely only on idsSetFlow and setStarred.
     */
    protected val starredTemplates: StoryStarredTemplates =
        SimpleStarredHolder(context)

    /**
     * Copies the 14 collage entries instead of changing them, so the shared list is left as it is.
     * For a stored set of {"story_collage_7"}, the second entry comes out starred and the other 13
     * do not.
     */
    protected val collagesCategory: Flow<CategoryWithTemplates> =
        starredTemplates.idsSetFlow.map { ids ->
            CategoryWithTemplates(
                categoryId = "story_collage",
                title = context.getString(R.string.tab_collage),
                templates = collageStories.map { w ->
                    TemplateDataWrapper.Collage(
                        w.id,
                        w.copy(isStarred = ids.contains(w.id))
                    )
                },
            )
        }

    /**
     * The same rebuild runs over the 17 link entries, each wrapped as Link. Starring
     * "story_link_13" marks only the Spotify entry whose transparent value is true, and leaves
     * story_link_14 unstarred.
     */
    protected val linksCategory: Flow<CategoryWithTemplates> =
        starredTemplates.idsSetFlow.map { ids ->
            CategoryWithTemplates(
                categoryId = "story_links",
                title = context.getString(R.string.tab_links_text),
                templates = linkStories.map { w ->
                    TemplateDataWrapper.Link(
                        w.id,
                        w.copy(isStarred = ids.contains(w.id))
                    )
                },
            )
        }

}

/**
 * These hold the same strings used as categoryId in the two flows, so comparing a category's id
 * against them matches those categories.
 */
const val STORY_COLLAGE_ID = "story_collage"
const val STORY_LINKS_ID = "story_links"

/**
 * Copies id, title and thumbnail (as imgData) from the row. The star state comes only from the
 * argument, for example from whether the id is in the current idsSetFlow set.
 */
fun CustomTemplateDbEntity.toTemplateDataWrapper(isStarred: Boolean): CustomTemplateDataWrapper {
    return CustomTemplateDataWrapper(
        id = this.id,
        imgData = this.thumbnail,
        title = this.title,
        isStarred = isStarred
    )
}

/**
 * Entries keep list order, not the number in their names. The first passes only id
 * = -1, so its divider width is whatever CollageParams defaults to. This is a shared top-level
 * ArrayList, so any change to it is seen by every reader.
 */
val collageStories = arrayListOf(
    StoryTemplateDataWrapper(R.drawable.story_collage_16, "story_collage_16",
        params = CollageParams(id = -1)),
    StoryTemplateDataWrapper(R.drawable.story_collage_7, "story_collage_7",
        params = CollageParams(id = 50, dividerWidth = 150f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_6, "story_collage_6",
        params = CollageParams(id = 52, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_1, "story_collage_1",
        params = CollageParams(id = 60, dividerWidth = 80f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_4, "story_collage_4",
        params = CollageParams(id = 58, dividerWidth = 50f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_3, "story_collage_3",
        params = CollageParams(id = 54, dividerWidth = 50f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_12, "story_collage_12",
        params = CollageParams(id = 43, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_5, "story_collage_5",
        params = CollageParams(id = 61, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_0, "story_collage_0",
        params = CollageParams(id = 62, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_8, "story_collage_8",
        params = CollageParams(id = 63, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_18, "story_collage_18",
        params = CollageParams(id = 16, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_9, "story_collage_9",
        params = CollageParams(id = 65, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_10, "story_collage_10",
        params = CollageParams(id = 66, dividerWidth = 40f)),
    StoryTemplateDataWrapper(R.drawable.story_collage_11, "story_collage_11",
        params = CollageParams(id = 67, dividerWidth = 40f)),
)
/**
 * Ids run from story_link_0 to story_link_16 in list order. Some labels repeat (Apple podcasts,
 * Apple music, Spotify) with different drawables and transparent values, so only the id tells
 * those entries apart. Entries without customParams use the wrapper's default. Like
 * collageStories, this is a shared, mutable top-level list.
 */
val linkStories = arrayListOf(
    LinkTemplateDataWrapper(R.drawable.img_tmplt_link, "story_link_0", "Link"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_twitter, "story_link_1", "Twitter"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_youtube, "story_link_2", "Youtube"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_appstore, "story_link_3", "Google Play"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_appstore_transparent, "story_link_4", "App Store", customParams = mapOf("transparent" to "true")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_apple_podcast_old, "story_link_5", "Apple podcasts", customParams = mapOf("transparent" to "false")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_apple_podcast, "story_link_6", "Apple podcasts", customParams = mapOf("transparent" to "true")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_applemusic, "story_link_7", "Apple music", customParams = mapOf("transparent" to "true")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_applemusic_old, "story_link_8", "Apple music", customParams = mapOf("transparent" to "false")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_netflix, "story_link_9", "Netflix"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_pinterest, "story_link_10", "Pinterest"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_maps, "story_link_11", "Maps"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_soundcloud, "story_link_12", "SoundCloud"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_spotify, "story_link_13", "Spotify", customParams = mapOf("transparent" to "true")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_spotify_old, "story_link_14", "Spotify", customParams = mapOf("transparent" to "false")),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_facebook, "story_link_15", "Facebook"),
    LinkTemplateDataWrapper(R.drawable.img_tmplt_instagram, "story_link_16", "Instagram"),
)
