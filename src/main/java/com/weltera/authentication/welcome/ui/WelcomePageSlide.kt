/*
 * Draws one welcome slide: the slide index picks a title string and an image, laid out top to
 * bottom as a top gap, the title, a flexible gap and the image.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.weltera.authentication.R
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.orForShortScreen
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_4

@Composable
fun WelcomePageSlide(slideIndex: Int) {
    // Keys must match the title map below. An index missing from either map makes the !! lookups
    // throw, so only 0, 1 and 2 work.
    val imageResources = hashMapOf(
        0 to R.drawable.welcome_slide1,
        1 to R.drawable.welcome_slide2,
        2 to R.drawable.welcome_slide3
    )

    // Titles come from the common module's resources, not this module's R.
    val stringResources = hashMapOf(
        0 to com.weltera.common.android.R.string.welcome_slide_1_title,
        1 to com.weltera.common.android.R.string.welcome_slide_2_title,
        2 to com.weltera.common.android.R.string.welcome_slide_3_title
    )

    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses grid_2, with grid_1 passed to orForShortScreen; the title's font size follows the
        // same pattern with 24.sp and 16.sp.
        Spacer(Modifier.height(grid_2.orForShortScreen(grid_1)))

        Text(
            text = stringResource(stringResources[slideIndex]!!),
            modifier = Modifier.padding(horizontal = grid_4),
            textAlign = TextAlign.Start,
            color = TogglTheme.colors.ui._100,
            fontWeight = FontWeight.Medium,
            fontSize = 24.sp.orForShortScreen(16.sp)
        )

        // Takes whatever height the other children leave, pushing the image toward the column's
        // bottom.
        Spacer(Modifier.weight(1.0f))

        // ContentScale.Inside shrinks the bitmap to fit the full width but never enlarges it. The
        // null description marks the image as decorative for accessibility.
        Image(
            bitmap = ImageBitmap.imageResource(id = imageResources[slideIndex]!!),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Inside
        )
    }
}
