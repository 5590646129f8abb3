package app.compat

import androidx.emoji2.text.d_2

object EmojiStateHolder {
    @JvmField
    val instance = EmojiState().apply {
        // Left null when emoji support has not been set up at creation time.
        enabledState = if (d_2.c()) getEnabledState() else null
    }
}
