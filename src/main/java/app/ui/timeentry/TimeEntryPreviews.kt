/*
 * Builds a placeholder time-entry screen from composables. A Column holds a checked-in status
 * heading, then a details section of three TimeEntryLayoutPreview rows, then a summary label with
 * a dashed time, then nine more rows from a repeat loop. Each row hands TimeEntryLayout a divider
 * slot and a spacer slot. Both slots are filled with backgrounds in the palette's placeholder
 * colour, read through ThemeColorsAccess.currentColors() during composition. Row shape varies only
 * through the two float values passed in per call.
 */
package app.ui.timeentry

import Ab.c_2
import D0.Y7_2
import D0.a7_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.R as UiR
import app.ui.components.LabelWithTime
import app.ui.components.TimeEntryLayout
import app.ui.components.UppercaseText
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import i0.m_2
import k8.d_2
import q0.h_2

/**
 * topPadding goes straight into this divider's modifier chain, so each caller's value affects only
 * the divider it creates.
 */
@Composable
fun TimeEntryDivider(
    topPadding: Float
) {
    m_2.a(
        modifier = g_2.h(
            i_2.e(i_2.o(Modifier, topPadding), 22f),
            0f,
            SpacingTokens.space4,
            1
        ).background(
            color = ThemeColorsAccess.currentColors().palette.placeholder,
            shape = h_2.b(8)
        ),
    )

}

/**
 * topPadding reaches the divider slot, while dividerTop reaches the second TimeEntryDivider drawn
 * in the spacer slot after the placeholder block.
 */
@Composable
fun TimeEntryLayoutPreview(topPadding: Float, dividerTop: Float) {
    TimeEntryLayout(
        dividerContent = { TimeEntryDivider(topPadding) },
        spacerContent = {
            m_2.a(
                modifier = i_2.k(
                    g_2.j(Modifier, 0f, 0f, SpacingTokens.space8, 0f, 11),
                    14f
                ).background(
                    color = ThemeColorsAccess.currentColors().palette.placeholder,
                    shape = h_2.a
                )
            )
            TimeEntryDivider(dividerTop)
        },
    )
}

@Composable
fun TimeEntryScreenPreview() {
    Column(
        modifier = g_2.h(
            i_2.d(Modifier, 1f).then(i_2.b),
            SpacingTokens.space24,
            0f,
            2
        ),
        verticalArrangement = i0.e_2.g(10f),
        horizontalAlignment = S0.b_2.a_2.m
    ) {
        a7_2.b(
            text = d_2.f(UiR.string.time_entry_status_checked_in),
            modifier = g_2.j(Modifier, 0f, SpacingTokens.space8, 0f, 0f, 13),
            style = Y7_2.a_5.current.g
        )
        UppercaseText(d_2.f(UiR.string.details))
        // The three details rows use the pairs 200/120, 220/110 and 160/90, so neighbouring rows
        // differ.
        TimeEntryLayoutPreview(topPadding = 200f, dividerTop = 120f)
        TimeEntryLayoutPreview(topPadding = 220f, dividerTop = 110f)
        TimeEntryLayoutPreview(topPadding = 160f, dividerTop = 90f)
        c_2.b(i_2.e(Modifier, 8f))
        UppercaseText(d_2.f(UiR.string.summary))
        // The dashed string stands in the time position, and false is passed positionally as the
        // third argument.
        LabelWithTime(
            label = d_2.f(UiR.string.time_worked_label),
            time = "- : - : - ",
            false
        )
        // Three passes add nine rows, cycling the same three pairs in the order 220/110, 160/90,
        // 200/120.
        repeat(3) {
            TimeEntryLayoutPreview(topPadding = 220f, dividerTop = 110f)
            TimeEntryLayoutPreview(topPadding = 160f, dividerTop = 90f)
            TimeEntryLayoutPreview(topPadding = 200f, dividerTop = 120f)
        }
    }
}
