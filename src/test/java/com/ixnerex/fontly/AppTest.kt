/*
 * Gives app-level tests one shared server, a Compose rule and helpers to start MainActivity, wait
 * on the UI and read the editor's stage. Tests start the activity through start or startAgain,
 * which record its controller so the After hook can tear it down. Before hooks set up Firebase and
 * MediaPlayer first. Waits go through until or await, so both the main looper and the Compose
 * clock move. A Remote Config file set by remoteValues has the earlier property value put back
 * afterwards.
 */
package com.ixnerex.fontly

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageView
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.background.StageBackgroundElement
import com.google.firebase.FirebaseApp
import com.ixnerex.commonandroid.utils.saveBoolean
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlin.math.abs
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Base of the tests that run a job from the app's start: FontlyApp and MainActivity, with the
 * stand-in server on src/test/resources/stubdata.
 */
abstract class AppTest(effects: CoroutineContext = EmptyCoroutineContext) {
    // The rule's effects run unconfined unless a class passes StandardTestDispatcher(): then, as on
    // a device, an effect that waited on a worker thread goes on on the main thread
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(effects)

    protected val context: Context = ApplicationProvider.getApplicationContext()

    // What FirebaseInitProvider does on a device, before the activity starts
    @Before
    fun initFirebase() {
        // The guard keeps a later test in the same process from initialising the default app a
        // second time, which FirebaseApp rejects by throwing.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    // The host's media decoder: every file MediaPlayer is given plays for a second
    @Before
    fun decodeMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    // Not ActivityScenario: it waits for the activity to show the intent it was given, and
    // MainActivity clears a shared intent once handled
    protected fun start(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }.get()

    /**
     * Every controller start has built, in order, so finishActivities can take each one down.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    // Its compositions and their work end with the activity, before the next test's app starts
    @After
    fun finishActivities() {
        // Each activity goes through pause, stop and destroy in that order, as on a device.
        started.forEach { it.pause().stop().destroy() }
        // Idling after destruction runs whatever those lifecycle steps posted to the main looper.
        rule.waitForIdle()
    }

    /**
     * The property value that remoteValues replaced, kept for restoreValues; it stays null when a
     * test sets no values.
     */
    private var givenValues: String? = null

    /** The values the Remote Config owner set for this test: the stand-in's fetches bring them, not the data folder's. */
    protected fun remoteValues(vararg values: Pair<String, Any>) {
        // The pairs become one JSON object in a fresh temp file; for example, remoteValues("a" to
        // 1) writes {"a":1} and points the property at that file.
        val file = File.createTempFile("remoteconfig", ".json").apply { writeText(JSONObject(values.toMap()).toString()) }
        // setProperty returns the previous value, which is the one restoreValues puts back.
        givenValues = System.setProperty("remoteconfig.values", file.path)
    }

    @After
    fun restoreValues() {
        // Puts back the file name that remoteValues saved, if there is one.
        givenValues?.let { System.setProperty("remoteconfig.values", it) }
    }

    /** A start after the first one: the onboarding was passed. */
    protected fun startAgain(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        // Setting this flag before the activity starts makes the app skip onboarding, as it does
        // on a later launch.
        context.saveBoolean("TUTORIAL_SHOWN_KEY", true)
        return start(intent)
    }

    // The app's work resumes on the main looper, which only the rule's idling runs (waitUntil alone
    // advances the Compose clock and sleeps)
    protected fun until(condition: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); condition() }

    /**
     * Returns once any node shows exactly this text; waitUntil fails the test with a timeout if
     * none appears in time.
     */
    protected fun await(text: String, timeout: Long = 10_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * An intent that starts on [route] above the home, as a deep link built for that destination carries it: the ids
     * of the root graph, the home (the start destination) and the route, in a task of its own, so the home stays
     * below it (a typed destination's id is its serial name's hash, a string route's that of its URI).
     */
    protected fun routeIntent(route: String): Intent = Intent(context, MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, RootScreen.Templates::class.qualifiedName!!.hashCode(), "android-app://androidx.navigation/$route".hashCode()))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /** The test's own purchase: the billing stand-in answers unpaid. */
    @Suppress("UNCHECKED_CAST")
    protected fun makePremium() {
        // The premium flag is a private field, so reflection opens it, and the state flow's value
        // is set directly without going through billing.
        val field = ApphudWrapper::class.java.getDeclaredField("_userPremium").apply { isAccessible = true }
        (field.get((context as FontlyApp).apphudWrapper) as MutableStateFlow<Boolean>).value = true
    }

    /** How many images the gallery holds. */
    protected fun galleryImages() =
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    /** The home's Stickers tab, its Cats category with its two stickers. */
    protected fun openCats() {
        // The home's greeting shows that the home has loaded before its tab is tapped.
        await("Hello")
        rule.onNodeWithText("Stickers").performClick()
        await("Cats")
        rule.onNodeWithText("Cats").performClick()
        // Exactly two sticker images must be shown before openSticker picks one by index.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("sticker").fetchSemanticsNodes().size == 2 }
    }

    /** [menuItem] of a Cats sticker's menu. */
    protected fun openSticker(menuItem: String) {
        // The newest first: sticker 12, then 11, the one the stand-in server holds a file for
        rule.onAllNodesWithContentDescription("sticker")[1].performClick()
        // The menu item only appears once the sticker's menu has opened.
        await(menuItem)
        rule.onNodeWithText(menuItem).performClick()
    }

    /** The home's fonts tab, a font, a text typed, the tick: the editor with "Hello" on its stage. */
    protected fun startEditorWithHello(): MainActivity {
        // startAgain skips onboarding, so the home with its fonts tab appears first.
        val activity = startAgain()
        await("Tab fonts")
        rule.onNodeWithText("Tab fonts").performClick()
        await("Garden")
        rule.onNodeWithText("Garden").performClick()
        // The text field appears only after a font is picked, and the first node that accepts text
        // is the one typed into.
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hello")
        tapCorner(right = true)
        // The text reaches the stage later, so the stage's labels are polled until they are
        // exactly Hello.
        until { activity.stageTexts() == listOf("Hello") }
        return activity
    }

    /** The round buttons at the top corners (16 dp in, 20 dp down, 36 dp wide), as a finger taps them. */
    protected fun tapCorner(right: Boolean) {
        rule.onAllNodes(isRoot()).onFirst().performTouchInput {
            // Centres in pixels: 16 dp inset plus half of 36 dp gives 34 dp from the edge, and 20
            // dp plus 18 dp gives 38 dp down; at density 2 the right tap is at x = width − 68, y =
            // 76.
            click(Offset(if (right) width - 34 * density else 34 * density, 38 * density))
        }
        // Idling lets the tap's effects settle before the caller checks anything.
        rule.waitForIdle()
    }

    /** This view, or the first one of [type] below it. */
    protected fun <T : View> View.findView(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findView(type) } }

