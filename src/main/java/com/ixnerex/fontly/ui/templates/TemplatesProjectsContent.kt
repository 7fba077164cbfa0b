/*
 * Adapts the projects screen to the templates flow by turning each kind of template wrapper into
 * one of the caller's callbacks. A host builds one instance with its view models, callbacks and
 * shared state, then calls invoke with an animation scope and a back-stack entry. Custom templates
 * pass on their id and story templates pass on their collage params. Link templates instead write
 * the default font id into selectedTemplateId and then raise showEnterTextDialog, two states the
 * host owns.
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
import com.garlero.staticsticker.StickerVM
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import com.ixnerex.fontly.ui.templates.projects.ProjectsScreen
import com.ixnerex.fontly.ui.templates.story.CustomTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/**
 * Project clicks, both view models, starring and plain template selection go straight through to
 * ProjectsScreen; only the three wrapper callbacks are adapted here.
 */
internal class TemplatesProjectsContent(
    private val onProjectClick: (ProjectWithoutStage) -> Unit,
    private val fontVM: FontsVM,
    private val stickerVM: StickerVM,
    private val changeStarredState: (TemplateItemUIData) -> Unit,
    private val onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    private val onCustomTemplateSelected: (id: String) -> Unit,
    private val defaultFont: State<FontEntity?>,
    private val onStoryCollageSelected: (CollageParams) -> Unit,
    private val selectedTemplateId: MutableState<Int>,
    private val showEnterTextDialog: MutableState<Boolean>
) {

    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Each adapter is remembered with the constructor value it captures as its key, so
        // recompositions give ProjectsScreen the same lambda instance as long as that value stays
        // the same.
        val onCustomTemplate = remember(onCustomTemplateSelected) {
            { template: CustomTemplateDataWrapper ->
                onCustomTemplateSelected(template.id)
            }
        }
        // Opens the text dialog preselecting the default font, or -1 when none is loaded
        val onLinkTemplate = remember(defaultFont) {
            { _: LinkTemplateDataWrapper ->
                selectedTemplateId.value = defaultFont.value?.id ?: -1
                // The remember key is the State holder rather than its value, so the font id is
                // read at click time. The id is written before the flag, so anything observing the
                // flag sees the new selection.
                showEnterTextDialog.value = true
            }
        }
        val onStoryTemplate = remember(onStoryCollageSelected) {
            { wrapper: StoryTemplateDataWrapper ->
                onStoryCollageSelected(wrapper.params)
            }
        }

        // The arguments are positional, so their order must match the parameter order of
        // ProjectsScreen.
        ProjectsScreen(
            onProjectClick,
            fontVM,
            stickerVM,
            changeStarredState,
            onTemplateItemSelected,
            onCustomTemplate,
            onLinkTemplate,
            onStoryTemplate
        )
    }


}
