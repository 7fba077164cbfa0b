/*
 * Command-line entry that runs AppSession through JUnitCore, so Robolectric's runner sets up the
 * Android environment for the app. AppSession starts MainActivity, on a route when the route
 * property is given. It then works through the comma-separated click property: typing into a
 * field, tapping a point in dp, or tapping the first node showing the text. After each step show
 * advances the clocks, writes a numbered screenshot, and prints every text in the semantics tree.
 * The step counter ties each printed step to its file.
 */
package com.ixnerex.fontly

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -q -Prun -Dclick="A,B" [-Droute=ai] [-Dremoteconfig.values=FILE]`): boots FontlyApp and
 * MainActivity under Robolectric with the stand-in server on the data in src/test/resources/stubdata (and the
 * remote-config values of FILE, if given), opens the given
 * route if any, taps the given texts in order (an item "type:words" types into the first text field,
 * "@XxY" taps that point of the screenshot), and after each step prints the texts on screen and
 * writes target/run/step-NN.png.
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        // Running the class through JUnitCore applies its runner, graphics mode and qualifiers
        // just as a test run would.
        val result = JUnitCore().run(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        // Exit code 0 only when the session passed, so a calling script can tell failures apart.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppSession : AppTest(standardEffects()) {
    /**
     * Counts the screenshots taken, starting with the launch.
     */
    private var step = 0
    private lateinit var activity: MainActivity

    @Test
    fun run() {
        val route = System.getProperty("route").orEmpty().trim()
        // Without a route a plain MainActivity intent is used; otherwise routeIntent builds one
        // for the trimmed name.
        activity = start(if (route.isEmpty()) Intent(context, MainActivity::class.java) else routeIntent(route))
        show(if (route.isEmpty()) "launched MainActivity" else "launched MainActivity on route \"$route\"")
        // Items are split on commas, trimmed, and empty ones dropped, so an empty property runs
        // only the launch step; a text containing a comma cannot be tapped.
        System.getProperty("click").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            if (text.startsWith("type:")) {
                // Typed into the first text field on screen, as the keyboard would
                rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
                rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text.removePrefix("type:"))
                show("typed \"${text.removePrefix("type:")}\"")
                return@forEach
            }
            // Matches only "@" followed by digits, "x" and digits, such as "@200x450".
            if (text.matches(Regex("@\\d+x\\d+"))) {
                // A tap at a point of the screenshot (dp), for a button that shows only an icon
                val (x, y) = text.drop(1).split("x").map { it.toFloat() }
                // Scaling by density turns dp into the pixels the touch input uses.
                rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(x * density, y * density)) }
                show("tapped at $x, $y")
                return@forEach
            }
            rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            // Several nodes can show the same text; the first one is tapped.
            rule.onAllNodesWithText(text).onFirst().performClick()
            show("tapped \"$text\"")
        }
    }

    private fun show(what: String) {
        // A second passes, as for a user between taps (a tile that also takes double taps waits that long): on the
        // screen's clock, the system clock and the worker threads, whose results (a decoded image) the main thread
        // takes meanwhile; the window is drawn as a display draws it, so what starts on a draw (a crossfade) goes on
        rule.mainClock.advanceTimeBy(1000)
        // Two-digit numbering keeps files in order: step 7 writes step-07.png, while step 100
        // writes step-100.png.
        val png = File("target/run/step-%02d.png".format(step)).apply { parentFile.mkdirs() }
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing when the window has not been laid out
        // yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Twenty rounds of a 50 ms sleep and a 50 ms looper advance make up the second; the window
        // is redrawn each round and the last drawing is kept.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            rule.waitForIdle()
            view.draw(Canvas(bitmap))
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The post-increment prints the same number as the file name, then moves to the next step.
        println("== step ${step++}: $what  (screenshot $png)")
        // Recurses depth-first so texts print in tree order, one line each.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("   | $it") }
            node.children.forEach { walk(it) }
        }
        // The unmerged tree keeps texts inside merged buttons as separate nodes, so each is
        // printed.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
    }
}
