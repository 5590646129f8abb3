/*
 * Fills the widget with one centred Glance button that shows the given name and runs the given
 * action when tapped.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

/** A widget's one button, centred, with [projectName] as its text: a tap runs [metadataHandler]. */
@Composable
fun showProjectScreen(projectName: String, metadataHandler: Action) {
    // fillMaxSize with Center alignment keeps the button in the middle of the whole widget,
    // whatever its size.
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(text = projectName, onClick = metadataHandler)
    }
}
