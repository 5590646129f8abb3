/*
 * Converts pull payloads, push action results and generic action results from PullApiClient to
 * ClientWrapper, keeping each result's type, metadata and variant.
 */
@file:JvmName("ClientWrapperKt")

package com.weltera.sync.wrappers

import com.weltera.api.models.PullApiClient
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import app.timeentry2.Client

internal fun PullApiClient.wrap(): ClientWrapper =
    ClientWrapper(this)

internal fun List<PullApiClient>.wrap(): List<ClientWrapper> =
    map(PullApiClient::wrap)

/**
 * A null payload stays null, and map keeps the list's length and order.
 */
internal fun List<PushActionResult<PullApiClient, Client.ClientLocalId, Client.ClientServerId>>.wrapResults(): List<PushActionResult<ClientWrapper, Client.ClientLocalId, Client.ClientServerId>> =
    map { actionResult ->
        PushActionResult(
            actionResult.type,
            actionResult.meta,
            actionResult.payload?.wrap()
        )
    }

/**
 * A success result without an entity is rebuilt empty, and an error result carries its result
 * through unchanged.
 */
internal fun ActionResult<PullApiClient>.wrap(): ActionResult<ClientWrapper> =
    when (this) {
        is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
        is ActionResult.SuccessResult -> ActionResult.SuccessResult()
        is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
    }
