package com.weltera.repository

import com.weltera.models.domain.User

internal class MigrateUserlessHistoryNoUserIdLambda : suspend () -> User.ServerId? {

    /**
     * Always yields null; the return type allows a missing user id.
     */
    override suspend fun invoke() = null

}
