package app.startedit

import androidx.compose.runtime.Composer
import app.compose.BottomCardComposables

/**
 * Composable wrapper for ActionTextButton that forces bit 1 into the flags passed on.
 */
public class StartEditButtonContent(
    private val onClick: () -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ActionTextButton(onClick, composer, BottomCardComposables.updateChangedFlags(flags or 1))
    }
}
