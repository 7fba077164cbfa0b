/*
 * The two font file formats a FontDbEntity can record.
 */
package com.ixnerex.fontly.data.db.model.fonts

enum class FontType {
    TTF, OTF
}
