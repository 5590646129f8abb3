/*
 * Builds a full-screen error page: a time-entry log placeholder drawn underneath, a translucent
 * gray overlay dimming it, and a bottom card holding the caller's content, all inside the app
 * theme. Two previews render it in light and dark modes with sample text.
 */
package com.weltera.restriction.common.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.BottomCard
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.restriction.common.ui.log.TimeEntryLogPlaceholder

@Composable
fun ErrorPlaceholderPage(
    children : @Composable () -> Unit = {}
    ) {
    TogglTheme {
        // Box draws its children in order, so the placeholder sits at the back, the overlay covers
        // it, and the card lands on top.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()){
            TimeEntryLogPlaceholder()

            // Gray at 0.4 alpha dims the placeholder but leaves it visible.
            Overlay(0.4f)

            BottomCard(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth()
            ) {
                children()
            }
        }
    }
}

/**
 * Fills all the space its parent allows, and alpha sets the gray's opacity.
 */
@Composable
fun Overlay(alpha: Float){
    Box(
        modifier = Modifier
            .background(Color.Gray.copy(alpha = alpha))
            .fillMaxWidth()
            .fillMaxHeight()
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewErrorPlaceholderPageLight() = ThemedPreview(darkTheme = false){
    ErrorPlaceholderPage {
        Text(text = "This is where content error layout should be")
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewErrorPlaceholderPageDark() = ThemedPreview(darkTheme = true){
    ErrorPlaceholderPage {
        Text(text = "This is where content error layout should be")
    }
}
