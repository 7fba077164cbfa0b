/*
 * Builds the main tabbed screen: a Scaffold with a bottom navigation bar, a centered docked
 * button, a drawer and a NavHost with four routes for fonts, the templates grid, stickers and
 * projects. Screen-level state (chosen font id, template id, text lines, progress flag, dialog
 * visibility) lives in remembered states shared by the tab content and the text-entry dialog.
 * Picking a font that is not offline sets selectedFontId, which a snapshotFlow collector picks up,
 * and confirming the dialog either proceeds at once or turns on progress. Launched effects also
 * collect shared text, shared images and notification actions, and restore the last used tab.
 */
package com.ixnerex.fontly.ui.templates

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.garlero.apphudbuy.billingVm
import com.garlero.engine.model.CollageParams
import com.garlero.staticsticker.StickerVM
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.data.LastUsedTabVm
import com.ixnerex.fontly.data.model.ProjectWithoutStage
import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM
import com.ixnerex.fontly.ui.templates.nav.BottomMainNavigation
import com.ixnerex.fontly.ui.templates.nav.TabScreen
import com.ixnerex.localize.R as localizeR
import com.ixnerex.fontly.ui.templates.TemplateItemType
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TemplatesScreen(
    startNavigationTab: String? = null,
    onProceed: (List<String>, Int) -> Unit = { _, _ -> },
    onStickerSelected: (Int) -> Unit = {},
    onStoryCollageSelected: (CollageParams?) -> Unit = {},
    onProjectClick: (ProjectWithoutStage) -> Unit = {},
    onTemplatesCategory: (String, String) -> Unit = { _, _ -> },
    onCustomTemplateSelected: (String) -> Unit = {},
    onPremiumClick: () -> Unit = {},
    onUploadCustomFontClick: () -> Unit = {},
    onExternalImage: (Uri) -> Unit = {},
    onGifSelected: (String) -> Unit = {},
    setLinkTemplateParams: (((HashMap<String, String>) -> Unit)) -> Unit,
    receivedTextVM: ReceivedTextVM,
    receivedImageVM: ReceivedImageVM,
    onGoToPromoBuyNow: () -> Unit = {},
) {
    // Drawer closing runs inside coroutines launched from this scope, both from the back handler
    // and from item selection.
    val scope = rememberCoroutineScope()

    val keyboardController = LocalSoftwareKeyboardController.current

    // When true, EnterTextDialog is composed at the bottom of this function and the back handler
    // is enabled.
    val enterText = remember {
        mutableStateOf(false)
    }
    val selectedFontId = remember {
        mutableStateOf<Int?>(null)
    }
    // Compared with selectedFontId when the dialog is confirmed, to decide whether to proceed now
    // or show progress.
    val downloadedFontId = remember {
        mutableStateOf<Int?>(null)
    }
    val showProgress = remember {
        mutableStateOf(false)
    }

    // Text lines carried into proceed; item selection resets them to a single empty line before
    // the dialog replaces them.
    val lines = remember {
        mutableStateOf<List<String>>(arrayListOf())
    }

    val selectedTemplateId = remember {
        mutableStateOf(0)
    }

    // Saveable, so the selected tab survives configuration changes; it can also be overwritten by
    // the last-used-tab lookup below.
    val selectedTab = rememberSaveable { mutableStateOf(Tab.COLORS) }

    val enterTextHint = remember { mutableStateOf(localizeR.string.enter_text_hint) }

    val isUserPremium by billingVm().userPremium.collectAsState()
    val fontVM = hiltViewModel<FontsVM>()
    val stickerVM = hiltViewModel<StickerVM>()

    val notificationActionVm = hiltViewModel<NotificationActionVM>()

    val lastUsedTabVm = hiltViewModel<LastUsedTabVm>()

    // Starts as null until the default font flow emits.
    val defaultFont = fontVM.defaultFont().collectAsState(null)

    // Hides the keyboard and closes the text dialog before proceeding
    val proceed: (List<String>, Int) -> Unit = remember(keyboardController, onProceed) {
        { textLines, templateId ->
            keyboardController?.hide()
            enterText.value = false
            onProceed(textLines, templateId)
        }
    }

    val scaffoldState = rememberScaffoldState()

    val focusRequester = remember { FocusRequester() }
    // Runs once for the lifetime of the composition, passing every notification action to the
    // collector along with onGoToPromoBuyNow.
    LaunchedEffect(key1 = Unit) {
        notificationActionVm.newNotificationAction.collect(
            TemplatesScreen12Collector<Unit>(
                onGoToPromoBuyNow = onGoToPromoBuyNow)
        )
    }

    // Flips the starred flag by sending the negation of the item's current value; stickers go to
    // stickerVM, while fonts and custom fonts both go to fontVM.
    val changeStarredState: (templateItem: TemplateItemUIData) -> Unit = { templateItem ->
        when(templateItem.type) {
            TemplateItemType.STICKER -> {
                stickerVM.changeStarredState(templateItem.id, !templateItem.starred)
            }
            TemplateItemType.FONT -> {
                fontVM.changeStarredState(templateItem.id, !templateItem.starred)
            }
            TemplateItemType.CUSTOMFONT -> {
                fontVM.changeStarredState(templateItem.id, !templateItem.starred)
            }
        }
    }

    // Takes only the first emitted value, used as an index into Tab.values(); a null or empty flow
    // leaves selectedTab unchanged.
    LaunchedEffect(key1 = Unit, block = {
        lastUsedTabVm.lastUsedTab.firstOrNull()?.let {
            selectedTab.value = Tab.values()[it]
        }
    })

    // Shared text events with null filtered out are handled together with proceed and the current
    // defaultFont state.
    LaunchedEffect(key1 = Unit, block = {
        receivedTextVM.eventsFlow.filterNotNull().collect(TemplatesScreen14Collector<Unit>(proceed, defaultFont))
    })

    LaunchedEffect(key1 = Unit) {
        receivedImageVM.eventsFlow.filterNotNull().collect(
            TemplatesScreen15Collector<Unit>(onExternalImage)
        )
    }

    // snapshotFlow emits only when selectedFontId changes to a different value, so choosing the
    // same font twice in a row does not emit again; nulls are skipped.
    LaunchedEffect(key1 = Unit) {
        snapshotFlow { selectedFontId.value }.filterNotNull()
            .collect(
                TemplatesScreen16Collector<Unit>(fontVM, proceed, downloadedFontId, showProgress, selectedFontId, lines)
            )
    }

    val navController = rememberNavController()

    // Keyed on startNavigationTab, so a new value re-runs the check; only "my_fonts" causes a
    // navigation, and any other value stays on the grid start route.
    LaunchedEffect(key1 = startNavigationTab) {
        if (startNavigationTab == "my_fonts") {
            navController.navigate(TabScreen.FontsScreen.route)
        }
    }

    // Enabled only while the dialog or drawer is open, so otherwise back presses pass to the outer
    // handler; when both are open, one press closes both.
    BackHandler(enabled = enterText.value || scaffoldState.drawerState.isOpen) {
        if (enterText.value) {
            enterText.value = false
        }
        if (scaffoldState.drawerState.isOpen) {
            scope.launch {
                closeDrawer(scaffoldState)
            }
        }
    }

    // Remembered without keys, so the same lambda instance is handed to every tab that uses it.
    val onTemplateItemSelected: (templateItem: TemplateItemUIData) -> Unit = remember {
        { templateItem ->
            if (scaffoldState.drawerState.isOpen) {
                scope.launch { closeDrawer(scaffoldState) }
            }
            when(templateItem.type) {
                TemplateItemType.STICKER -> {
                    // Premium content goes to onPremiumClick only when the item is premium, the
                    // user is not, and the build flag is on; if any of the three is false the item
                    // is used directly.
                    if (templateItem.premium && !isUserPremium && BuildConfig.buy_now_on_adding_premium_content) {
                        onPremiumClick()
                    } else {
                        onStickerSelected(templateItem.id)
                    }
                }
                TemplateItemType.FONT, TemplateItemType.CUSTOMFONT -> {
                    if (templateItem.premium && !isUserPremium && BuildConfig.buy_now_on_adding_premium_content) {
                        onPremiumClick()
                    } else {
                        selectedTemplateId.value = templateItem.id
                        // Fonts that are not offline set showProgress and selectedFontId, which
                        // starts the snapshotFlow collection above; offline fonts go straight to
                        // onProceed with a single empty line and the font id as template id.
                        if (!templateItem.offlineStatus.offline()) {
                            showProgress.value = true
                            selectedFontId.value = templateItem.id
                            lines.value = listOf("")
                        } else {
                            onProceed(listOf(""), templateItem.id)
                        }
                    }
                }
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        scaffoldState = scaffoldState,
        drawerShape = RectangleShape,
        bottomBar = {
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val currentDestination: NavDestination? by remember {
                derivedStateOf { navBackStackEntry?.destination }
            }
            BottomMainNavigation(
                currentDestination = currentDestination,
                navController = navController
            )
        },
        floatingActionButton = {
            TemplatesScreen20(onStoryCollageSelected)
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true,
        drawerContent = {
            TemplatesScreenScaffoldContent(onPremiumClick, rememberUpdatedState(isUserPremium), scope, scaffoldState)()
        },
        drawerGesturesEnabled = false,
    ) { innerPaddings ->
        Box(
            modifier = Modifier
                .padding(innerPaddings)
                .consumeWindowInsets(innerPaddings)
                .imePadding()
        ) {

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                TemplatesTopBar(scope, scaffoldState, onPremiumClick, isUserPremium)

                // Start, top, end and bottom padding in that order, with the bottom four times
                // larger than the other sides.
                val paddingValues = PaddingValues(16.dp, 16.dp, 16.dp, 96.dp)
                // The grid screen is the start destination; the fonts route is reached either from
                // the bottom bar or through startNavigationTab.
                NavHost(navController = navController, startDestination = TabScreen.TemplatesGridScreen.route) {
                    composable(route = TabScreen.FontsScreen.route) {
                        TemplateFontsContent(paddingValues, changeStarredState, onUploadCustomFontClick, fontVM, onTemplateItemSelected)(this, it)
                    }

                    composable(route = TabScreen.TemplatesGridScreen.route) {
                        TemplatesGridContent(onTemplatesCategory, defaultFont, setLinkTemplateParams, onCustomTemplateSelected, onStoryCollageSelected, selectedTemplateId, enterText)(this, it)
                    }

                    composable(route = TabScreen.StickersScreen.route) {
                        TemplateStickersContent(paddingValues, changeStarredState, onTemplateItemSelected, onGifSelected)(this, it)
                    }

                    composable(route = TabScreen.ProjectsScreen.route) {
                        TemplatesProjectsContent(onProjectClick, fontVM, stickerVM, changeStarredState, onTemplateItemSelected, onCustomTemplateSelected, defaultFont, onStoryCollageSelected, selectedTemplateId, enterText).invoke(this, it)
                    }
                }
            }
        }
    }

    if (enterText.value) {
        // The hint text is looked up from the resource id held in enterTextHint.
        val hint = stringResource(id = enterTextHint.value)
        EnterTextDialog(
            onDismiss = {
                keyboardController?.hide()
                enterText.value = false
            },
            requester = focusRequester,
            isLoading = showProgress.value,
            placeholder = hint,
            onConfirm = {
                lines.value = it
                if (selectedFontId.value == downloadedFontId.value) {
                    // Font already matches the downloaded one, for example selected 7 and
                    // downloaded 7, so proceed runs now; it also runs when both are still null.
                    proceed(lines.value, selectedTemplateId.value)
                } else {
                    // Ids differ, for example selected 7 with downloaded still null, so only the
                    // progress flag is set and the lines wait in state.
                    showProgress.value = true
                }
            },
        )

        // Runs each time the dialog enters composition, so focus is requested on every opening.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
    }
}
