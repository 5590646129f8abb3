/*
 * Forwards the name, expiration and optional marker to TitleWithSubtitle, in order.
 */
package app.ui.upsell

import androidx.compose.runtime.Composable

@Composable
fun NameExpirationComposable(
    name: String,
    expiration: String,
    marker: v1.b_2?,
) {
    TitleWithSubtitle(name, expiration, marker)
}
