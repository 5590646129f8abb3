/*
 * Activity with no UI of its own. It copies every extra from the intent that launched it onto an
 * intent for the main screen, starts that screen and closes itself.
 */
package com.weltera.widgets.text

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltera.ui.MainActivity

class TextProcessingActivity : Activity() {
    /**
     * Together these start the main screen as the root of a fresh task placed above home, clearing
     * whatever task held it before.
     */
    private val launchFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hand the received text over to the main screen in a fresh task
        val intent = Intent(this, MainActivity::class.java)
            .putExtras(getIntent())
            .addFlags(launchFlags)

        startActivity(intent)

        // Finishing at once keeps this pass-through activity off the back stack.
        finish()
    }
}
