/*
 * Maps the auth sync reasons between the route and the back stack's destination in both
 * directions. It checks that AfterSignUp keeps its kind each way and that AfterLogin survives a
 * round trip. toDestination may return null, hence the !! before mapping back.
 */
package com.weltera.sync

import app.destination.Destination
import app.timeentry2.OAuthStep
import com.weltera.domain.mappings.toDestination
import com.weltera.domain.mappings.toRoute
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.navigation.Route
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The sync screen's reason survives the app's back stack: a sign-up's sync stays a sign-up's sync
 * (the sync reducer then runs only the onboarding entry, no migration), a login's a login's.
 */
class SyncReasonRouteTest {
    @Test
    fun theSyncReasonKeepsItsKindThroughTheBackStack() {
        assertEquals(Destination.Sync(OAuthStep.AfterSignUp), Route.Sync(AuthSyncReason.AfterSignUp).toDestination())
        assertEquals(Route.Sync(AuthSyncReason.AfterSignUp), Destination.Sync(OAuthStep.AfterSignUp).toRoute())
        assertEquals(Route.Sync(AuthSyncReason.AfterLogin), Route.Sync(AuthSyncReason.AfterLogin).toDestination()!!.toRoute())
    }
}
