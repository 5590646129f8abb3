/*
 * Wraps a LocalIdentifier value; covariance lets specific id types fit wider ones.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier

data class ClientAssignedId<out LocalId : LocalIdentifier>(val id: LocalId)
