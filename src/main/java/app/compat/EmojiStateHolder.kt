/*
 * Builds one EmojiState; enabledState stays null while EmojiCompat is unconfigured.
 */
package app.compat

import androidx.emoji2.text.EmojiCompat

object EmojiStateHolder {
    @JvmField
    val instance = EmojiState().apply {
        enabledState = if (EmojiCompat.isConfigured()) getEnabledState() else null
    }
}
