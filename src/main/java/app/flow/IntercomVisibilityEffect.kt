/*
 * Acts as a disposable effect body: it reads the bottom bar height once, then shows Intercom
 * in-app messages padded by that height, or hides them when the height is null.
 */
package app.flow

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.messaging.IntercomApi
import io.intercom.android.sdk.Intercom

class IntercomVisibilityEffect(
    private val bottomBarHeight: MutableState<Int?>,
    private val intercomFacade: IntercomApi,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableScope: DisposableEffectScope): DisposableEffectResult {
        val height = bottomBarHeight.value
        if (height != null) {
            intercomFacade.apply {
                // Padding is set before messages are made visible, so they appear already offset.
                setBottomPadding(height)
                setInAppMessageVisibility(Intercom.Visibility.VISIBLE)
            }
        } else intercomFacade.setInAppMessageVisibility(Intercom.Visibility.GONE)

        return IntercomVisibilityEffectHandle(intercomFacade)
    }
}
