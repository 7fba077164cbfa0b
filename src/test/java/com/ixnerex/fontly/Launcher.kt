package com.ixnerex.fontly

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.navigation.NavController
import com.ixnerex.fontly.ui.navigation.RootScreen
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val result = JUnitCore().run(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppSession : AppTest(standardEffects()) {
    private var step = 0
    private lateinit var activity: MainActivity

    @Test
    fun run() {
        val route = System.getProperty("route").orEmpty().trim()
        val intent = Intent(context, MainActivity::class.java)
        if (route.isNotEmpty()) {
            // What a deep link built for that destination carries: the ids of the root graph, the home
            // (the start destination) and the route, in a task of its own, so the home stays below it
            // (a typed destination's id is its serial name's hash, a string route's that of its URI)
            val home = RootScreen.Templates::class.qualifiedName!!.hashCode()
            intent.putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, home, "android-app://androidx.navigation/$route".hashCode()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity = start(intent)
        show(if (route.isEmpty()) "launched MainActivity" else "launched MainActivity on route \"$route\"")
        System.getProperty("click").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            if (text.startsWith("type:")) {
                // Typed into the first text field on screen, as the keyboard would
                rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
                rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text.removePrefix("type:"))
                show("typed \"${text.removePrefix("type:")}\"")
                return@forEach
            }
            if (text.matches(Regex("@\\d+x\\d+"))) {
                // A tap at a point of the screenshot (dp), for a button that shows only an icon
                val (x, y) = text.drop(1).split("x").map { it.toFloat() }
                rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(x * density, y * density)) }
                show("tapped at $x, $y")
                return@forEach
            }
            rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodesWithText(text).onFirst().performClick()
            show("tapped \"$text\"")
        }
    }

    private fun show(what: String) {
        // A second passes, as for a user between taps (a tile that also takes double taps waits that long)
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        val png = File("target/run/step-%02d.png".format(step)).apply { parentFile.mkdirs() }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== step ${step++}: $what  (screenshot $png)")
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("   | $it") }
            node.children.forEach { walk(it) }
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
    }
}
