/*
 * Builds the project client suggestion popup. SuggestionsPopup uses the query state and the header
 * and footer flags to decide whether to show anything, then places a Popup holding a height-capped
 * LazyColumn whose rows come from SuggestionItemContent. Each row goes to SuggestionItem, which
 * picks a renderer by ProjectSuggestions kind: SuggestionText for create-client entries,
 * SuggestionLabel for workspace and selected-client entries, and SuggestionHint for the no-clients
 * headers. Clickable rows hand the tapped suggestion back through onSuggestionClicked.
 */
package app.project.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.R
import app.project.effects.AutoCompleteQuery
import app.selection.Suggestion.ProjectSuggestions
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess.currentColors

/**
 * Fixed row height, shared with SuggestionItemContent so each row's Box matches the popup's height
 * limit.
 */
val ItemHeight = 50.dp

/**
 * Caps the popup at six rows, 300.dp; longer lists scroll inside the LazyColumn.
 */
val PopupMaxHeight = ItemHeight * 6


// MARK: - SuggestionsPopup

@Composable
fun SuggestionsPopup(
    autoCompleteQuery: AutoCompleteQuery,
    shouldShowHeader: Boolean,
    shouldShowFooter: Boolean,
    suggestions: List<ProjectSuggestions>,
    onSuggestionClicked: (ProjectSuggestions) -> Unit,
) {
    // An inactive query shows no popup at all.
    if (autoCompleteQuery is AutoCompleteQuery.Inactive) {
        return
    }

    // A pending query shows the popup only when the header is to be shown.
    if (autoCompleteQuery is AutoCompleteQuery.Pending && !shouldShowHeader) {
        return
    }

    // When the footer is requested the popup is hidden, whatever the query state.
    if (shouldShowFooter) {
        return
    }

    // remember with no keys creates the provider once and returns the same instance on every
    // recomposition.
    val popOffset = remember {
        // Anchors the popup's bottom-start corner to the bottom-start of the anchor
        AlignmentOffsetModifier(
            Alignment.BottomStart,
            Alignment.BottomStart,
            IntOffset.Zero,
            { _, _ -> },
        )
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.testTag("ProjectSuggestionsPopup"),
    ) {
        // Outside taps do not dismiss it; it goes away only when SuggestionsPopup stops composing
        // it, as when one of the early returns above fires.
        Popup(
            popupPositionProvider = popOffset,
            properties = PopupProperties(
                dismissOnClickOutside = false,
            ),
        ) {
            // heightIn with only a max lets a short list shrink to fit while a long one stops at
            // PopupMaxHeight.
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = PopupMaxHeight)
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .background(
                        color = currentColors().content.surface,
                        shape = RoundedCornerShape(12.dp),
                    ),
            ) {
                // Built once per LazyColumn content pass and shared by every item; the same list
                // serves as both the row source and the last-index source.
                val itemContent = SuggestionItemContent(suggestions, suggestions, onSuggestionClicked)
                items(suggestions.size) { index ->
                    itemContent(this, index)
                }
            }
        }
    }
}

// MARK: - SuggestionItem

@Composable
fun SuggestionItem(
    suggestion: ProjectSuggestions,
    onClick: (ProjectSuggestions) -> Unit,
) {
    // Routes each kind to its renderer; both create-client kinds share SuggestionText and differ
    // only in hasClient, which sets clickability and colors.
    when (suggestion) {
        is ProjectSuggestions.CreateClient ->
            SuggestionText(suggestion = suggestion, onClick = onClick, hasClient = true)
        is ProjectSuggestions.WorkspaceItem,
        is ProjectSuggestions.SelectedClient ->
            SuggestionLabel(suggestion = suggestion, onClick = onClick)
        ProjectSuggestions.NoClientsHeader,
        ProjectSuggestions.NoMatchingClientsHeader ->
            SuggestionHint(suggestion = suggestion)
        ProjectSuggestions.DisabledCreateClientSuggestion ->
            SuggestionText(suggestion = suggestion, onClick = onClick, hasClient = false)
    }
}

/// Create-client suggestion: icon and text, dimmed and not clickable when disabled
@Composable
fun SuggestionText(
    suggestion: ProjectSuggestions,
    onClick: (ProjectSuggestions) -> Unit,
    hasClient: Boolean,
) {
    // Only the two create-client kinds are valid here; any other kind throws
    // IllegalStateException, and SuggestionItem sends only those two.
    val text = when (suggestion) {
        is ProjectSuggestions.CreateClient ->
            stringResource(R.string.create_client_suggestion_title, suggestion.name)
        ProjectSuggestions.DisabledCreateClientSuggestion ->
            stringResource(R.string.create_client_no_permission_title)
        else -> throw IllegalStateException(
            "Unsupported ProjectSuggestions: " + suggestion::class
        )
    }

    // With hasClient false the row keeps its layout but ignores taps.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                enabled = hasClient,
                onClick = { onClick(suggestion) },
            )
            .padding(start = 10.dp, end = SpacingTokens.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative, so contentDescription is null; the tint turns to the disabled color together
        // with the text.
        Icon(
            painter = painterResource(R.drawable.ic_public_globe),
            contentDescription = null,
            tint = if (hasClient) {
                currentColors().accent.primary
            } else {
                currentColors().content.disabled
            },
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            color = if (hasClient) {
                currentColors().content.primary
            } else {
                currentColors().content.disabled
            },
        )
    }
}

/// No clients hint text
@Composable
fun SuggestionHint(suggestion: ProjectSuggestions) {
    // Accepts only the two header kinds and throws for the rest; the hint has no click handler, so
    // headers cannot be selected.
    val text = when (suggestion) {
        ProjectSuggestions.NoClientsHeader ->
            stringResource(R.string.no_clients_title)
        ProjectSuggestions.NoMatchingClientsHeader ->
            stringResource(R.string.no_matching_clients_title)
        else -> throw IllegalStateException(
            "Unsupported ProjectSuggestions: " + suggestion::class
        )
    }
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = SpacingTokens.space16),
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
        color = currentColors().content.primary,
    )
}

/// Workspace/Client label
@Composable
fun SuggestionLabel(
    suggestion: ProjectSuggestions,
    onClick: (ProjectSuggestions) -> Unit,
) {
    // A SelectedClient with no client gives a null label, which falls back to the default
    // workspace title below.
    val label = when (suggestion) {
        is ProjectSuggestions.WorkspaceItem -> suggestion.workspace.name
        is ProjectSuggestions.SelectedClient -> suggestion.client?.name
        else -> throw IllegalStateException(
            "Unsupported ProjectSuggestions: " + suggestion::class
        )
    }
    val displayText = label ?: stringResource(R.string.default_workspace_item_title)

    // Clickable with no enabled flag, so these rows always respond to taps.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                onClick = { onClick(suggestion) },
            ),
    ) {
        // Uses 14.sp, one step smaller than the 15.sp of the create-client and hint texts.
        Text(
            text = displayText,
            modifier = Modifier.padding(horizontal = SpacingTokens.space16),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            color = currentColors().content.primary,
        )
    }
}
