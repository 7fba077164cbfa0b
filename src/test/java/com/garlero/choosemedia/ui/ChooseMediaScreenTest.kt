/*
 * Renders ChooseMediaScreen in a Compose test rule, with the colours tab before Unsplash. The
 * ChooseMediaVM is placed in the ViewModel store ahead of time, and the screen's view-model lookup
 * picks it up from there. Colour tiles are found by their position among the clickable nodes. The
 * tests check the tab texts, that a single pick comes back at once, and that two picks come back
 * only through the selection bar's button, in the order they were made.
 */
package com.garlero.choosemedia.ui

import android.app.Application
import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.garlero.choosemedia.ChooseMediaSettingsRepo
import com.garlero.choosemedia.ChooseMediaVM
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.engine.model.GradientColor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The media picker screen with the colours tab first: its tabs, a single pick returned at once,
 * and a two-item pick returned from the selection bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseMediaScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // hiltViewModel() finds the VM already in the store, built as the Dagger component builds it
    private val owner = object : ViewModelStoreOwner {
        // Getting the VM once through a provider with this factory stores the instance in the
        // store under its class, so later lookups reuse it instead of building a new one.
        override val viewModelStore = ViewModelStore().also {
            ViewModelProvider(it, viewModelFactory { initializer { ChooseMediaVM(ChooseMediaSettingsRepo(context)) } })[ChooseMediaVM::class.java]
        }
    }
    /**
     * The same gradient subset the tiles show first, used to build the expected
     * MediaResource.Color values.
     */
    private val gradients = GradientColor.colors.filter { it.isGradient() }

    /**
     * The screen is given image mode, two tabs and the pick limit; every result it returns is
     * passed to onPicked as a list.
     */
    private fun showPicker(itemsCount: Int, onPicked: (List<MediaResource>) -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            ChooseMediaScreen(
                modes = listOf(SelectGalleryMediaMode.IMAGE),
                chooseMediaTypes = listOf(ChooseMediaType.COLORS, ChooseMediaType.UNSPLASH),
                itemsCount = itemsCount,
                onResourceSelected = onPicked,
                snackbarHostState = remember { SnackbarHostState() },
            )
        }
    }

    // The colour tiles follow the first two clickable nodes, gradients first
    private fun tile(index: Int) = compose.onAllNodes(hasClickAction())[2 + index]

    @Test
    fun tabsAreShownAndAPickIsReturned() {
        val picked = mutableListOf<List<MediaResource>>()
        showPicker(1) { picked += it }
        compose.onNodeWithText("Select media resource").assertExists()
        compose.onNodeWithText("Colors").assertExists()
        compose.onNodeWithText("Tab unsplash").assertExists()

        tile(0).performClick()
        // With itemsCount 1, one tap returns a one-element list straight away.
        assertEquals(listOf(listOf(MediaResource.Color(gradients[0]))), picked)
    }

    @Test
    fun twoPicksAreReturnedFromTheSelectionBar() {
        val picked = mutableListOf<List<MediaResource>>()
        showPicker(2) { picked += it }
        tile(1).performClick()
        tile(0).performClick()
        // Nothing is returned before Done; then the picks come in the order they were made
        assertEquals(0, picked.size)
        // The selection bar's button is found by its content description together with the Button
        // role.
        compose.onNode(hasContentDescription("Localized description") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // Tile 1 was tapped first, so gradients[1] comes before gradients[0].
        assertEquals(listOf(listOf(MediaResource.Color(gradients[1]), MediaResource.Color(gradients[0]))), picked)
    }
}
