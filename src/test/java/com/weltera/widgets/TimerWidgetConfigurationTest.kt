/*
 * Creates a timer widget through the shadowed AppWidgetManager and opens its configuration
 * activity for that id. The Compose root is found by walking the decor view, and the done button
 * is found in the semantics tree because it has no text to search by. Invoking its click must
 * finish the activity with RESULT_OK and the widget id, and the last broadcast must be an update
 * naming that id.
 */
package com.weltera.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.widgets.timer.TimerWidgetConfigurationActivity
import com.weltera.widgets.timer.TimerWidgetProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The timer widget's configuration screen as the launcher opens it for a new widget: its done
 * button accepts the widget and redraws the placed timer widgets.
 */
@RunWith(RobolectricTestRunner::class)
class TimerWidgetConfigurationTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Searches depth first: returns this view if it is a Compose root, otherwise the first root
     * found among its children in order, or null when there is none.
     */
    private fun View.composeRoot(): RootForTest? =
        this as? RootForTest ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Flattens a node and all its descendants from the unmerged tree, each parent before its
     * children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun doneAcceptsTheWidget() {
        val app = StartedApp(server)
        app.signUp("widget-config@example.com")
        app.logIn("widget-config@example.com")
        val id = shadowOf(AppWidgetManager.getInstance(app.app)).createWidget(TimerWidgetProvider::class.java, R.layout.widget_timer_card)

        val controller = Robolectric.buildActivity(
            TimerWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup()
        val activity = controller.get()
        // Waits until the content has been composed; before that, no view under the decor is a
        // Compose root.
        val root = app.await("the configuration screen") { activity.window.decorView.composeRoot() }
        // The top bar's done button: the icon button, a button with no text of its own or below it.
        val done = app.await("the done button") {
            root.semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.all().none { it.config.getOrNull(SemanticsProperties.Text) != null }
            }
        }
        // Calls the click action directly; it is non-null because having it was a condition of the
        // search.
        done.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue("the done button finishes the screen; tapped ${done.config}", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // Only the last broadcast is checked, so the widget update must be the final broadcast the
        // screen sends.
        val update = shadowOf(app.app).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
        // The id only has to be among the ids in the update, so other placed timer widgets may be
        // redrawn along with it.
        assertTrue(id in update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!)
    }
}
