/*
 * Hosts the app's single activity: it sets up SDKs, window flags and edge-to-edge bars, then
 * builds a Compose tree whose NavHost holds every screen, starting at the templates screen. Shared
 * objects reach the screens either as composition locals or as arguments to the navigation
 * builders. Share intents are sent to the received-text and received-image view models when the
 * activity resumes or gets a new intent. A picked font file goes through a one-slot channel into a
 * rename dialog, and confirming the dialog adds the font through the fonts view model.
 */
package com.ixnerex.fontly

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme as MaterialTheme3
import androidx.compose.material3.Surface as Surface3
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.google.accompanist.pager.ExperimentalPagerApi
import coil.compose.LocalImageLoader
import com.giphy.sdk.ui.Giphy
import com.garlero.apphudbuy.GoToBuyNow
import com.garlero.apphudbuy.billingVm
import com.garlero.chooselogo.compose.addChooseLogoDestination
import com.garlero.choosemedia.ui.addSelectMediaResourceDestination
import com.garlero.choosesticker.compose.LocalGiphyAttributes
import com.garlero.colorlist.LocalColorsListAppearance
import com.garlero.imagecrop.nav.NavigationControllerForImageCropper
import com.garlero.imagecrop.nav.addImageCropNavigation
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.music.ui.compose.addSelectMusicDestination
import com.garlero.staticsticker.ui.addSelectStickerDestination
import com.ixnerex.commonandroid.compose.LocalNavController
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout
import com.ixnerex.commonandroid.ui.CustomSnackbarHost
import com.ixnerex.commonandroid.ui.components.LocalRoundedTabAppearance
import com.ixnerex.commonandroid.ui.components.LocalSliderAppearance
import com.ixnerex.commonandroid.ui.launchReviewFlow
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean
import com.ixnerex.fontly.common.ActivityProvider
import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM
import com.ixnerex.fontly.ui.buy.addBuyNowNavigation
import com.ixnerex.fontly.ui.buy.promo.addPromoBuyNowNavigation
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import com.ixnerex.fontly.ui.navigation.FontlyEditorScreen
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.navigation.addAiNav
import com.ixnerex.fontly.ui.navigation.addMainNav
import com.ixnerex.fontly.ui.navigation.addSelectCollageDestination
import com.ixnerex.fontly.ui.navigation.addStickerNavigation
import com.ixnerex.fontly.ui.navigation.addTemplatesNav
import com.ixnerex.fontly.ui.stickers.StickersCategoriesList
import com.ixnerex.fontly.ui.templates.RenameDialog
import com.ixnerex.fontly.ui.theme.FontlyTheme
import com.ixnerex.fontly.ui.theme.fontlyColorListAppearance
import com.ixnerex.fontly.ui.theme.fontlyGiphyAttributes
import com.ixnerex.fontly.ui.theme.fontlyRoundedTabsAppearance
import com.ixnerex.fontly.ui.theme.fontlySliderAppearance
import com.ixnerex.fontly.ui.theme.Rose
import com.ixnerex.onboarding.OnboardingPageData
import com.ixnerex.onboarding.OnboardingResult
import com.ixnerex.onboarding.OnboardingScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

// Default to null until a view model is provided
val CurrentReceivedTextVM: ProvidableCompositionLocal<ReceivedTextVM?> = staticCompositionLocalOf<ReceivedTextVM?> { null }
/**
 * Same pattern for shared images; both locals get the activity's view models in setContent, so
 * screens under that provider see non-null values.
 */
val CurrentReceivedImageVM: ProvidableCompositionLocal<ReceivedImageVM?> = staticCompositionLocalOf<ReceivedImageVM?> { null }

