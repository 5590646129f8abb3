/*
 * Starts each posted intent as an activity from MainActivity, one at a time.
 */
package mainactivity

import android.content.Intent
import com.weltera.ui.MainActivity

/** Starts each intent posted to the activity's intent sink. */
class IntentHandler(private val activity: MainActivity) : suspend (Intent) -> Unit {
    override suspend operator fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
