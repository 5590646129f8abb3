/*
 * Renders the main content inside the dark-mode provider, so everything below sees that theme
 * setting.
 */
package com.weltera.ui

import androidx.compose.runtime.Composable
import navigation.Navigator
import app.ui.theme.provideDarkMode

class MainScreenLambda(
    private val activity: MainActivity,
    private val navigator: Navigator
) {

    @Composable
    operator fun invoke() {
        provideDarkMode(
            content = {
                MainContentLambda(activity, navigator)()
            }
        )
    }
}
