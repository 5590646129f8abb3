/*
 * Draws an error entry with an icon picked from the current widget theme and the not-found
 * message. It reads both the Android context and the theme from the composer.
 */
package app.widgets2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import widgets.state.LocalWidgetTheme
import widgets.state.WidgetTheme

object ErrorMessageContent : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // If the changed bits masked with 0xb equal 2 and the composer allows skipping, the group
        // is left as it was and nothing is redrawn.
        if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val context = `$composer`.consume(O2.i_2.b_5)
            O2.v_2.a(
                O2.a_2(
                    when {
                        // Only the Dynamic theme gets the lightning icon. Every other theme falls
                        // back to the wifi-off icon.
                        `$composer`.consume(LocalWidgetTheme) == WidgetTheme.Dynamic -> R.drawable.ic_wifi_lightning
                        else -> R.drawable.ic_wifi_off
                    }
                ),
                context.getString(R.string.error_message_not_found),
                X2.E_2.d(18),
                1,
                null,
                `$composer`,
                8,
                16
            )
        }
    }
}
