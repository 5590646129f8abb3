/*
 * Draws the activity's content: a box that fills the window holds the main screen, which
 * MainScreenLambda builds from the activity and navigator and which is composed at once.
 */
package com.weltera.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.effects2.AppStatusState
import navigation.Navigator

/**
 * The activity's content: the main screen (or, in picture-in-picture, the running timer bar) with
 * the app's colours. [state] is the app status the screens are drawn with.
 */
@Composable
fun MainContent(state: State<AppStatusState>, activity: MainActivity, navigator: Navigator) {
    Box(modifier = Modifier.fillMaxSize()) {
        MainScreenLambda(activity, navigator)()
    }
}
