/*
 * Builds the search-filtered, category-grouped template lists for a story template grid, along
 * with starred subsets per template type. A search string, the use case's category-to-templates
 * map, the starred ID set, and the links and collages categories are combined into one ordered
 * list. Every other public flow is derived from that list or from the two categories. Each flow
 * uses eager stateIn in viewModelScope, so collection begins when the view model is built and each
 * flow starts from an empty value. search() and toggleStarred() are the only methods callers
 * invoke.
 */
package com.ixnerex.fontly.ui.templates.story.grid

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garlero.customtemplates.usecase.GetAllCategoriesAndTemplatesUseCase
import com.ixnerex.fontly.ui.templates.story.CategoryWithTemplates
import com.ixnerex.fontly.ui.templates.story.StoryTemplatesVM
import com.ixnerex.fontly.ui.templates.story.TemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.toTemplateDataWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TemplatesGridVM @Inject constructor(
    @ApplicationContext context: Context,
    getAllCategoriesAndTemplatesUseCase: GetAllCategoriesAndTemplatesUseCase
) : StoryTemplatesVM(context) {

    /**
     * The initial empty query matches every title, because contains("") is always true.
     */
    private val _search = MutableStateFlow("")

    /**
     * Main reactive data flow
     */
    private val _allTemplatesCategories =
        getAllCategoriesAndTemplatesUseCase(Unit)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * The output order is custom categories sorted by position, then collages, then links. A
     * category appears only if at least one title matches the case-insensitive search, so "sale"
     * keeps "Summer SALE" and drops a category with no match.
     */
    val categoriesWithTemplates = combine(
        _search,
        _allTemplatesCategories,
        starredTemplates.idsSetFlow,
        linksCategory,
        collagesCategory
    ) { search, categoriesEntity, starred, links, collages ->
        buildList {
            // Each custom template's starred flag is read from the starred ID set, so any change
            // to that set rebuilds the whole list.
            addAll(
                categoriesEntity
                    .mapValues { entry ->
                        entry.value.filter { it.title.contains(search, true) }
                    }
                    .filter { it.value.isNotEmpty() }
                    .map { (category, templates) ->
                        CategoryWithTemplates(
                            categoryId = category.id,
                            title = category.name,
                            templates = templates.map { entity ->
                                TemplateDataWrapper.CustomTemplate(
                                    id = entity.id,
                                    data = entity.toTemplateDataWrapper(starred.contains(entity.id))
                                )
                            },
                            order = category.position
                        )
                    }.sortedBy { it.order }
            )
            // Collages are appended before links, and each only when its filtered template list is
            // not empty.
            collages.copy(
                templates = collages.templates.filter { it.title.contains(search, true) }
            ).takeIf { it.templates.isNotEmpty() }?.let { add(it) }
            links.copy(
                templates = links.templates.filter { it.title.contains(search, true) }
            ).takeIf { it.templates.isNotEmpty() }?.let { add(it) }
        }


    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Flows for each template type
     */
    val collages = collagesCategory.map { category ->
        category.templates.mapNotNull { (it as? TemplateDataWrapper.Collage)?.data }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Unlike categoriesWithTemplates, the collages flow and this links flow ignore the search
     * query.
     */
    private val links = linksCategory.map { category ->
        category.templates.mapNotNull { (it as? TemplateDataWrapper.Link)?.data }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Categories with id "story_links" or "story_collage" are dropped and only CustomTemplate data
     * is kept. Because this flow derives from categoriesWithTemplates, it follows the current
     * search.
     */
    private val allCustomTemplates = categoriesWithTemplates.map { categories ->
        categories
            .filter { it.categoryId != "story_links" && it.categoryId != "story_collage" }
            .flatMap { it.templates }.mapNotNull { (it as? TemplateDataWrapper.CustomTemplate)?.data }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val starredCollages = collages.map { collages -> collages.filter { it.isStarred } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val starredLinks = links.map { links -> links.filter { it.isStarred } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Because allCustomTemplates follows the search, this starred list narrows with the query,
     * while starredCollages and starredLinks do not.
     */
    val starredCustomTemplates =
        allCustomTemplates.map { links -> links.filter { it.isStarred } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * isStarred is the current state, so passing its negation flips it. The launched write is
     * cancelled if viewModelScope ends first.
     */
    fun toggleStarred(id: String, isStarred: Boolean) {
        viewModelScope.launch {
            starredTemplates.setStarred(id, !isStarred)
        }
    }

    /**
     * tryEmit on a MutableStateFlow always succeeds, and setting the same string again does not
     * trigger a recombine.
     */
    fun search(search: String) {
        _search.tryEmit(search)
    }
}
