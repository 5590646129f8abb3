/*
 * Renders a scrollable terms-acceptance screen: a close button, a two-line welcome heading with a
 * logo, an illustration, a paragraph whose terms-of-service and privacy-policy phrases are paired
 * with URLs, and a get-started button. TermsPage holds no state besides its scroll position and
 * only forwards taps to its two callbacks. The paragraph text comes from
 * createTermsAndPrivacyTextWithLinks, which uses the same phrase resources that key the link map.
 * Sizes switch between pairs of values through orForShortScreen.
 */
package com.weltera.authentication.common.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.authentication.R
import com.weltera.common.feature.compose.common.AuthenticationButton
import com.weltera.common.feature.compose.common.WebLinkAnnotatedText
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_5
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.orForShortScreen

@Composable
fun TermsPage(onAcceptTerms: () -> (Unit), onRejectTerms: () -> (Unit)) {
    // Status-bar and navigation-bar heights are applied as padding so content stays clear of the
    // system bars. The padding sits inside the scroll modifier, so it scrolls with the content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(TogglTheme.colors.surfaces.background)
            .fillMaxSize()
            .padding(top = EdgeInsets.statusBarHeight, bottom = EdgeInsets.navigationBarHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Closing the page calls onRejectTerms, so dismissing counts as rejecting. Its align(End)
        // overrides the Column's Start alignment for this child only.
        IconButton(
            onClick = onRejectTerms,
            modifier = Modifier
                .padding(end = grid_3)
                .size(grid_6)
                .align(Alignment.End)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_vector_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(TogglTheme.colors.ui._100)
            )
        }

        // The gap is either grid_5 + grid_6 or grid_4, as orForShortScreen selects. The later font
        // sizes and spacers follow the same pattern.
        Spacer(
            modifier = Modifier.height(
                orForShortScreen(
                    grid_5 + grid_6,
                    grid_4
                )
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = grid_4),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(R.string.welcome_to),
                color = TogglTheme.colors.ui._100,
                fontSize = orForShortScreen(24.sp, 20.sp),
                fontWeight = FontWeight.Medium
            )
            // The Row aligns children to the top, but the logo is aligned to the bottom so it
            // lines up with the lower edge of the welcome text.
            Image(
                painter = painterResource(id = R.drawable.ic_toggl_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(28.dp)
                    .align(Alignment.Bottom),
                colorFilter = ColorFilter.tint(TogglTheme.colors.ui._100)
            )
        }
        // The second heading line is centred, unlike the Column's default Start alignment.
        Text(
            text = stringResource(R.string.get_tracking),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = TogglTheme.colors.ui._100,
            fontSize = orForShortScreen(24.sp, 20.sp),
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.height(orForShortScreen(grid_4, grid_3)))

        Image(
            painter = painterResource(id = R.drawable.terms_and_conditions_hand),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(orForShortScreen(grid_4, grid_3)))

        // Each map key is the same localized phrase that createTermsAndPrivacyTextWithLinks
        // inserts into the paragraph, paired with its URL resource. Both sides read the same
        // string resources, so the keys and the text stay identical in every locale.
        WebLinkAnnotatedText(
            createTermsAndPrivacyTextWithLinks(),
            mapOf(
                stringResource(R.string.terms_of_service) to stringResource(R.string.terms_of_service_link),
                stringResource(R.string.privacy_policy) to stringResource(R.string.privacy_policy_link)
            ),
            Modifier.padding(horizontal = grid_4),
            TextAlign.Center,
            16.sp,
            FontWeight.Medium,
            TogglTheme.colors.ui._100
        )

        // The fixed grid_2 spacer keeps a minimum gap above the button. The weight(1f) spacer
        // after it takes whatever height the Column has left over.
        Spacer(modifier = Modifier.height(grid_2))
        Spacer(modifier = Modifier.weight(1f))
        // Only this button calls onAcceptTerms.
        AuthenticationButton(
            R.string.get_started
        ) { onAcceptTerms() }
        Spacer(modifier = Modifier.height(grid_5))
    }
}

/**
 * The content string is formatted with three arguments: the button label, the terms phrase and the
 * privacy phrase. The lint suppression silences the placeholder-versus-argument check for this
 * call.
 */
@SuppressLint("StringFormatMatches")
@Composable
private fun createTermsAndPrivacyTextWithLinks(): String =
    stringResource(
        R.string.terms_and_conditions_content,
        stringResource(R.string.get_started),
        stringResource(R.string.terms_of_service),
        stringResource(R.string.privacy_policy)
    )

/**
 * The preview passes no-op callbacks, so taps do nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTermsPage() {
    TermsPage({}, {})
}
