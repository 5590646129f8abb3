/*
 * Turns each auth token from the upstream into a login flag, emitting one Boolean per token.
 */
package repository

import domain.values.AuthToken
import domain.values.OptionalText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoggedInFlow(
    private val upstream: xi.g0_2<AuthToken>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsLoggedInFlowCollector(collector = collector)
        )
    }

    private class IsLoggedInFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<AuthToken> {

        override suspend fun emit(value: AuthToken) {
            // Any token other than OptionalText.Empty2 counts as logged in; the content of a
            // non-empty token is not inspected.
            collector.emit(value !is OptionalText.Empty2)
        }
    }
}
