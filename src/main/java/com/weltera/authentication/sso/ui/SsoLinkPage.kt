/*
 * Composes the SSO link prompt inside PageWithTopLogo: a title, a description, the link button and
 * a cancel text button, separated by grid spacers. The page only raises actions through
 * dispatcher: LinkSsoButtonTapped for the button, and CloseLinkSsoTapped for both the top close
 * control and cancel.
 */
package com.weltera.authentication.sso.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.weltera.authentication.R
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.common.feature.compose.common.AuthenticationButton
import com.weltera.common.feature.compose.common.PageWithTopLogo
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4

/**
 * Shown when the identity provider knows the user but the account is not linked to SSO yet: the
 * user can go on to link it by logging in with the existing credentials, or close the page.
 */
@Composable
fun SsoLinkPage(dispatcher: (SsoAction) -> Unit) {
    // Remembered per dispatcher, so the close control and the cancel button share one lambda, and
    // it is rebuilt only when a different dispatcher arrives.
    val closeAction = remember(dispatcher) { { dispatcher(SsoAction.CloseLinkSsoTapped) } }
    PageWithTopLogo(onClose = closeAction) {
        Spacer(Modifier.height(grid_2))
        // Title and description use the same grid_4 side padding as the cancel button, so their
        // left edges line up.
        Text(
            text = stringResource(R.string.sso_link_title),
            modifier = Modifier.padding(horizontal = grid_4),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(grid_3))
        Text(
            text = stringResource(R.string.sso_link_description),
            modifier = Modifier.padding(horizontal = grid_4),
            fontSize = 16.sp
        )
        Spacer(Modifier.height(grid_4))
        // Tapping only dispatches LinkSsoButtonTapped; what happens next is up to whoever handles
        // the dispatcher.
        AuthenticationButton(
            labelResId = R.string.link_sso_account,
            onClick = remember(dispatcher) { { dispatcher(SsoAction.LinkSsoButtonTapped) } }
        )
        Spacer(Modifier.height(grid_2))
        // Reuses closeAction, so cancelling is indistinguishable from closing the page from the
        // top.
        TextButton(onClick = closeAction, modifier = Modifier.padding(horizontal = grid_4)) {
            Text(text = stringResource(R.string.cancel_sso_link), color = TogglTheme.colors.ui._100)
        }
        // Leaves space below the cancel button at the end of the page.
        Spacer(Modifier.height(grid_4))
    }
}
