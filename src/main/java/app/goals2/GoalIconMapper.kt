/*
 * Maps each goal icon case to a drawable resource id; because the when is used as an expression,
 * the compiler requires a branch for every icon case.
 */
package app.goals2

import app.timeentry2.Goal

object GoalIconMapper {
    fun getIconRes(icon: Goal.Icon): Int = when (icon) {
        Goal.Icon.Radar -> R.drawable.ic_radar
        Goal.Icon.Book -> R.drawable.ic_book
        Goal.Icon.Chart -> R.drawable.ic_chart_bar
        Goal.Icon.Code -> R.drawable.ic_code
        Goal.Icon.Dollar -> R.drawable.ic_dollar_sign
        Goal.Icon.Envelope -> R.drawable.ic_envelope
        Goal.Icon.Flag -> R.drawable.ic_flag
        Goal.Icon.Game -> R.drawable.ic_gamepad
        Goal.Icon.Handshake -> R.drawable.ic_handshake
        Goal.Icon.Mind -> R.drawable.ic_mind
        Goal.Icon.Pencil -> R.drawable.ic_pencil
        Goal.Icon.Spa -> R.drawable.ic_spa
        // Spanner shares the wrench drawable, which is also the fallback for any Unknown icon.
        Goal.Icon.Spanner -> R.drawable.ic_wrench
        Goal.Icon.Stopwatch -> R.drawable.ic_stopwatch
        Goal.Icon.Users -> R.drawable.ic_users
        Goal.Icon.Yoga -> R.drawable.ic_yoga
        is Goal.Icon.Unknown -> R.drawable.ic_wrench
    }
}