    /**
     * The reified form passes T's class to the search above, which checks this view first and then
     * each child depth-first, in child order.
     */
    protected inline fun <reified T : View> View.findView(): T? = findView(T::class.java)

    /** The first view of type [T] in the activity's window. */
    protected inline fun <reified T : View> MainActivity.findView(): T? = window.decorView.findView<T>()

    /** The editor's stage, as its view holds it. */
    protected fun MainActivity.stage(): Stage? = findView<StageView>()?.stage

    /** The elements of type [T] on the editor's stage. */
    protected inline fun <reified T> MainActivity.elements(): List<T> = stage()?.elements.orEmpty().filterIsInstance<T>()

    /**
     * The first background element on the stage, or null when no editor stage is shown or it has
     * none.
     */
    protected fun MainActivity.background() = elements<StageBackgroundElement>().firstOrNull()

    /** The texts of the labels on the editor's stage. */
    protected fun MainActivity.stageTexts(): List<String> = elements<StageLabel>().map { label -> label.text }

    /**
     * Whether this image, [stage] drawn at its size, shows the stage's label: inside the label's box are its text
     * colour and none of the background's, which the image's top left corner holds.
     */
    protected fun Bitmap.showsLabelOf(stage: Stage): Boolean {
        // single() throws unless the stage holds exactly one label.
        val label = stage.elements.filterIsInstance<StageLabel>().single()
        // The label's bounds after its own transform, in viewport coordinates.
        val box = RectF().also { label.getBoundsTransformed(it) }
        // Scales viewport coordinates to bitmap pixels; for example, a 1080 viewport drawn into a
        // 540-pixel bitmap halves the box.
        Matrix().apply { setScale(width / stage.viewPortWidth, height / stage.viewPortHeight) }.mapRect(box)
        box.inset(4f, 4f) // the edges blend into the background
        // Every pixel inside the shrunk box, row by row; an empty box gives an empty list, and
        // then the any() below is false.
        val inside = (box.top.toInt() until box.bottom.toInt()).flatMap { y -> (box.left.toInt() until box.right.toInt()).map { x -> getPixel(x, y) } }
        // Two colours count as near when each of red, green and blue differs by less than 48.
        fun Int.near(other: Int) = listOf(Color::red, Color::green, Color::blue).all { abs(it(this) - it(other)) < 48 }
        // The top-left pixel gives the background colour, so no pixel inside may be near it, and
        // at least one must be near the label's fill colour.
        return inside.none { it.near(getPixel(0, 0)) } && inside.any { it.near(label.fillColor.color) }
    }

    /**
     * Matches only nodes with the Button role that expose neither text nor a content description;
     * nodes with no role fail, because the lookup yields null.
     */
    protected val wordless = SemanticsMatcher("a button with no words") { node ->
        node.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button &&
            SemanticsProperties.Text !in node.config && SemanticsProperties.ContentDescription !in node.config
    }

    /** The element panel's hide button, beside the row of the element's tools: the tool row shows again. */
    protected fun hidePanel() {
        // Among the wordless buttons, the hide button is the one with a sibling that can scroll,
        // which is the tool row.
        rule.onNode(wordless and hasAnySibling(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy))).performClick()
        rule.waitForIdle()
    }

    companion object {
        // One server for every class of this kind: what the app builds once may keep its address
        private var server: StubServer? = null

        // Before the app is created: its modules read the backends' settings then
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The first class in a process starts the server on the stubdata folder; each later
            // class reuses it and sets the backend properties again through point.
            server?.let { AppServer.point(it) } ?: run { server = AppServer.start(File("src/test/resources/stubdata")) }
        }

        /**
         * The rule's effects on a StandardTestDispatcher (the paths wait on worker threads, then navigate), which the
         * rule finds under ContinuationInterceptor but does not keep in the effects' context: ui-test 1.7 would keep it
         * beside its own interceptor, and a flowOn in an effect (the song's download) then fails "Flow invariant is violated".
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        protected fun standardEffects(): CoroutineContext = object : CoroutineContext by EmptyCoroutineContext {
            // A new dispatcher, and with it a new scheduler, on each call of standardEffects.
            private val dispatcher = StandardTestDispatcher()
            // Every key lookup, ContinuationInterceptor included, is answered from the dispatcher,
            // while fold, plus and minusKey behave as on an empty context, so the rule finds the
            // dispatcher without it being merged into the effects' context.
            override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = dispatcher[key]
        }
    }
}
