/*
 * Exposes the injected data source unchanged as predefinedDataSource and keeps no state of its
 * own.
 */
package com.garlero.rolly.chat.ui

import androidx.lifecycle.ViewModel
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import javax.inject.Inject

/**
 * Holds the predefined prompts offered on the new-chat screen.
 */
class EmptyChatScreenViewModel @Inject constructor(
    data: PredefinedPromptsDataSource
) : ViewModel() {
    val predefinedDataSource = data
}
