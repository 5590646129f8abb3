/*
 * Keeps one mutable OptionsHolder and applies state mutators to it. updateState runs a mutator on
 * that holder, snapshots the result, and saves the environment through EnvironmentStore only when
 * it differs from the last version cached for its envId. The nested StateUpdates helpers change a
 * passed holder in place and record flags in a StateChanges. Each one edits the environment and
 * pageview protos through applyUpdate, which hands builders to an EnvironmentUpdater and writes
 * the rebuilt messages back. startSession ends by calling extendSession, and resetIdentity may
 * call setIdentity, so one helper call can produce several flags.
 */
package environment.state

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import java.util.Date
import logging.LogLevel
import logging.LogManager
import model.OptionsHolder
import model.SessionInitContext
import model.StateChanges
import app.heap.DeviceInfoSource
import app.heap.EnvironmentStore
import util.SessionIdGenerator

internal class EnvironmentStateManager(
    private val stateStoreService: EnvironmentStore,
    val infoBuilder: DeviceInfoSource,
) {
    /**
     * Mutators receive this single instance and change it in place; the reference itself is never
     * reassigned.
     */
    private val state = OptionsHolder.EMPTY.copy()

    /**
     * Holds the last environment saved for each envId, so an unchanged environment is not written
     * to the store again.
     */
    private val environmentsById = mutableMapOf<String, EnvironmentState>()

    fun updateState(stateMutator: (OptionsHolder) -> StateChanges): SessionInitContext {
        val currentState = state
        // currentState is the same object as state, so the mutator's edits land directly in the
        // manager's holder.
        val changes = stateMutator(currentState)

        // The copy is taken after the mutation, so the returned context carries the mutator's
        // edits.
        val newState = currentState.copy()

        // Environments with an empty envId are never cached or saved.
        if (newState.environment.envId.isNotEmpty()) {
            // Protobuf messages compare by value, so saveState runs only the first time an envId
            // is seen or after any field changes; two updates that leave the environment identical
            // cause a single save.
            if (environmentsById[newState.environment.envId] != newState.environment) {
                environmentsById[newState.environment.envId] = newState.environment
                stateStoreService.saveState(newState.environment)
            }
        }

        return SessionInitContext(newState, changes)
    }

    /**
     * Stateless helpers that mutate the given OptionsHolder and set flags on the given
     * StateChanges; they never touch the manager's cache or store.
     */
    object StateUpdates
    {
        /**
         * Starts a new session and updates the environment state.
         *
         * @param date the start time of the new session
         * @param infoBuilder the [DeviceInfoSource] for the app
         */
        fun startSession(
            current: OptionsHolder,
            changes: StateChanges,
            date: Date,
            infoBuilder: DeviceInfoSource,
        )
        {
            // Captured before the update so that a change of application info can be detected; it
            // is null when the environment had none.
            val previousVersion =
                when {
                    current.environment.hasApplicationInfo() -> current.environment.applicationInfo
                    else -> null
                }

            applyUpdate(current, SessionStartUpdater(infoBuilder, date))

            // With no prior info the comparison is against null and always differs, so the first
            // session start always flags a version change with previousVersion null.
            if (current.environment.applicationInfo != previousVersion) {
                changes.versionChanged = true
                changes.previousVersion = previousVersion
                if (LogLevel.INFO >= LogLevel.DEBUG) {
                    LogManager.logger.log(
                        LogLevel.DEBUG,
                        "Version change detected from $previousVersion to ${current.environment.applicationInfo}.",
                        null,
                        null
                    )
                }
            }

            if (LogLevel.INFO >= LogLevel.DEBUG) {
                LogManager.logger.log(
                    LogLevel.DEBUG,
                    "Started new session with ID: ${current.environment.sessionInfo.id}.",
                    null,
                    null
                )
            }

            changes.sessionStarted = true

            // Extending right after the start sets the expiration to the start date plus 300000
            // ms; a start at 1000 ms expires at 301000 ms.
            extendSession(current, date)
        }

        /**
         * Clears the user identity, if any, vends a new user ID and clears any active event
         * properties.
         *
         * @param identity the new identity to set after the reset.
         */
        fun resetIdentity(
            current: OptionsHolder,
            changes: StateChanges,
            identity: String?,
        ) {
            // ResetSessionUpdater swaps in a freshly generated user ID and drops the identity and
            // properties; session info is left as it is.
            applyUpdate(
                current, ResetSessionUpdater
            )

            changes.identityReset = true

            // A null identity leaves the new user without identity. A non-null one goes through
            // setIdentity, whose user-ID check passes because a user ID was just set.
            if (identity != null) {
                setIdentity(current, changes, identity)
            }
        }

        /**
         * Extends the current session based on the given date. Will do nothing if there is no current
         * session in the environment.
         *
         * @param date the date to extend the session to
         */
        fun extendSession(
            current: OptionsHolder,
            date: Date,
        ) {
            // Without session info there is nothing to extend, so the expiration date stays
            // unchanged.
            if (!current.environment.hasSessionInfo()) {
                if (LogLevel.INFO >= LogLevel.TRACE) {
                    LogManager.logger.log(
                        LogLevel.TRACE,
                        "No active session found in environment. Session will not be extended.",
                        null,
                        null
                    )
                }
                return
            }

            if (LogLevel.INFO >= LogLevel.DEBUG) {
                LogManager.logger.log(
                    LogLevel.DEBUG,
                    "Extended session with ID: ${current.environment.sessionInfo.id}.",
                    null,
                    null
                )
            }

            // Only the expiration date changes; the session ID and start time stay as they were.
            applyUpdate(
                current,
                { environmentBuilder, _, _ ->
                    // The session expires five minutes after the given date.
                    environmentBuilder.setSessionExpirationDate(date.time + 300000L)
                },
            )
        }

        // Turns the three protos into builders, lets the updater edit them, then writes the
        // rebuilt messages back into current. Each later updater therefore sees the latest values.
        // All three messages are rebuilt even when the updater touches only one.
        fun applyUpdate(
            current: OptionsHolder,
            updater: EnvironmentUpdater
        ) {
            val environmentBuilder = current.environment.toBuilder()
            val lastPageviewInfoBuilder = current.lastPageviewInfo.toBuilder()
            val unattributedPageviewInfoBuilder = current.unattributedPageviewInfo.toBuilder()

            updater.invoke(environmentBuilder, lastPageviewInfoBuilder, unattributedPageviewInfoBuilder)

            current.environment = environmentBuilder.build()
            current.lastPageviewInfo = lastPageviewInfoBuilder.build()
            current.unattributedPageviewInfo =
                unattributedPageviewInfoBuilder.build()
        }

        /**
         * Sets the given identity, if the environment has an active user ID.
         *
         * @param identity the identity string to set
         */
        fun setIdentity(
            current: OptionsHolder,
            changes: StateChanges,
            identity: String,
        ) {
            // Identity is only attached to an existing user ID; without one the call returns and
            // identitySet stays unset.
            if (!current.environment.hasUserId()) {
                if (LogLevel.INFO >= LogLevel.TRACE) {
                    LogManager.logger.log(
                        LogLevel.TRACE,
                        "No active user ID found. Identity will not be set.",
                        null,
                        null
                    )
                }
                return
            }

            applyUpdate(
                current,
                { environmentBuilder, _, _ -> environmentBuilder.setIdentity(identity) },
            )

            changes.identitySet = true
        }

        // Shared by resetIdentity; being an object, it holds no state between calls.
        object ResetSessionUpdater : EnvironmentUpdater
        {
            override fun invoke(
                environmentBuilder: EnvironmentState.Builder,
                lastPageviewInfoBuilder: PageviewInfo.Builder,
                unattributedPageviewInfoBuilder: PageviewInfo.Builder
            )
            {
                // The chained calls act on one builder, so all three edits reach the environment
                // that applyUpdate writes back.
                environmentBuilder
                    .setUserId(SessionIdGenerator.generate())
                    .clearIdentity()
                    .clearProperties()
            }

        }
    }

}
