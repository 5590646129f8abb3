/*
 * Builds the held favorite's push model through the processor; the enabled argument is not passed
 * on.
 */
package sync.processing

import app.model.DatabaseFavorite

class FavoritePushAction(
    private val processor: RequestProcessor,
    private val favorite: DatabaseFavorite,
) {
    suspend operator fun invoke(enabled: Boolean) =
        processor.toFavoritePushModel(favorite)
}