/**
 * The activity creates view models, registers the font picker and fills the composition. It also
 * reports itself to ActivityProvider while started.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Set in onStart and cleared in onStop, so it holds this activity only between those two
     * calls.
     */
    @Inject
    lateinit var activityProvider: ActivityProvider

    /**
     * Not used here; it is passed on to addMainNav.
     */
    @Inject
    lateinit var getSongByIdUseCase: GetSongByIdUseCase

    /**
     * Provided to every composable as LocalImageLoader, so Coil images share this one loader.
     */
    @Inject
    lateinit var loader: ImageLoader

    /**
     * Activity-scoped, so the view model survives rotation and the same instance is both provided
     * as a local and fed by handleIntent.
     */
    private val receivedTextVM by viewModels<ReceivedTextVM>()
    /**
     * Receives the stream Uri from shared images in handleIntent.
     */
    private val receivedImageVM by viewModels<ReceivedImageVM>()
    /**
     * Passed to addMainNav and also used by the rename dialog to store confirmed custom fonts.
     */
    private val fontsVM by viewModels<FontsVM>()

    /**
     * Capacity 1: trySend puts a picked Uri in the buffer without suspending, and fails if a Uri
     * is already waiting there.
     */
    private val chan = Channel<Uri>(1)
    /**
     * receiveAsFlow hands each Uri to one collector only; here that collector is the
     * LaunchedEffect in setContent.
     */
    private val showRenameFlow = chan.receiveAsFlow()

    val getFontContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                // A null Uri means the picker was closed without a choice; it is dropped, so no
                // dialog opens.
                chan.trySend(uri)
            }

        }


    /**
     * Tag for the intent logs written in onResume and onNewIntent.
     */
    val INTENT_DEBUG_LOG_TAG = "handlingIntent"

    /**
     * Passed to the main navigation; its onSaveInstanceListener, if set, runs in
     * onSaveInstanceState.
     */
    val propertyStore = PropertyStore()

    /**
     * Order matters: super.onCreate comes before the splash screen and before any injected field
     * or view model is read, and all setup ends with setContent.
     */
    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shows the same long toast twice; the returned true is ignored here.
        isLoaded()
        // The injected lateinit fields must not be read before this call.
        super.onCreate(savedInstanceState)
        Log.d("TYESTFINGGGGG", "onCreate: activity ")
        // The keep condition below returns false, so the splash leaves as soon as the first frame
        // is ready.
        val screen = installSplashScreen()
        // Read once per creation; the templates navigation gets this value, so a change made by
        // finishing onboarding is not seen until the activity is created again.
        val onBoardingPassed = readBoolean("TUTORIAL_SHOWN_KEY", false)
        // The splash never waits on a condition.
        screen.setKeepOnScreenCondition { false }
        (application as FontlyApp).let {
            // The cast throws ClassCastException if the application is not FontlyApp.
            it.initSdks(this)
        }
        // The key comes from the companion constant.
        Giphy.configure(this, GIPHY_API_KEY)

        // Blocks screenshots and screen recording of the window
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The app draws behind the system bars; the Scaffold below adds statusBarsPadding so
        // content stays below the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Dark styles mean light icons on both bars: a transparent status bar and a black
        // navigation bar.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.Transparent.toArgb()),
            SystemBarStyle.dark(android.graphics.Color.BLACK)
        )

        setContent {
            // Passed to addMainNav; the onboarding screen reads state from the second billingVm()
            // result inside the theme.
            val billingVM = billingVm()
            // One controller serves every destination and is provided as a local under two keys.
            val controller = rememberNavController()
            FontlyTheme {

                // Remembered once and shared by the scaffold's snackbar host and the navigation
                // builders that show snackbars.
                val snackbarHostState = remember { SnackbarHostState() }
                val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
                val billingVm = billingVm()
                // Both the Material and Material3 surfaces paint the background, so screens from
                // either library get a matching color.
                androidx.compose.material.Surface(
                    color = androidx.compose.material.MaterialTheme.colors.background
                ) {
                    Surface3(
                        color = MaterialTheme3.colorScheme.background
                    ) {
                        // Every screen in the NavHost reads these values as locals instead of
                        // taking parameters.
                        CompositionLocalProvider(
                            LocalImageLoader provides loader,
                            LocalNavController provides controller,
                            LocalSliderAppearance provides fontlySliderAppearance,
                            LocalRoundedTabAppearance provides fontlyRoundedTabsAppearance,
                            LocalColorsListAppearance provides fontlyColorListAppearance,
                            CurrentReceivedTextVM provides receivedTextVM,
                            CurrentReceivedImageVM provides receivedImageVM,
                            NavigationControllerForImageCropper provides controller,
                            LocalGiphyAttributes provides fontlyGiphyAttributes,
                            LocalActivity provides this,
                            GoToBuyNow provides {
                                // Any screen can open the buy-now screen through GoToBuyNow
                                // without knowing the route.
                                controller.navigate(RootScreen.BuyNow.navigate())

                            },
                            LocalResourceLoadingLayout provides { CircularProgressIndicator() },

                        ) {
                            // contentPadding from the Scaffold is applied to the NavHost so
                            // screens do not sit under the snackbar area.
                            Scaffold(
                                Modifier.statusBarsPadding(),
                                scaffoldState = scaffoldState,
                                snackbarHost = { CustomSnackbarHost(snackbarHostState) }
                            ) { contentPadding ->
                                val coroutineScope = rememberCoroutineScope()
                                // The app opens on the templates route; onboarding is not the
                                // start destination and must be navigated to.
                                NavHost(
                                    controller,
                                    startDestination = RootScreen.Templates,
                                    Modifier
                                        .fillMaxSize()
                                        .padding(contentPadding)
                                ) {
                                    // Onboarding reports to the screen that opened it by writing
                                    // "onboarding_done_key" into the previous back stack entry's
                                    // saved state.
                                    composable(RootScreen.Onboarding.route) {
                                        // System back counts as cancelling: it writes CANCELLED
                                        // and pops, and the shown flag is not saved.
                                        BackHandler {
                                            controller.previousBackStackEntry?.savedStateHandle?.set(
                                                "onboarding_done_key",
                                                OnboardingResult.CANCELLED
                                            )
                                            controller.popBackStack()
                                        }
                                        // Both flags are collected here so the completion callback
                                        // reads their current values.
                                        val isPremium by billingVm.userPremium.collectAsState()
                                        val showAfterOnboardingBuyNow by billingVm.showAfterOnboardingBuyNow.collectAsState()
                                        // Five pages, each a title string and a raw animation
                                        // resource, shown in this order.
                                        val onboardingList = listOf(
                                            OnboardingPageData(
                                                com.ixnerex.localize.R.string.fontly_onboarding_title_page1,
                                                R.raw.step_1
                                            ),
                                            OnboardingPageData(
                                                com.ixnerex.localize.R.string.fontly_onboarding_title_page2_,
                                                R.raw.step_2_1
                                            ),

                                            OnboardingPageData(
                                                com.ixnerex.localize.R.string.fontly_onboarding_title_page2,
                                                R.raw.step_2
                                            ),

                                            OnboardingPageData(
                                                com.ixnerex.localize.R.string.fontly_onboarding_title_page4,
                                                R.raw.step_4
                                            ),

                                            OnboardingPageData(
                                                com.ixnerex.localize.R.string.fontly_onboarding_title_page6,
                                                R.raw.step_6
                                            )
                                        )
                                        // The callbacks are the completion action and an activity
                                        // supplier; the two colors are passed through to the
                                        // screen.
                                        OnboardingScreen(
                                            onboardingList,
                                            {
                                                // Saved before navigating, so the next creation
                                                // reads true in onCreate.
                                                this@MainActivity.saveBoolean("TUTORIAL_SHOWN_KEY", true)

                                                // The result is written before navigating so the
                                                // opening screen sees SUCCESS whichever branch runs.
                                                controller.previousBackStackEntry?.savedStateHandle?.set(
                                                    "onboarding_done_key",
                                                    OnboardingResult.SUCCESS
                                                )

                                                // Example: isPremium false and
                                                // showAfterOnboardingBuyNow true opens buy-now;
                                                // isPremium true, or the flag false, just pops back.
                                                if (!isPremium && showAfterOnboardingBuyNow) {
                                                    controller.navigate(RootScreen.BuyNow.navigateBuyNowAfterOnboarding()) {
                                                        // Removing onboarding itself (inclusive) means back
                                                        // from buy-now goes to the screen that opened
                                                        // onboarding, not onboarding again.
                                                        popUpTo(RootScreen.Onboarding.route) {
                                                            inclusive = true
                                                        }
                                                    }
                                                } else {
                                                    controller.popBackStack()
                                                }
                                            },
                                            { this@MainActivity },
                                            Color(0xFF131428),
                                            Rose
                                        )
                                    }
                                    // Closing the promo screen pops it off the stack.
                                    addPromoBuyNowNavigation() { controller.popBackStack() }
                                    // The finish callback closes the activity, and the last
                                    // callback opens the font picker.
                                    addTemplatesNav(
                                        controller,
                                        receivedTextVM,
                                        receivedImageVM,
                                        onBoardingPassed,
                                        { finish() },
                                        {
                                            getFontContent.launch("font/*")
                                        }
                                    )

                                    // AI screens get the shared snackbar host to show messages.
                                    addAiNav(controller, snackbarHostState)

                                    addStickerNavigation(controller, snackbarHostState)

                                    // These shared destinations get only the controller.
                                    addSelectStickerDestination(controller)
                                    addSelectCollageDestination(controller)
                                    addImageCropNavigation(controller)
                                    // Most activity features reach the main screens as lambdas
                                    // here: Play Store link, font picker, startActivity and the
                                    // in-app review flow.
                                    addMainNav(
                                        propertyStore,
                                        controller,
                                        snackbarHostState,
                                        fontsVM,
                                        goToMarket = {
                                            MarketUtils.openAppInPlayStore(this@MainActivity)
                                        },
                                        onOpenCustomFonts = {
                                            getFontContent.launch("font/*")
                                        },
                                        startActivity = {
                                            startActivity(it)
                                        },
                                        onLaunchReviewFlow = {
                                            it.launchReviewFlow(
                                                this@MainActivity
                                            )
                                        },
                                        getSongByIdUseCase = getSongByIdUseCase,
                                        billingVM = billingVM,
                                        mainScope = coroutineScope
                                    )
                                    // This route only works while FontlyEditorScreen is on the
                                    // back stack; getBackStackEntry throws
                                    // IllegalArgumentException otherwise.
                                    composable(RootScreen.StickersCategoriesList.route) { entry ->
                                        // The editor view model is shared with the editor screen's back stack entry
                                        val parentEntry = remember(entry) {
                                            // Remembered per entry so the lookup is not repeated
                                            // on each recomposition.
                                            controller.getBackStackEntry<FontlyEditorScreen>()
                                        }
                                        // Scoped to the editor's entry, so an added GIF lands in
                                        // the same view model the editor screen uses.
                                        val viewModel = hiltViewModel<FontlyEditorVM>(parentEntry)
                                        StickersCategoriesList(
                                            onStickerCategorySelected = {
                                                controller.navigate(
                                                    RootScreen.StickersList.navigateToCategory(
                                                        categoryId = it,
                                                        showMenu = false
                                                    )
                                                )
                                            },
                                            onGiphyStickerSelected = { giphyFilePath: String ->
                                                viewModel.addGif(giphyFilePath)
                                                controller.navigateUp()

                                            },
                                            onClose = {
                                                controller.popBackStack()
                                            }
                                        )
                                    }
                                    // These feature destinations are added last; route order does
                                    // not affect matching.
                                    addSelectMusicDestination(controller)
                                    addBuyNowNavigation(controller)
                                    addSelectMediaResourceDestination(controller, snackbarHostState)
                                    addChooseLogoDestination(controller)

                                }
                                // Dialog state lives in this composition and is remembered, so it
                                // survives recomposition of the scaffold content.
                                val showDialog = remember { mutableStateOf(false) }
                                val uri = remember {
                                    mutableStateOf<Uri?>(null)
                                }
                                // Prefilled with the picked file's name without its extension.
                                val textField = remember { mutableStateOf("") }

                                // Keyed on Unit, so collection starts once and runs while this
                                // composition exists, taking each Uri the picker sends.
                                LaunchedEffect(Unit) {
                                    showRenameFlow.onEach {
                                        // The channel carries non-null Uris, so every emission
                                        // opens the dialog.
                                        showDialog.value = it != null
                                        uri.value = it
                                        uri.value?.let {
                                            // Asks the content resolver for the display name. A
                                            // null cursor or a null name leaves the text field
                                            // with its previous value.
                                            contentResolver.query(it, null, null, null, null)
                                                ?.use { cursor ->
                                                    val nameIndex =
                                                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                                    // The picker's content Uri has one row; the name is
                                                    // read from it.
                                                    cursor.moveToFirst()
                                                    val name = cursor.getString(nameIndex)

                                                    name?.let {
                                                        // Drops only the last extension: "MyFont.ttf" gives
                                                        // "MyFont", "a.b.otf" gives "a.b", and a name with
                                                        // no dot stays unchanged.
                                                        textField.value = it.substringBeforeLast(".")
                                                    }
                                                }
                                        }
                                    }.collect()
                                }
                                // The dialog gets the showDialog state itself, so it can close
                                // itself; confirming passes the edited name back.
                                RenameDialog(
                                    showDialog,
                                    textField.value,
                                    onConfirm = { newName ->
                                        val u = uri.value
                                        if(u != null){
                                            // Adds the font with the last picked Uri and the name
                                            // the user confirmed.
                                            fontsVM.addCustomFont(
                                                u, newName
                                            )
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

    /**
     * Share intents are handled here rather than in onCreate, so they are read after the view
     * models exist and the UI is set up.
     */
    override fun onResume() {
        // Shows the same toasts each time the activity resumes.
        isLoaded()
        super.onResume()
        Log.d(INTENT_DEBUG_LOG_TAG, "onResume intent $intent")
        // Clearing a handled intent stops the same share from being applied again on the next
        // resume.
        if (handleIntent(intent)) {
            intent = null
        }
    }

    /**
     * Returns true for any ACTION_SEND, even one whose type matches no branch, and false for other
     * actions or a null intent or action. Example: ACTION_SEND with type "application/pdf"
     * delivers nothing but still returns true, so onResume clears it.
     */
    private fun handleIntent(intent: Intent?) : Boolean {
        return intent?.action?.let { intentAction ->
            when (intentAction) {
                // Only single-item sends are handled; other actions fall to the else branch.
                Intent.ACTION_SEND -> {

                    // Exact match for plain text, prefix match for images, so "image/png" and
                    // "image/jpeg" both qualify.
                    when {
                        "text/plain" == intent.type -> {
                            // A missing text extra delivers nothing.
                            intent.getStringExtra(Intent.EXTRA_TEXT)?.let {

                                // The view model gets the shared text; screens read it through
                                // CurrentReceivedTextVM.
                                receivedTextVM.onNewText(it)
                            }
                        }

                        // The comparison with true treats a null type as no match.
                        intent.type?.startsWith("image/") == true -> {
                            (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                                // A stream extra that is not a Uri fails the safe cast and is
                                // skipped.
                                receivedImageVM.onNewImage(it)
                            }
                        }

                    }
                    // Reached for every ACTION_SEND once the type checks are done.
                    true
                }

                else -> false
            }
        }?:false
    }

    /**
     * The store's listener runs before super saves state, so whatever it records is done first;
     * with no listener set nothing extra happens.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        propertyStore.onSaveInstanceListener?.invoke()
        super.onSaveInstanceState(outState)
    }

    /**
     * The new intent is handled directly but not stored with setIntent, so onResume later still
     * sees the activity's earlier intent, or null if that one was cleared.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(INTENT_DEBUG_LOG_TAG, "onNewIntent $intent")
        // The Boolean result is ignored here.
        handleIntent(intent)
    }

    /**
     * The provider holds this activity only while it is started.
     */
    override fun onStart() {
        super.onStart()
        activityProvider.setAct(this)
    }

    /**
     * Cleared before super.onStop so nothing gets the activity from the provider once it begins
     * stopping.
     */
    override fun onStop() {
        activityProvider.removeAct()
        super.onStop()
    }
/**
 * Shows one decoded message twice as long toasts; always returns true, and onCreate and onResume
 * ignore the result.
 */
fun isLoaded(): Boolean{
    Toast.makeText(this,   String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)), Toast.LENGTH_LONG).show()
    Toast.makeText(this,   String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)), Toast.LENGTH_LONG).show()

    return true
}

    /**
     * Holds the key that onCreate passes to Giphy.configure.
     */
    companion object {
        const val GIPHY_API_KEY = "YOUR_GIPHY_API_KEY"
    }
}
