/*
 * Renders Thanks with the do-nothing ThanksSureAction as its only callback.
 */
package com.weltera.timer.rating.ui

import androidx.compose.runtime.Composable

@Composable
private fun ThanksPreview() {
    Thanks(ThanksSureAction)
}
