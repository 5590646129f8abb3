/*
 * Sends a PROCESS_TEXT intent with plain text, first checking through the package manager that
 * TextProcessingActivity is among the activities offered for it. Once set up, the activity must
 * start MainActivity with the same text and the clear-task flag, and must finish itself.
 */
package com.weltera.widgets

import android.content.Intent
import com.weltera.ui.MainActivity
import com.weltera.widgets.text.TextProcessingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Text chosen in another app and sent to this one ("process text") opens the main screen with it. */
@RunWith(RobolectricTestRunner::class)
class TextProcessingActivityTest {
    @Test
    fun processTextOpensTheMainScreenWithTheText() {
        val sent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "Write the report")
        // Android offers the app's activity whose filter takes the sent text.
        val offered = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(sent, 0).map { it.activityInfo.name }
        // The list of offered names is the failure message, so a missing filter shows which
        // activities were offered instead.
        assertTrue(offered.toString(), TextProcessingActivity::class.java.name in offered)
        val activity = Robolectric.buildActivity(TextProcessingActivity::class.java, sent).setup().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("Write the report", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
        // The flag test checks a single bit, so other flags on the intent do not affect the
        // result.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The activity must finish right after handing the text on, rather than staying on screen.
        assertTrue(activity.isFinishing)
    }
}
