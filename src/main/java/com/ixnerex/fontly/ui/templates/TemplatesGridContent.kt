/*
 * Returns the navigation destination for the story templates grid and turns each kind of grid
 * selection into the caller's types and state changes. A link template writes two pieces of shared
 * mutable state and fills a params map through setLinkTemplateParams. A custom template hands over
 * only its id, and a story collage hands over only its collage params. Each adapter lambda is
 * remembered against the callbacks it uses.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.ui.templates.story.CustomTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridScreen

@Composable
internal fun TemplatesGridContent(
    onTemplatesCategory: (String, String) -> Unit,
    defaultFont: State<FontEntity?>,
    setLinkTemplateParams: ((HashMap<String, String>) -> Unit) -> Unit,
    onCustomTemplateSelected: (String) -> Unit,
    onStoryCollageSelected: (CollageParams) -> Unit,
    selectedTemplateId: MutableState<Int>,
    showEnterTextDialog: MutableState<Boolean>
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    return {
        // The selected id becomes the default font's id, or -1 when defaultFont holds null.
        val onLinkTemplateSelected: (LinkTemplateDataWrapper) -> Unit = remember(
            defaultFont,
            setLinkTemplateParams
        ) {
            { wrap ->
                selectedTemplateId.value = defaultFont.value?.id ?: -1
                // The map is cleared first, so keys from an earlier link template never carry
                // over. A template with empty customParams leaves the map empty.
                setLinkTemplateParams { params ->
                    params.clear()
                    if (wrap.customParams.isNotEmpty()) {
                        params.putAll(wrap.customParams)
                    }
                }
                // The dialog flag is raised last, after the id and the params are already in
                // place.
                showEnterTextDialog.value = true
            }
        }
        val onCustomTemplate: (CustomTemplateDataWrapper) -> Unit = remember(
            onCustomTemplateSelected
        ) {
            {
                onCustomTemplateSelected(it.id)
            }
        }
        val onStoryCollage: (StoryTemplateDataWrapper) -> Unit = remember(
            onStoryCollageSelected
        ) {
            {
                onStoryCollageSelected(it.params)
            }
        }
        TemplatesGridScreen(
            onTemplateCategory = onTemplatesCategory,
            onLinkTemplateSelected = onLinkTemplateSelected,
            onCustomTemplateSelected = onCustomTemplate,
            onStorySelected = onStoryCollage
        )
    }
}
