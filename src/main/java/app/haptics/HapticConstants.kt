package app.haptics

/**
 * Holds the haptic feedback constant that [ViewHapticFeedback] checks for.
 */
internal object HapticConstants {
    private const val CONTEXT_CLICK = 9

    /**
     * Exact integer match; any value other than 9 returns false.
     */
    fun isContextClick(feedbackConstant: Int) = CONTEXT_CLICK == feedbackConstant
}
