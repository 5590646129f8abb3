/*
 * Translates the access restriction reported by the domain layer into the app state's restriction
 * type, one case for one case.
 */
package com.weltera.domain.mappings

import app.effects2.Restriction
import com.weltera.common.feature.domain.AccessRestrictions
import domain.values.OptionalText

/**
 * A restriction the loading subscription reports, as the app's state keeps it. The check of a
 * rejected token reports no token, so its restriction carries the empty one.
 */
fun AccessRestrictions.toRestriction(): Restriction =
    when (this) {
        // The when is an exhaustive expression with no else, so a new domain restriction stops
        // compiling here until it is mapped.
        AccessRestrictions.NoRestrictions -> Restriction.NoRestrictions
        AccessRestrictions.ClientOutdated -> Restriction.ClientOutdated
        AccessRestrictions.ApiOutdated -> Restriction.ApiOutdated
        AccessRestrictions.UnauthorizedAccess -> Restriction.UnauthorizedAccess(OptionalText.Empty)
        AccessRestrictions.NoWorkspaceStateReached -> Restriction.NoWorkspaceStateReached
    }
