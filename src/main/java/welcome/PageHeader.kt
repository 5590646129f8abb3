/*
 * Draws one onboarding page's header: a bold, accent-coloured title above a full-width
 * illustration, both looked up by page index in two maps keyed 0 to 2. Weighted spacers above and
 * below the image share the column's leftover height, so the image sits in the middle of the free
 * space under the title.
 */
package welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/** Shows the title and the illustration of the given feature page. */
@Composable
fun ShowPageHeader(page: Int) {
    // Only pages 0 to 2 have entries here and in pageTitles, so for any other page the !! lookups
    // below throw.
    val pageIcons = hashMapOf(
        0 to R.drawable.icon_person,
        1 to R.drawable.icon_lock,
        2 to R.drawable.icon_info_outline
    )

    val pageTitles = hashMapOf(
        0 to R.string.welcome_page_title_screen_key_feature_1,
        1 to R.string.welcome_page_title_screen_key_feature_2,
        2 to R.string.welcome_page_title_screen_key_feature_3
    )

    val spacing = SpacingTokens.sectionSpacing
    Column(modifier = Modifier.wrapContentHeight()) {
        // The top gap comes from SpacingTokens.responsiveDp, given the normal and compact section
        // spacings.
        Spacer(
            Modifier.height(
                SpacingTokens.responsiveDp(spacing, SpacingTokens.compactSectionSpacing)
            )
        )
        val title = stringResource(pageTitles[page]!!)
        val fontSize = SpacingTokens.responsiveSp(24.sp, 16.sp)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = SpacingTokens.screenHorizontalPadding),
            color = ThemeColorsAccess.currentColors().accent,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // This spacer and the weighted one at the end split the spare column height equally, so
        // the image and its fixed gaps stay centred between them.
        Spacer(Modifier.weight(1f, true))
        Spacer(Modifier.height(spacing))
        Image(
            painter = painterResource(pageIcons[page]!!),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Inside
        )
        Spacer(Modifier.height(spacing))
        Spacer(Modifier.weight(1f, true))
    }
}
