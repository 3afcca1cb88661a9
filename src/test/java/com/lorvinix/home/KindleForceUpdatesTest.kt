/*
 * Drives the update screen's Compose content under Robolectric without a Compose test rule. open
 * starts the activity, idles the main looper so composition runs, then finds the Compose root
 * under the decor view and takes its unmerged semantics tree. texts flattens that tree's text,
 * clickable picks a node to press, and tap runs its click action and idles again. That second idle
 * lets the assertions see the activity's response, such as finishing or starting another activity.
 */
package com.lorvinix.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.future.kidcity.AppTestRunner
import com.future.kidcity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J18, the Kindle update screen (Compose) when started. */
@RunWith(AppTestRunner::class)
class KindleForceUpdatesTest {
    /**
     * Depth-first search of the view hierarchy that returns the first view implementing
     * ViewRootForTest, or null when none is attached.
     */
    private fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Collects in pre-order, a node's own text before its children's, into one shared list, so the
     * expected list in the first test follows the tree's order.
     */
    private fun texts(n: SemanticsNode, out: MutableList<String> = mutableListOf()): List<String> {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach { texts(it, out) }
        return out
    }

    /** The innermost clickable node showing [label]. */
    private fun clickable(n: SemanticsNode, label: String): SemanticsNode? {
        // Prunes subtrees that don't show the label; children are tried before the node itself, so
        // the deepest clickable node wins over a clickable ancestor.
        if (label !in texts(n)) return null
        n.children.forEach { c -> clickable(c, label)?.let { return it } }
        return if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else null
    }

    private fun open(): Pair<KindleForceUpdates, SemanticsNode> {
        val activity = Robolectric.buildActivity(KindleForceUpdates::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test at once if no Compose root was attached by setup.
        return activity to root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun tap(screen: SemanticsNode, label: String) {
        // Invokes the action directly instead of sending touch events; either !! fails the test
        // when no clickable node shows the label.
        clickable(screen, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsItsMessageAndOkOpensTheStorePage() {
        val (activity, screen) = open()
        assertEquals(listOf(activity.getString(R.string.app_name), "Version Number: 3.9",
            "To use this app, download the latest version", "Cancel", "OK"), texts(screen))
        tap(screen, "OK")
        // no Appstore app here, so the product page on the web
        assertEquals("https://www.amazon.com/gp/product/B076X8FKXP", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelOnlyCloses() {
        val (activity, screen) = open()
        tap(screen, "Cancel")
        assertTrue(activity.isFinishing)
        // A null next activity shows Cancel started nothing, unlike OK.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
