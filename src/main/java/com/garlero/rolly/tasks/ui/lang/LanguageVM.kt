/*
 * Runs the search again on each query change. The list is built as the natural section followed by
 * the constructed section, each under a header string read from resources.
 */
package com.garlero.rolly.tasks.ui.lang

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.localize.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The language list filtered by the search query (by name, case-insensitive), each section under
 * its header; a section with no match loses its header.
 */
@HiltViewModel
class LanguageVM @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val searchQuery = MutableStateFlow("")

    /**
     * Before the first mapping the list is empty. The initial empty query then yields every
     * language under both headers.
     */
    val languages: StateFlow<List<LanguageItem>> = searchQuery.map { query ->
        section(R.string.prompt_language_header_netural, LanguageSource.naturalLanguages, query) +
            section(R.string.prompt_language_header_constructed, LanguageSource.constructedLanguages, query)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun section(titleResId: Int, list: List<LanguageItem.Language>, query: String): List<LanguageItem> {
        // The trimmed query is matched anywhere in the name. For example, "Esp" keeps only
        // Esperanto, so the result is the constructed header plus Esperanto, and the natural
        // header is dropped.
        val found = list.filter { it.name.contains(query.trim(), ignoreCase = true) }
        // A header is added only when its section has a match, so no header stands alone.
        return if (found.isEmpty()) emptyList() else listOf(LanguageItem.Header(context.getString(titleResId))) + found
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }
}
