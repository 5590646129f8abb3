/*
 * Builds the action that changes the user's identity and decides how much of the environment to
 * rebuild. An empty identity, an unloaded state, or an identity equal to the current one leaves
 * the state alone. When a non-empty identity already exists, the environment is cut back to its
 * envId and application info, the user is reset with the new identity, and a new session begins.
 * Otherwise the identity is attached to the current user, and the session is started or extended
 * depending on its expiration. All flags come from the StateUpdates helpers writing into the
 * returned StateChanges.
 */
package environment.state

import environment.state.EnvironmentStateManager.StateUpdates
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import java.util.Date
import logging.LogLevel
import logging.LogManager
import model.OptionsHolder
import model.StateChanges

/**
 * Sets the user's identity. This must be a non-empty string, and it must differ
 * from the current identity, otherwise nothing will happen.
 *
 * @param identity the new user identity
 */
internal class SetIdentityAction(
    private val identity: String,
    private val date: Date,
    private val manager: EnvironmentStateManager
) : (OptionsHolder) -> StateChanges
{

    override fun invoke(state: OptionsHolder) =
        StateChanges().apply {
            // Branches are tried in order, so an empty identity is rejected before the state is
            // examined.
            when
            {
                identity.isEmpty() ->
                {
                    if (LogLevel.INFO >= LogLevel.DEBUG) {
                        LogManager.logger.log(
                            LogLevel.DEBUG,
                            "Invalid identity string. SDK will not set identity.",
                            null,
                            null
                        )
                    }
                }
            
                state == OptionsHolder.EMPTY ->
                {
                    if (LogLevel.INFO >= LogLevel.DEBUG) {
                        LogManager.logger.log(
                            LogLevel.DEBUG,
                            "No current environment loaded. SDK will not set identity.",
                            null,
                            null
                        )
                    }
                }

                // A matching identity falls through every branch and leaves no flags set; setting
                // the identity the user already has does nothing.
                state.environment.identity != identity ->
                {
                    // Check if appropriate to reset the environment

                    val shouldResetEnvironment =
                        state.environment.hasIdentity()
                            && state.environment.identity.isNotEmpty()

                    // Switching from one non-empty identity to another starts a new user. Giving
                    // an identity to a user without one keeps the current user ID.
                    if (shouldResetEnvironment) {
                        // Reset environment, then set identity and start a new session

                        val currentEnvironmentId = state.environment.envId
                        val currentApplicationInfo = state.environment.applicationInfo

                        // The envId and application info were read first because clearEnvironment
                        // discards the environment.
                        state.clearEnvironment()

                        val environmentBuilder =
                            EnvironmentState.newBuilder()
                                .setEnvId(currentEnvironmentId)
                                .setApplicationInfo(currentApplicationInfo)

                        // Keeping the application info means startSession below flags a version
                        // change only if DeviceInfoSource reports different info.
                        state.environment = environmentBuilder.build()

                        // Gives a fresh user ID, then sets the identity and raises identityReset
                        // and identitySet.
                        StateUpdates.resetIdentity(state, this, identity)

                        // A new session starts whatever the old expiration was, since the rebuilt
                        // environment has no session info.
                        StateUpdates.startSession(state, this, date, manager.infoBuilder)

                    } else {
                        // Set identity in environment

                        StateUpdates.setIdentity(state, this, identity)

                        // Session handling runs even when setIdentity returned early for lack of a
                        // user ID.
                        val now = date

                        // Only an expiration strictly before now starts a new session. Expiration
                        // 301000 with now at 301000 extends instead, moving the expiration to
                        // 601000.
                        if (state.environment.sessionExpirationDate < now.time) {
                            // Start a new session if the timeout has expired

                            StateUpdates.startSession(state, this, date, manager.infoBuilder)
                        } else {
                            StateUpdates.extendSession(state, date)
                        }
                    }
                }
            }
        }
}
