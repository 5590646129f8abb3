/*
 * Turns deep-link and related app actions into state updates and follow-up action effects.
 * Incoming links are classified in this order: internal link rules, a shared-auth OAuth redirect,
 * merge-complete and timer/start paths, and the glance-action scheme. Anything else is marked
 * unsupported. Links that need data are handled at once, or re-sent as EnqueueAction and replayed
 * when an IcActionWrapper arrives after all data has loaded. Time-entry links are parsed into
 * parameters and then built into a time entry to start, and failures to build one become error
 * state.
 */
package app.mapping2

import android.content.Context
import com.weltera.common.DeepLinkUrls
import app.destination.Destination
import app.editor.EditorEffects
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import app.effects2.TimeEntryDeepLinkParser
import app.mapping2.TimeEntryHelpers.toFeatureSettings
import app.navigation.UnsupportedDeepLinkMutation
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.sync.DeepLinkMatcher
import app.sync.api.TimeEntryRepository
import app.sync.api.UserRepository
import app.timeentry3.TimeEntryAction
import app.tokenreset.TokenResetAction
import auth.events.AuthEvent
import authentication.AuthenticationAction
import com.weltera.common.feature.exceptions.InvalidTimeEntryDeepLinkException
import com.weltera.common.feature.exceptions.MissingEntityReferenceException
import com.weltera.common.feature.exceptions.MissingTagReferenceException
import app.action.AppAction
import app.action.AppState
import app.action.TogglDeeplinkConfig
import restriction.workspace.domain.WorkspaceErrorAction
import time.TimeService

/**
 * sharedAuthIncomingRedirectUri is the prefix the whole URI string must start with to count as an
 * OAuth redirect.
 */
