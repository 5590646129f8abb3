/*
 * Hosts a fragment container inside Compose so the running entry bar's fragment can be drawn in
 * the picture-in-picture window, over a surface-coloured background.
 */
package timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import app.ui.theme.AppColors
import app.ui.theme.ThemeColorsAccess
import com.weltera.R

/**
 * The running timer bar alone, as picture-in-picture shows it: the running entry fragment's bar
 * fills the window. [onContainer] hosts the bar's fragment in the container once it is made.
 */
@Composable
fun PiPRunningTimerBar(modifier: Modifier?, colors: AppColors?, onContainer: (Int) -> Unit = {}) {
    // With no colors passed, the theme's current colors supply the surface colour.
    val background: Color = (colors ?: ThemeColorsAccess.currentColors()).background.surface
    // The factory runs once, when the view is made; post defers onContainer until the container is
    // attached, so the fragment is added to a container that is already in the window.
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply { id = R.id.pip_timer_bar_container }
                .also { container -> container.post { onContainer(container.id) } }
        },
        modifier = (modifier ?: Modifier).fillMaxSize().background(background).testTag("PiPRunningTimerBar"),
    )
}
