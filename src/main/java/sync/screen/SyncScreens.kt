/*
 * Draws the sync screen in Compose and ties it to the sync state of a StoreViewModel. SyncScreen
 * starts a sync once, collects the view model's shared state, and cross-fades to StateContent
 * whenever that state changes. StateContent turns each SyncResult into one flag. Syncing,
 * UnknownResult and Synced show ErrorContent, which holds a status icon, a message and a centred
 * progress block. Idle and Failed show IntroContent. Both branches end with ActionButton, which
 * calls dispatchSync again. IntroContent and ErrorContent extend ColumnScope so they can take a
 * weight in the parent column, which leaves the button below the content.
 */
package sync.screen

import D0.U4_2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import components.SyncStatusIcon

import app.timeentry2.SyncResult

import theme.Dimens
import theme.appTheme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fills the available width and is buttonHeight plus spacingTiny tall. When enabled is false,
 * Button does not call onClick and paints the container in brand.disabled.
 */
@Composable
fun ActionButton(onClick: () -> Unit, text: String, enabled: Boolean) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(Dimens.buttonHeight + Dimens.spacingTiny)
            .fillMaxWidth(1f),
        enabled = enabled,
        shape = U4_2.b,
        colors = ButtonDefaults.buttonColors(
            containerColor = appTheme().brand.primary,
            disabledContainerColor = appTheme().brand.disabled
        )
    ) {
        Text(
            text,
            Modifier.align(Alignment.CenterVertically),
            color = Color.e,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * weight(1f, true) makes this column take all vertical space the parent has left. The bottom
 * padding keeps a spacingLarge gap above whatever follows, here the action button.
 */
@Composable
fun ColumnScope.IntroContent() {
    Column(
        modifier = Modifier
            .weight(1f, true)
            .padding(bottom = Dimens.spacingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.if_sync), stringResource(R.string.sync_intro_title))
        Spacer(Modifier.height(Dimens.spacingMedium))
        Text(
            stringResource(R.string.sync_intro_text3),
            color = appTheme().content.text,
            fontSize = 24.sp,
            fontWeight = FontWeight.J,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(Dimens.spacingSmall))
        Text(
            stringResource(R.string.sync_intro_title),
            color = appTheme().content.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.G,
            textAlign = TextAlign.Center
        )
    }

}

@Composable
fun SyncScreen(viewModel: StoreViewModel) {
    // The key is the constant true, so the effect runs once each time SyncScreen enters
    // composition and not again on recomposition. Later syncs come only from the button.
    LaunchedEffect(true) {
        viewModel.dispatchSync()
    }
    // UnknownResult is shown until the flow emits. The first frame therefore uses the actionLess
    // branch with a disabled button.
    val value = viewModel.sharedState.collectAsState(SyncResult.UnknownResult).value

    // Each new state value fades the old content out while the new one fades in. The lambda gets
    // its own state, so the outgoing content keeps drawing the state it had during the fade.
    AnimatedContent(
        targetState = value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.TopCenter,
        label = "SyncPageContent"
    ) { state ->
        StateContent(state, { viewModel.dispatchSync() })
    }
}

/**
 * The when has no else branch, so every SyncResult case must be listed. A new subtype will not
 * compile until it is placed on one side.
 */
@Composable
fun StateContent(state: SyncResult, onActionClicked: () -> Unit) {
    // While a sync is running or its outcome is known, the action button is disabled
    val actionLess = when (state) {
        is SyncResult.Syncing,
        SyncResult.UnknownResult,
        SyncResult.Synced -> true

        SyncResult.Idle,
        is SyncResult.Failed -> false
    }
    // Horizontal padding is spacingMedium or spacingSmall, whichever Dimens.adaptiveDp chooses.
    // systemBarsPadding keeps the content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .background(appTheme().surface.background)
            .fillMaxSize(1f)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.adaptiveDp(Dimens.spacingMedium, Dimens.spacingSmall))
            .padding(top = Dimens.spacingLarge, bottom = Dimens.spacingBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (actionLess) {
            ErrorContent()
        } else {
            IntroContent()
        }
        // One flag picks the label resource and also sets enabled to its inverse. The label
        // therefore always matches whether the button can be pressed.
        ActionButton(
            onActionClicked,
            stringResource(if (actionLess) 2132018601 else 2132018756),
            !actionLess
        )
    }

}


/**
 * Sets a minimum width of 200dp so the centred texts do not wrap into a narrow column. The spinner
 * is 40dp on a brand.primary circle. The 7dp padding on each side leaves the indicator 26dp (40 −
 * 2×7) inside the circle.
 */
@Composable
fun ProgressContent() {
    Column(
        modifier = Modifier
            .widthIn(min = 200.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            Modifier
                .size(40.dp)
                .background(appTheme().brand.primary, CircleShape)
                .padding(7.dp, 7.dp),
            Color.e
        )
        Spacer(Modifier.height(28.dp))
        Text(
            stringResource(R.string.sync_in),
            color = appTheme().content.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.J,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(Dimens.spacingMedium + Dimens.spacingTiny))
        Text(
            stringResource(R.string.sync_in_2),
            color = appTheme().content.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.G,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Fills the space left in the parent through its weight. The inner column aligns the icon and
 * message to the start.
 */
@Composable
fun ColumnScope.ErrorContent() {
    Column(
        modifier = Modifier.weight(1f, true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SyncStatusIcon()
            Spacer(Modifier.height(Dimens.spacingSmall))
            Text(
                stringResource(R.string.sync_in_err),
                color = appTheme().content.text,
                fontSize = Dimens.adaptiveSp(20.sp, 16.sp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
        // This spacer and the one after ProgressContent both have weight 1, so they share the
        // leftover height equally. That centres the progress block vertically between the message
        // and the bottom of the area.
        Spacer(Modifier.weight(1f, true))
        ProgressContent()
        Spacer(Modifier.weight(1f, true))
    }

}
