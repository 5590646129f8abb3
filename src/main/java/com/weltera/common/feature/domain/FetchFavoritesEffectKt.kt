/*
 * Extension helpers that wrap the schedule and cancel effects in single-item lists for call sites
 * that expect a list of effects; the JvmName fixes the generated Java class name.
 */
@file:JvmName("FetchFavoritesEffectKt")

package com.weltera.common.feature.domain

import com.weltera.common.feature.services.favorites.FavoritesService
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.FavoriteRepository

fun FavoritesService.fetchFavoritesEffect(startAsSoonAsPossible: Boolean = false): List<Effect<Nothing>> =
    listOf(FetchFavoritesEffect(this, startAsSoonAsPossible))

fun FavoritesService.cancelFavoritesEffect(favoriteRepository: FavoriteRepository): List<Effect<Nothing>> =
    listOf(CancelFetchFavoritesEffect(this, favoriteRepository))
