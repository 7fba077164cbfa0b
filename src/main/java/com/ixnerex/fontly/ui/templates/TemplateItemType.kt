/*
 * Kinds of template item; TemplateItemUIData derives its download and thumbnail behaviour from
 * them.
 */
package com.ixnerex.fontly.ui.templates

enum class TemplateItemType {
    STICKER,
    FONT,
    CUSTOMFONT
}
