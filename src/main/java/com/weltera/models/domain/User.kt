/*
 * Immutable record of a user with a validated email, an optional default workspace and an optional
 * timezone.
 */
package com.weltera.models.domain

import com.weltera.models.validation.Email

data class User(
    val id: ServerId,
    val email: Email.Valid,
    val name: String,
    val defaultWorkspaceId: Workspace.LocalId?,
    val timezone: String?,
    val syncStatus: SyncStatus
) {
    data class ServerId(override val rawId: Long) : AnyServerId {
        /**
         * Prints the raw id labelled with its type.
         */
        override fun toString() = "User.ServerId($rawId)"
    }
}
