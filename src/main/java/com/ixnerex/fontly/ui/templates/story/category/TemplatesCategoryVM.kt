/*
 * Supplies the template list for a single story category, chosen by the category id and title read
 * from the navigation route. Two fixed ids reuse the collage and link category flows inherited
 * from StoryTemplatesVM. Any other id gets a flow that merges the use case's templates for that id
 * with the set of starred template ids. Because the two are combined, each template's favorite
 * flag is recomputed whenever either source emits.
 */
package com.ixnerex.fontly.ui.templates.story.category

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.garlero.customtemplates.usecase.GetTemplatesForCategoryUseCase
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.templates.story.CategoryWithTemplates
import com.ixnerex.fontly.ui.templates.story.StoryTemplatesVM
import com.ixnerex.fontly.ui.templates.story.TemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.toTemplateDataWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class TemplatesCategoryVM @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    getTemplatesForCategoryUseCase: GetTemplatesForCategoryUseCase,
) : StoryTemplatesVM(context) {

    /**
     * Decodes the typed route arguments from saved state; the id and title read from it decide
     * which flow categoryTemplates exposes.
     */
    private val route = savedStateHandle.toRoute<RootScreen.TemplatesCategoryScreen>()

    private val categoryId = route.categoryId
    private val categoryTitle = route.categoryTitle

    private val customTemplates: Flow<CategoryWithTemplates> = combine(
        getTemplatesForCategoryUseCase(categoryId),
        starredTemplates.idsSetFlow
    ) { templatesEntities, favoriteIds ->
        CategoryWithTemplates(
            categoryId = categoryId,
            title = categoryTitle,
            templates = templatesEntities.map { entity ->
                TemplateDataWrapper.CustomTemplate(
                    id = entity.id,
                    data = entity.toTemplateDataWrapper(favoriteIds.contains(entity.id))
                )
            }
        )
    }

    /**
     * Chosen once at construction: for example, the id "story_collage" exposes collagesCategory,
     * and customTemplates is built but never handed to collectors.
     */
    val categoryTemplates: Flow<CategoryWithTemplates> = when (categoryId) {
        "story_collage" -> collagesCategory

        "story_links" -> linksCategory

        else -> customTemplates
    }

}
