/*
 * Shows the text as typed, and OffsetMapping.Identity keeps cursor and selection positions the
 * same in the typed and the displayed text.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// No-op visual transformation.
internal object IdentityVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString) = TransformedText(text, OffsetMapping.Identity)
}
