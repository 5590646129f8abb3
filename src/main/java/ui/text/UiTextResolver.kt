/*
 * Resolves a UiText to a String through the given Context; Empty gives an empty string.
 */
package ui.text

import android.content.Context

fun UiText.resolve(context: Context): String {
    return when (this) {
        is UiText.Resource -> {
            if (args.isEmpty()) {
                context.getString(stringRes)
            } else {
                // Arguments fill the format slots in list order.
                context.getString(stringRes, *args.toTypedArray())
            }
        }

        is UiText.Plain -> string
        UiText.Empty -> ""
    }
}
