/*
 * Holds a FavoritesApi instance as its only, public read-only property.
 */
package favorites

import app.network.api.FavoritesApi

class FavoritesHolder(val favoritesApi: FavoritesApi)
