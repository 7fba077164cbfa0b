/*
 * Wraps the view model's font file lookup as a suspending id-to-file function.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.FontsVM

import java.io.File

internal class FontFileLoader(private val fontVM: FontsVM) : suspend (Int) -> File? {

  override suspend fun invoke(id: Int): File? = fontVM.getFontFile(id)

}
