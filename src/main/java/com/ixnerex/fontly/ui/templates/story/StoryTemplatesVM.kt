package com.ixnerex.fontly.ui.templates.story

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixnerex.localize.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class StoryTemplatesVM(context: Context) : ViewModel() {


    protected val starredTemplates: StoryStarredTemplates =
        SimpleStarredHolder(context)

    /**
     * Each new starred-id set rebuilds the whole category, so one toggle re-emits every template
     * with its flag recomputed.
     */
    protected val collagesCategory: Flow<CategoryWithTemplates> =
        starredTemplates.idsSetFlow.map { ids ->
            CategoryWithTemplates(
                categoryId = "story_collage",
                categoryTitle = context.getString(R.string.tab_collage),
                templates = collageStories.map { w ->
                    TemplateDataWrapper.Collage(
                        w.id,
                        w.copy(isStarred = ids.contains(w.id))
                    )
                },
            )
        }

    /**
     * Same mapping as collages, fed by the same id set.
     */
    protected val linksCategory: Flow<CategoryWithTemplates> =
        starredTemplates.idsSetFlow.map { ids ->
            CategoryWithTemplates(
                categoryId = "story_links",
                categoryTitle = context.getString(R.string.tab_links_text),
                templates = linkStories.map { w ->
                    TemplateDataWrapper.Link(
                        w.id,
                        w.copy(isStarred = ids.contains(w.id))
                    )
                },
            )
        }

}
