/*
 * Binds one link to the selection callback. The result is a no-argument action that passes that
 * link on each call.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

internal class LinkSelectAction(
    private val onLinkSelected: (LinkTemplateDataWrapper) -> Unit,
    private val item: LinkTemplateDataWrapper,
): () -> Unit {
    override fun invoke() = onLinkSelected(item)
}
