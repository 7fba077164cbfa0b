/*
 * Link-selection callback that ignores its argument, so picking a link has no effect.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

internal object EmptyLinkSelected: (LinkTemplateDataWrapper) -> Unit {
    override fun invoke(link: LinkTemplateDataWrapper) {}
}
