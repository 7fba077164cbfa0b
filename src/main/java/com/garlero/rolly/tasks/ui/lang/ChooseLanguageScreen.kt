/*
 * Shows a searchable list of languages and reports the one the user taps. LanguageListScreen gets
 * LanguageVM through Hilt and keeps the search field's state locally. It sends each text edit to
 * setSearchQuery and draws whatever list vm.languages emits. LanguageListContent turns that flat
 * list into header titles and clickable language rows. The previews pass LanguageSource data
 * straight in, with no view model.
 */
package com.garlero.rolly.tasks.ui.lang

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import com.ixnerex.localize.R

@Composable
fun LanguageListScreen(
    onClose: () -> Unit = {},
    onLanguage: (LanguageItem.Language) -> Unit = {},
) {
    // hiltViewModel returns the view model scoped to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same instance.
    val vm = hiltViewModel<LanguageVM>()

    Scaffold(
        topBar = {
            SimpleTopAppBar(onNavigationIcon = onClose)
        },
        contentWindowInsets = ZeroWindowInsets
    ) { pv ->
        Column(
            modifier = Modifier
                .padding(pv)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This holds the whole TextFieldValue, including cursor and selection, across
            // recompositions; only its plain text goes to the view model.
            val fieldState = remember { mutableStateOf(TextFieldValue("")) }
            // Every new list the view model emits triggers recomposition, so the filtered results
            // show up without extra wiring.
            val languagesState = vm.languages.collectAsState()

            SearchBar(
                value = fieldState.value,
                placeholder = stringResource(R.string.common_search),
                onValueChange = {
                    fieldState.value = it
                    vm.setSearchQuery(it.text)
                }
            )

            Spacer(Modifier.height(16.dp))

            LanguageListContent(languages = languagesState.value, onLanguage)
        }
    }
}

@Composable
private fun LanguageListContent(
    languages: List<LanguageItem>,
    onLanguage: (LanguageItem.Language) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Each entry is either a header or a language; an entry of any other kind draws nothing.
        items(languages) { lang ->

            if (lang is LanguageItem.Header) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = lang.title,
                    fontWeight = FontWeight.Medium
                )

                Spacer(Modifier.height(8.dp))
            }

            // The type check smart-casts lang, so it can be passed to onLanguage and to the row
            // composable.
            if (lang is LanguageItem.Language) {
                // This calls the LanguageItem composable function below, not the type with the
                // same name.
                LanguageItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onLanguage(lang) },
                    language = lang
                )
            }

        }
    }
}

@Composable
internal fun LanguageItem(
    modifier: Modifier = Modifier,
    language: LanguageItem.Language
) {
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(painterResource(language.iconResId), "language flag")
        Spacer(Modifier.width(32.dp))
        Text(
            text = language.name,
            fontSize = 16.sp
        )
    }


}

@PreviewPixel
@Composable
private fun LanguageListPreview() {
    // Static data is passed directly, so the preview renders without Hilt or a view model.
    LanguageListContent(LanguageSource.allLanguages) {}
}

@PreviewPixel
@Composable
private fun LanguageItemPreview() {
    LanguageItem(
        modifier = Modifier.fillMaxWidth(),
        language = LanguageSource.defLanguage
    )
}
