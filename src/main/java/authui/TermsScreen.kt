/*
 * Lays out the terms screen as a stateless composable taking accept and reject callbacks, plus a
 * wrapper that wires both to TermsViewModel. Each callback sends an AuthenticationAction to the
 * view model's store, and the close button and system back both count as a rejection.
 */
package authui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import authentication.AuthenticationAction
import app.ui.components.LabelText
import app.ui.components.OutlinedButtonWithTheme
import app.ui.components.WebLinkAnnotatedText
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/**
 * Scrollable terms content with a close button that rejects and a button that accepts the terms.
 */
@Composable
fun TermsContent(onAcceptTerms: () -> Unit, onRejectTerms: () -> Unit) {
	// Scrolling comes before background so the colour covers the whole content, and
	// systemBarsPadding comes last so the background reaches under the system bars while children
	// stay clear of them.
	Column(
		Modifier.fillMaxSize()
			.verticalScroll(rememberScrollState())
			.background(ThemeColorsAccess.colors.background.primary)
			.systemBarsPadding()
	) {
		// Close button is pinned to the end edge at touch-target size and rejects the terms; it
		// has no content description.
		IconButton(
			onClick = onRejectTerms,
			modifier = Modifier.padding(end = SpacingTokens.medium).size(SpacingTokens.touchTarget).align(Alignment.End),
		) { Icon(Icons.Default.Close, contentDescription = null) }
		// The first height adds the touch-target size to extraLarge; SpacingTokens.responsive
		// chooses between it and large.
		Spacer(Modifier.height(SpacingTokens.responsive(SpacingTokens.extraLarge + SpacingTokens.touchTarget, SpacingTokens.large)))
		LabelText()

		// One text colour shared by the title and the linked body text.
		val color = ThemeColorsAccess.colors.text.primary
		Text(
			stringResource(R.string.terms_label),
			modifier = Modifier.align(Alignment.CenterHorizontally),
			color = color,
			fontSize = SpacingTokens.responsiveSp(24.sp, 20.sp),
			fontWeight = FontWeight.Medium,
		)
		Spacer(Modifier.height(SpacingTokens.responsive(SpacingTokens.large, SpacingTokens.medium)))
		Image(
			painterResource(R.drawable.terms_illustration),
			contentDescription = null,
			modifier = Modifier.align(Alignment.CenterHorizontally),
		)
		Spacer(Modifier.height(SpacingTokens.responsive(SpacingTokens.large, SpacingTokens.medium)))
		// Link captions are matched in the text and opened with their URLs
		WebLinkAnnotatedText(
			text = stringResource(
				R.string.terms_long_text,
				stringResource(R.string.terms_link_service),
				stringResource(R.string.terms_link_privacy),
			),
			links = mapOf(
				stringResource(R.string.terms_link_service) to stringResource(R.string.terms_link_service_url),
				stringResource(R.string.terms_link_privacy) to stringResource(R.string.terms_link_privacy_url),
			),
			modifier = Modifier.padding(horizontal = SpacingTokens.large),
			textAlign = TextAlign.Center,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium,
			color = color,
		)
		// A small fixed gap, then a weighted spacer that takes whatever height the column leaves
		// to it before the accept button.
		Spacer(Modifier.height(SpacingTokens.small))
		Spacer(Modifier.weight(1f))

		// The accept button calls onAcceptTerms, the sole path here to TermsAccepted.
		OutlinedButtonWithTheme(
			textRes = R.string.common_accept,
			modifier = Modifier.padding(horizontal = SpacingTokens.large),
			onClick = onAcceptTerms,
		)
		// Bottom gap of one touch-target height keeps the button off the screen edge.
		Spacer(Modifier.height(SpacingTokens.touchTarget))
	}
}

/** Terms screen bound to its view model. */
@Composable
fun TermsScreen(viewModel: TermsViewModel = hiltViewModel()) {
	// Both callbacks go through the view model's delegated send, which reaches the same store as
	// the BackHandler below.
	TermsContent(
		onAcceptTerms = { viewModel.send(AuthenticationAction.TermsAccepted) },
		onRejectTerms = { viewModel.send(AuthenticationAction.TermsRejected) },
	)
	// System back is intercepted while this screen is composed and treated as a rejection instead
	// of plain navigation.
	BackHandler { viewModel.store.send(AuthenticationAction.TermsRejected) }
}
