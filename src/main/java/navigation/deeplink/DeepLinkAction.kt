/*
 * Navigate carries a URI and navigation options that may be null; Nothing carries no step at all.
 */
package navigation.deeplink

import android.net.Uri
import androidx.navigation.NavOptions

/**
 * One step applied to the navigation controller: open a deep link URI with its options, or pop.
 */
sealed class DeepLinkAction {
    data class Navigate(val uri: Uri, val options: NavOptions?) : DeepLinkAction()

    data object Nothing : DeepLinkAction()
}
