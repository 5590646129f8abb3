package app.goals2

import app.timeentry2.Goal

object GoalIconMapper {
    /**
     * Maps each icon to a drawable; unknown icons fall back to the wrench drawable shared with
     * Spanner.
     */
    fun getIconRes(icon: Goal.Icon2): Int = when (icon) {
        Goal.Icon2.Radar -> R.drawable.ic_radar
        Goal.Icon2.Book -> R.drawable.ic_book
        Goal.Icon2.Chart -> R.drawable.ic_chart_bar
        Goal.Icon2.Code -> R.drawable.ic_code
        Goal.Icon2.Dollar -> R.drawable.ic_dollar_sign
        Goal.Icon2.Envelope -> R.drawable.ic_envelope
        Goal.Icon2.Flag -> R.drawable.ic_flag
        Goal.Icon2.Game -> R.drawable.ic_gamepad
        Goal.Icon2.Handshake -> R.drawable.ic_handshake
        Goal.Icon2.Mind -> R.drawable.ic_mind
        Goal.Icon2.Pencil -> R.drawable.ic_pencil
        Goal.Icon2.Spa -> R.drawable.ic_spa
        Goal.Icon2.Spanner -> R.drawable.ic_wrench
        Goal.Icon2.Stopwatch -> R.drawable.ic_stopwatch
        Goal.Icon2.Users -> R.drawable.ic_users
        Goal.Icon2.Yoga -> R.drawable.ic_yoga
        is Goal.Icon2.UnknownIcon -> R.drawable.ic_wrench
    }
}
