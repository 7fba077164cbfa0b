/*
 * Shows template categories as a vertical list, each with a header row and a horizontal strip of
 * template cards. The Hilt view model supplies the category list as observed state and receives
 * search text and star toggles. A local search string is forwarded to `vm.search` whenever it
 * changes; its field sits in a header that shows or hides as the outer list scrolls. Tapping a
 * category header clears the search and reports the category id and title, while tapping a card
 * routes it by wrapper type to one of three selection callbacks.
 */
package com.ixnerex.fontly.ui.templates.story.grid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.commonandroid.ui.components.SearchField
import com.ixnerex.commonandroid.utils.AnimateHeaderVisibility
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.story.CustomTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.TemplateDataWrapper
import com.ixnerex.fontly.ui.templates.templateitems.TemplateItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun TemplatesGridScreen(
    onTemplateCategory: (String, String) -> Unit = { _, _ -> },
    onLinkTemplateSelected: (LinkTemplateDataWrapper) -> Unit = {},
    onCustomTemplateSelected: (CustomTemplateDataWrapper) -> Unit = {},
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {}
) {
    val vm = hiltViewModel<TemplatesGridVM>()

    // Each list the view model emits recomposes the screen, so filtering and star changes show up
    // without any further wiring here.
    val categoriesWithTemplates by vm.categoriesWithTemplates.collectAsState()
    // This state is given both to the `LazyColumn` and to `AnimateHeaderVisibility`, so the search
    // header follows the scrolling of the outer category list.
    val listState = rememberLazyListState()

    Column(Modifier.fillMaxSize()) {

        // This is held with `remember`, not `rememberSaveable`, so the text survives recomposition
        // but is not restored after the activity is recreated.
        val searchState = remember { mutableStateOf("") }
        // With a `Unit` key the collector starts once when the screen enters composition and is
        // cancelled when it leaves. `snapshotFlow` emits the current value first, so
        // `vm.search("")` runs on start, and repeated equal values are skipped.
        LaunchedEffect(Unit) {
            snapshotFlow { searchState.value }
                .onEach {
                    vm.search(it)
                }.launchIn(this)
        }

        AnimateHeaderVisibility(listState) {
            SearchField(
                Modifier.padding(horizontal = 6.dp),
                searchState
            )
        }


        LazyColumn(Modifier.fillMaxSize(), listState) {
            items(categoriesWithTemplates) { categoryWithTemplates ->

                Column(Modifier.fillMaxWidth()) {
                    Row(Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The search is cleared before navigating. Through the collector
                            // above, this also sends `vm.search("")`, so the full list is back
                            // when the user returns.
                            searchState.value = ""
                            onTemplateCategory(
                                categoryWithTemplates.categoryId,
                                categoryWithTemplates.title
                            )
                        }
                        .padding(20.dp)) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = categoryWithTemplates.title,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Icon(painterResource(id = R.drawable.ic_arrow_right), "icon arrow right")
                    }
                    // Each category item remembers its own row state, so every strip keeps its own
                    // horizontal scroll position while it stays composed.
                    val pagerState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.height(226.dp),
                        state = pagerState,
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Cards are keyed by `templateId`. Compose requires lazy keys to be
                        // unique, so two templates with the same id in one category would fail at
                        // runtime.
                        items(items = categoryWithTemplates.templates, { it.templateId }) { templateItem ->
                            TemplateItem(
                                imageData = templateItem.imgData,
                                text = templateItem.title,
                                isFavorite = templateItem.isStarred,
                                aspectRatio = if (templateItem is TemplateDataWrapper.CustomTemplate) {
                                    // Custom templates use a 9:16 portrait card (about 0.5625),
                                    // which is narrower than the 0.65 width-to-height ratio used
                                    // for other types.
                                    9f / 16f
                                } else 0.65f,
                                onFavoriteClick = {
                                    vm.toggleStarred(templateItem.templateId, templateItem.isStarred)
                                },
                                onClick = {
                                    when (templateItem) {
                                        is TemplateDataWrapper.Link -> onLinkTemplateSelected(templateItem.data)
                                        is TemplateDataWrapper.Collage -> onStorySelected(templateItem.data)
                                        is TemplateDataWrapper.CustomTemplate -> onCustomTemplateSelected(templateItem.data)
                                    }
                                }
                            )
                        }
                    }
                }
            }

        }
    }

}
