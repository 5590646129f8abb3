/*
 * Single composable callable that renders one of two UIs, chosen by which secondary constructor
 * built it. The private primary constructor sets kind: the description-card constructor uses 0 and
 * the team-invitation constructor uses 1. Each secondary constructor fills only its own nullable
 * fields, and invoke force-unwraps only the fields of the branch that kind selects.
 */
package app.timer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.email.EmailInput
import app.invites.TeamInvitationDialog
import app.timelog.TimeEntryDescription

class WrappedComposableLambda private constructor(
    private val kind: Int
) {

    /**
     * This field is shared by both variants, so it needs no null check.
     */
    private var isVisible: Boolean = false

    private var onAddTapped: ((TimeEntryDescription) -> Unit)? = null

    private var onDismissTapped: ((TimeEntryDescription) -> Unit)? = null

    private var modifier: Modifier? = null

    private var viewModel: TimeEntryDescription? = null

    private var content: (@Composable ColumnScope.() -> Unit)? = null

    private var bottomExtensionLabel: AnnotatedString? = null

    private var choices: List<*>? = null

    private var onWorkspaceSelected: ((Any?) -> Unit)? = null

    private var inputEmail: EmailInput? = null

    private var setInputEmail: ((EmailInput) -> Unit)? = null

    private var onInvite: ((Any?) -> Unit)? = null

    private var onDismiss: (() -> Unit)? = null

    /**
     * This builds the description-card variant (kind 0). The invitation fields stay null, and
     * changed is not stored.
     */
    constructor(
        modifier: Modifier,
        viewModel: TimeEntryDescription,
        isVisible: Boolean,
        content: @Composable ColumnScope.() -> Unit,
        bottomExtensionLabel: AnnotatedString,
        onAddTapped: (TimeEntryDescription) -> Unit,
        onDismissTapped: (TimeEntryDescription) -> Unit,
        changed: Int
    ) : this(0) {
        this.modifier = modifier
        this.viewModel = viewModel
        this.isVisible = isVisible
        this.content = content
        this.bottomExtensionLabel = bottomExtensionLabel
        this.onAddTapped = onAddTapped
        this.onDismissTapped = onDismissTapped
    }

    /**
     * This builds the team-invitation variant (kind 1). The card fields stay null.
     */
    constructor(
        choices: List<*>,
        isVisible: Boolean,
        onWorkspaceSelected: (Any?) -> Unit,
        inputEmail: EmailInput,
        setInputEmail: (EmailInput) -> Unit,
        onInvite: (Any?) -> Unit,
        onDismiss: () -> Unit,
        changed: Int
    ) : this(1) {
        this.choices = choices
        this.isVisible = isVisible
        this.onWorkspaceSelected = onWorkspaceSelected
        this.inputEmail = inputEmail
        this.setInputEmail = setInputEmail
        this.onInvite = onInvite
        this.onDismiss = onDismiss
    }

    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the dialog branch, but only 0 or 1 can be set because the
        // primary constructor is private.
        if (kind == 0) {
            TimeEntryDescriptionCard(
                modifier!!,
                viewModel!!,
                isVisible,
                content!!,
                bottomExtensionLabel!!,
                onAddTapped!!,
                onDismissTapped!!
            )
        } else {
            // The !! operators hold because the kind 1 constructor assigned every one of these
            // fields with non-null arguments.
            TeamInvitationDialog(
                choices!!,
                isVisible,
                onWorkspaceSelected!!,
                inputEmail!!,
                setInputEmail!!,
                onInvite!!,
                onDismiss!!
            )
        }
    }
}
