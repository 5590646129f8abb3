/*
 * Extension helper that wraps the receiver in one SyncOrganizationsSubscriptionEffect inside a
 * single-element list. It forwards startAsSoonAsPossible, which defaults to false here as in the
 * effect's constructor.
 */
@file:JvmName("SyncOrganizationsSubscriptionEffectKt")

package com.weltera.domain.effects

import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService
import com.weltera.komposable.architecture.Effect

fun OrganizationsSubscriptionsService.syncOrganizationsSubscriptionEffect(
    startAsSoonAsPossible: Boolean = false
): List<Effect<Nothing>> =
    listOf(
        SyncOrganizationsSubscriptionEffect(
            organizationsSubscriptionsService = this,
            startAsSoonAsPossible = startAsSoonAsPossible
        )
    )
