package app.timer.ui

import androidx.compose.runtime.Composable
import app.ui.notice.PaidContentNotice

// caseId selects which title composable is drawn.
@Composable
fun TitleRenderer(title: String, caseId: Int) {
    when (caseId) {
        // Zero draws a plain header; every other caseId falls through to the paid notice.
        0 -> { HeaderText(title) }
        else -> { PaidContentNotice(title) }
    }
}