class DeepLinkReducer(
    private val togglDeeplinkConfig: TogglDeeplinkConfig,
    private val deepLinkUrls: DeepLinkUrls,
    private val userRepository: UserRepository,
    private val timeEntryRepository: TimeEntryRepository,
    private val timeService: TimeService,
    private val applicationContext: Context,
    private val sharedAuthIncomingRedirectUri: String,
) : Reducer<AppState, AppAction> {
    override fun reduce(
        state: Store2<AppState, AppAction>,
        action: AppAction
    ): List<Effect<AppState, AppAction>> {
        // There is no else branch and the when is used as an expression, so any new AppAction
        // subtype has to be placed here before the code compiles.
        return when (action) {
            // Ignore other actions
            is AppAction.LowMemoryWarningReceived,
            is AppAction.ToastMessageShown, is AppAction.ApiTokenInvalidated,
            is AppAction.InAppUpdateCompleted,
            is AppAction.AuthenticationActionWrapper, is AppAction.JeActionWrapper, is AppAction.NbActionWrapper,
            is AppAction.SettingsAction, is AppAction.MdActionWrapper,
            is AppAction.AccessRestricted, is AppAction.ZdActionWrapper,
            is AppAction.YdActionWrapper, is AppAction.HdActionWrapper,
            is AppAction.TokenResetActionWrapper,
            is AppAction.SetPermissionRequestsCount,
            is AppAction.SetRoutesVisitedBefore, is AppAction.HdDataActionWrapper,
            is AppAction.AccessRestrictionsLoaded,
            is AppAction.FeatureExecuted, is AppAction.VdActionWrapper, is AppAction.InvitesAction,
            is AppAction.PermissionResult,
            is AppAction.InAppUpdateResult,
            is AppAction.IdActionWrapper,
            -> emptyList()

            is AppAction.IcActionWrapper -> {
                // Replays the stored action once every data set is loaded. The slot is cleared
                // before the effect is returned, so a later IcActionWrapper does not emit the same
                // action again. If nothing is stored, or data is still loading, nothing happens
                // and any stored action stays in place.
                state().enqueuedAction?.let { enqueuedAction ->
                    if (state().hasAllDataLoaded()) {
                        state.update {
                            copy(enqueuedAction = null)
                        }
                        effectOf(enqueuedAction)
                    } else emptyList()
                } ?: emptyList()
            }
            AppAction.BackButtonPressed -> {
                // Pops the back stack straight through the store and emits no effect.
                EditorEffects.popBackStack(state)
                emptyList()
            }

            AppAction.ExternalLocationShown -> {
                // Clears externalLocationToShow so the same location is not handed out again.
                state.mutateWithoutEffects { copy(externalLocationToShow = null) }
                emptyList()
            }

            is AppAction.WorkspaceErrorActionWrapper -> {
                // Only the resolved event navigates, opening Timer2; every other workspace error
                // action returns no effects here.
                val isWorkspaceEventFollowedByResolvedAction = action.action ==
                    WorkspaceErrorAction.WorkspaceErrorResolved
                if (isWorkspaceEventFollowedByResolvedAction) {
                    EditorEffects.openDestinations(state, listOf(Destination.Timer2))
                }
                emptyList()
            }

            is AppAction.DeepLink -> {
                // The branches are tried top to bottom, so a link that matches the internal rules
                // is never tested against the OAuth or path checks below.
                when {
                    // Handle internal link -> If all data is loaded handle the deep link,
                    // otherwise enqueue it.
                    DeepLinkMatcher.matches(
                        togglDeeplinkConfig,
                        action.uri
                    ) -> {
                        // With data loaded, the link is applied to state by DeepLinkStateUpdate.
                        // Otherwise it comes back as EnqueueAction, which feeds the
                        // IcActionWrapper replay above.
                        if (state().hasAllDataLoaded()) {
                            state.update(DeepLinkStateUpdate(this, action.uri, action))
                            emptyList()
                        } else effectOf(AppAction.EnqueueAction(action))
                    }
                    // Handle shared auth redirect carrying an OAuth code and state
                    (action.uri.scheme == "https" || action.uri.scheme == "toggl") && action.uri.toString().startsWith(sharedAuthIncomingRedirectUri) && action.uri.getQueryParameter("code") != null && action.uri.getQueryParameter("state") != null -> {
                        // These non-null assertions are covered by the branch condition. That
                        // condition requires the https or custom scheme, the redirect prefix, and
                        // both code and state parameters, so a redirect lacking state falls
                        // through to the later checks.
                        val code = action.uri.getQueryParameter("code")!!
                        val stateParam = action.uri.getQueryParameter("state")!!
                        // The first back-stack entry decides who gets the code. Welcome routes it
                        // to authentication, TokenReset routes it to token reset, and any other
                        // screen drops it with no effect.
                        val currentDestination = state().backStack.firstOrNull()
                        when (currentDestination) {
                            is Destination.Welcome -> {
                                val internalOAuthAction = AppAction.AuthenticationActionWrapper(
                                    AuthenticationAction.AuthEventReceived(
                                        AuthEvent.OnOAuthCodeReceived(
                                            code,
                                            stateParam
                                        )
                                    )
                                )
                                effectOf(internalOAuthAction)
                            }
                            is Destination.TokenReset -> {
                                val internalTokenResetAction = AppAction.TokenResetActionWrapper(
                                    TokenResetAction.OnOAuthCodeReceived(code, stateParam)
                                )
                                effectOf(internalTokenResetAction)
                            }
                            else -> emptyList()
                        }
                    }
                    // Handle auth tracking merge complete links
                    ((action.uri.scheme == "https" || action.uri.scheme == "toggl") && action.uri.path.orEmpty().startsWith("/auth/track/merge-complete")) -> {
                        // Merge-complete links are consumed with no effect, which keeps them out
                        // of the unsupported branch.
                        emptyList()
                    }
                    // Handle public timer/start deep links
                    (action.uri.scheme == "https" && action.uri.path.orEmpty()
                        .startsWith("/timer/start")) -> {
                        // Only https timer/start links reach here. When data is loaded, they
                        // become a ProcessTimeEntryDeepLink effect carrying the parsed parameters,
                        // not a direct state update.
                        if (state().hasAllDataLoaded()) {
                            val timeEntryParams =
                                TimeEntryDeepLinkParser.parseDeepLink(action.uri)
                            effectOf(AppAction.ProcessTimeEntryDeepLink(timeEntryParams))
                        } else effectOf(AppAction.EnqueueAction(action))
                    }
                    // glance-action URIs are consumed silently.
                    action.uri.scheme == "glance-action" -> {
                        emptyList()
                    }
                    // Handle unsupported link
                    else -> {
                        // Any link not matched above is recorded as unsupported in state, without
                        // effects.
                        state.mutateWithoutEffects(UnsupportedDeepLinkMutation(1, this))
                        emptyList()
                    }
                }
            }

            is AppAction.FetchedConfig -> {
                // Configuration, text processing and enqueue requests are each applied as a
                // mutation object built from kind 0 and the action, with no effects returned.
                state.mutateWithoutEffects(ConfigStateMutation(0, action))
                emptyList()
            }

            is AppAction.TextProcessingRequested -> {
                state.mutateWithoutEffects(TextProcessingStateMutation(0, action))
                emptyList()
            }

            is AppAction.EnqueueAction -> {
                // No effect is emitted here, so the enqueued action is not dispatched now; it only
                // comes back through the IcActionWrapper branch.
                state.mutateWithoutEffects(EnqueueActionMutation(0, action))
                emptyList()
            }

            is AppAction.ProcessTimeEntryDeepLink -> {
                // Each of the three caught exception types maps to its own error update and
                // returns no effects, so no entry is started. Any other exception propagates out
                // of reduce.
                try {
                    // Strict build against the loaded entity maps and the current time.
                    val timeEntry = TimeEntryDeepLinkParser.buildStrictTimeEntry(
                        action.urlParams,
                        state().toFeatureSettings(),
                        timeService.nowDateTime()
                    )
                    val startTimeEntryAction = TimeEntryAction.StartTimeEntry(timeEntry, isFromDeepLink = true)
                    effectOf(
                        AppAction.TimeEntryHandling(startTimeEntryAction),
                    )
                } catch (error: MissingTagReferenceException) {
                    state.update(MissingTagsErrorUpdate(0, action))
                    emptyList()
                } catch (error: MissingEntityReferenceException) {
                    state.update(MissingEntityErrorUpdate(error, action))
                    emptyList()
                } catch (error: InvalidTimeEntryDeepLinkException) {
                    state.update(InvalidDeepLinkErrorUpdate())
                    emptyList()
                }
            }

            // Dismissing the error dialog only changes state.
            AppAction.DeepLinkErrorDialogDismissed -> {
                state.mutateWithoutEffects(DeepLinkErrorDismissMutation(0))
                emptyList()
            }

            is AppAction.ForceProcessTimeEntryDeepLink -> {
                // The pending force-process request is cleared first, so it is consumed once even
                // though the build below has no try/catch.
                state.update {
                    copy(localState = localState.copy(forceProcessTimeEntryDeepLink = null))
                }
                // Unlike the strict path above, failOnMissingTagOrProject is false here.
                val timeEntry =
                    TimeEntryDeepLinkParser.buildTimeEntry(
                        action.urlParams,
                        featureSettings = state().toFeatureSettings(),
                        timeService.nowDateTime(),
                        failOnMissingTagOrProject = false
                    )
                val startTimeEntryAction = TimeEntryAction.StartTimeEntry(timeEntry, isFromDeepLink = true)
                effectOf(
                    AppAction.TimeEntryHandling(startTimeEntryAction)
                )
            }

            is AppAction.TimeEntryHandling -> {
                // Returns no effects for the TimeEntryHandling action this reducer itself emits
                // above.
                emptyList()
            }
        }
    }
}
