/*
 * A no-argument callback that hands customItem, wrapped in Either.Right, to setCustomSelection.
 * customItem must be non-null by the time it is invoked, because the !! operator throws otherwise.
 */
package app.settings.ui2

import com.weltera.common.Either
import app.settings.model.ValidatedAction

class CustomSelectionAction<T>(
    private val setCustomSelection: (Either.Right<ValidatedAction<T>>) -> Unit,
    private val customItem: ValidatedAction<T>?
) : () -> Unit {
    override fun invoke() {
        this.setCustomSelection.invoke(
            Either.Right(customItem!!)
        )
    }
}
