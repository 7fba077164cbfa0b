/*
 * Draws one cell of a lazy font grid. It looks up the font at the grid's index, derives display
 * data, selection and download state, and passes these with select and star actions to
 * FontItemContent.
 */
package com.garlero.textedit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.entity.FontEntity

// Applies styling and routes callbacks with font context.
class FontGridItem(
    private val items: List<FontEntity>,
    private val changeFontStarredState: (FontEntity, Boolean) -> Unit,
    private val currentFont: MutableState<FontEntity>,
    private val fontVM: FontsVM,
    private val onFontSelected: (FontEntity) -> Unit,
) : @Composable LazyGridItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The grid's item count must match items.size, since an index past the end throws.
        val font = items[index]
        val modifier = Modifier.padding(vertical = 4.dp)
        val ui = font.toTemplateItemUIData()
        // Ids are compared rather than objects, so a different instance of the current font still
        // shows as selected.
        val isSelected = currentFont.value.id == font.id
        val isDownloading = font.offlineStatus.downloading()
        // A new action is built on each composition and binds this font, so its callback knows
        // which entry was chosen.
        val action = FontSelectAction(
            vm = fontVM,
            font = font,
            onSelected = onFontSelected,
        )
        val starredAction = FontStarredAction(vm = fontVM)
        FontItemContent(
            modifier = modifier,
            ui = ui,
            selected = isSelected,
            onFontAction = action,
            isLoading = isDownloading,
            starredAction = starredAction,
            onStarredClick = changeFontStarredState,
        )
    }
}
