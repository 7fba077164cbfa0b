/*
 * Lists one category's templates in a Material 3 scaffold. The top bar shows the category title
 * and a close button wired to onBack. The body is a lazy grid with 16 dp gaps and padding, whose
 * columns come from rememberGridCell(2), and every template is drawn through TemplateItem. Each
 * callback defaults to doing nothing, so a caller can wire only the kinds it handles and taps on
 * the rest are ignored.
 */
package com.ixnerex.fontly.ui.templates.story.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.engine.model.CollageParams
import com.ixnerex.commonandroid.utils.rememberGridCell
import com.ixnerex.fontly.ui.templates.story.CategoryWithTemplates
import com.ixnerex.fontly.ui.templates.story.TemplateDataWrapper
import com.ixnerex.fontly.ui.templates.templateitems.TemplateItem

/**
 * All templates of one category, with a close button. A tap hands the template on by its kind:
 * a collage its params, a link its custom params, a custom template its id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplatesCategoryScreen(
    category: CategoryWithTemplates,
    onBack: () -> Unit = {},
    onCollageTemplateClick: (CollageParams?) -> Unit = {},
    onProImageEditor: (Map<String, String>) -> Unit = {},
    onCustomTextTemplate: (String) -> Unit = {},
) {
    // The scaffold's padding values are applied to the grid so its first row starts below the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(category.title) },
                navigationIcon = { IconButton(onClick = onBack, content = closeIconContent) },
            )
        }
    ) { paddingValues ->
        LazyVerticalGrid(
            modifier = Modifier.padding(paddingValues),
            columns = rememberGridCell(2),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Keyed by templateId, so an id repeated in the category makes the lazy grid throw.
            // Templates that are not custom use aspect ratio 0.65 (width over height), so a cell
            // 100 dp wide is about 154 dp tall, against about 178 dp at 9:16. A custom template is
            // handed on by its id field, not by templateId.
            items(category.templates, { it.templateId }) { templateItem ->
                TemplateItem(
                    imageData = templateItem.imgData,
                    text = templateItem.title,
                    // Custom templates are 9:16, as in the templates grid.
                    aspectRatio = if (templateItem is TemplateDataWrapper.CustomTemplate) 9f / 16f else 0.65f,
                    onClick = {
                        when (templateItem) {
                            is TemplateDataWrapper.Collage -> onCollageTemplateClick(templateItem.data.params)
                            is TemplateDataWrapper.Link -> onProImageEditor(templateItem.data.customParams)
                            is TemplateDataWrapper.CustomTemplate -> onCustomTextTemplate(templateItem.id)
                        }
                    }
                )
            }
        }
    }
}
