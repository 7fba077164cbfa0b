/*
 * Template kinds, serialized by constant name; renaming one breaks stored templates.
 */
package com.garlero.engine.templates

import kotlinx.serialization.Serializable

@Serializable
enum class TemplateType {
    GIF,
    FONTLY,
    SIDLY
}
