package com.ixnerex.fontly

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageView
import com.garlero.engine.scene.text.StageLabel
import com.google.firebase.FirebaseApp
import com.ixnerex.commonandroid.utils.saveBoolean
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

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
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    // Not ActivityScenario: it waits for the activity to show the intent it was given, and
    // MainActivity clears a shared intent once handled
    protected fun start(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }.get()

    private val started = mutableListOf<ActivityController<MainActivity>>()

    // Its compositions and their work end with the activity, before the next test's app starts
    @After
    fun finishActivities() {
        started.forEach { it.pause().stop().destroy() }
        rule.waitForIdle()
    }

    /** A start after the first one: the onboarding was passed. */
    protected fun startAgain(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        context.saveBoolean("TUTORIAL_SHOWN_KEY", true)
        return start(intent)
    }

    protected fun await(text: String, timeout: Long = 10_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The editor's stage, as its view holds it. */
    protected fun MainActivity.stage(): Stage? {
        fun find(view: View): StageView? = view as? StageView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(window.decorView)?.stage
    }

    /** The texts of the labels on the editor's stage. */
    protected fun MainActivity.stageTexts(): List<String> =
        stage()?.elements?.filterIsInstance<StageLabel>().orEmpty().map { label -> label.text }

    companion object {
        // One server for every class of this kind: what the app builds once may keep its address
        private var server: StubServer? = null

        // Before the app is created: its modules read the backends' settings then
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server?.let { AppServer.point(it) } ?: run { server = AppServer.start(File("src/test/resources/stubdata")) }
        }
    }
}
