/*
 * Builds the bodies of the delete-account bottom sheet and picks one from the store's state.
 * DeleteAccountSheet collects the view state of a DeleteAccountStore and switches on
 * deleteAccountRequest. In the error case, the form's button reaches the store's dispatchAction
 * through SendActionCallback. The three bodies use the same layout: full width, at least 240 dp
 * tall, space16 padding, and a SemiBold 16 sp headline.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BottomSheetContainer
import app.settings.SettingsAction
import app.store.collectViewState
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess.currentColors
import loadable.Loadable

@Composable
@Suppress("UNCHECKED_CAST")
fun FeedbackForm(send: (SettingsAction) -> Unit) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = 240.dp)
      .padding(SpacingTokens.space16),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.contact_us_tip),
      color = currentColors().text.primary,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold
    )
    Spacer(modifier = Modifier.height(SpacingTokens.space8))
    // remember keeps one callback until send changes. The cast lets the shared SendActionCallback
    // accept a SettingsAction sink. Type 0 sends OnSendFeedbackTapped.
    TextButton(
      onClick = remember(send) { SendActionCallback(send as (Any?) -> Unit, 0) },
      modifier = Modifier.widthIn(min = 240.dp),
      content = FeedbackComposables.textButtonContent
    )
  }
}

@Composable
fun EmptyContent() {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = 240.dp)
      .padding(SpacingTokens.space16),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = stringResource(R.string.contact_us_tip_success),
      color = currentColors().text.primary,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold
    )
  }
}

@Composable
fun DeleteAccountSheet(viewModel: DeleteAccountStore) {
  val state = collectViewState(viewModel)
  BottomSheetContainer({}) {
    // Uninitialized and Loading both show ErrorContent, whose spinner covers the wait. A loaded
    // request shows the success text, and an error shows the form again.
    when (state.value.deleteAccountRequest) {
      Loadable.Uninitialized, Loadable.Loading -> ErrorContent()
      is Loadable.Loaded -> EmptyContent()
      is Loadable.Error -> FeedbackForm(viewModel::dispatchAction)
    }
  }
}

@Composable
fun ErrorContent() {
  // A single space8 value sizes both gaps, so the headline, hint and spinner stay evenly spaced.
  val e2 = SpacingTokens.space8
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = 240.dp)
      .padding(SpacingTokens.space16),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.contact_us_tip_error),
      color = currentColors().text.primary,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold
    )
    Spacer(modifier = Modifier.height(e2))
    Text(
      text = stringResource(R.string.retry_or_email_us),
      color = currentColors().text.primary,
      fontSize = 14.sp,
      fontWeight = FontWeight.Medium
    )
    Spacer(modifier = Modifier.height(e2))
    // The spinner makes this body serve as the waiting view that DeleteAccountSheet shows before
    // the request settles.
    CircularProgressIndicator(color = currentColors().brand.primary)
  }
}
