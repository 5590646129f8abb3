/*
 * Draws the dark logo drawable as an Icon with a null content description, so accessibility
 * services treat it as decorative.
 */
package com.weltera.timer.rating.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.weltera.timer.R

@Composable
private fun RatingEntryLogoIcon(it: String) {
    Icon(
        painter = painterResource(id = R.drawable.ic_toggl_logo_dark),
        contentDescription = null
    )
}
