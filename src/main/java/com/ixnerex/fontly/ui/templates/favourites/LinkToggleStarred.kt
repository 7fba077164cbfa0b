/*
 * No-argument action that calls toggleStarred on the view model with the one link it was built
 * with, once per call.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

internal class LinkToggleStarred(
    private val vm: StoriesVM,
    private val item: LinkTemplateDataWrapper,
): () -> Unit {
    override fun invoke() {
        vm.toggleStarred(item)
    }
}
