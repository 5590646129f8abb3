/*
 * A suspend function that returns null wherever a user id is asked for.
 */
package com.weltera.repository

import app.timeentry2.User

internal class MigrateUserlessHistoryNoUserIdLambda : suspend () -> User.UserServerId? {

    override suspend fun invoke() = null

}
