/*
 * Calls h_2.a with the given RemoteViews, the root view id and PreviewContents.darkContent, then
 * emits the caller's content.
 */
package app.pomodoro.widget

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import app.widget3.PreviewContents
import Q2.h_2

@Composable
fun TextOrViewContent(view: RemoteViews, content: @Composable () -> Unit) {
    h_2.a(
        view,
        R.id.root,
        content = PreviewContents.darkContent
    )
    content()
}
