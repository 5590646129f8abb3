/*
 * Holds composable lambdas as object fields, so each lambda is built once and the same instance is
 * handed out on every access.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope

internal object ItemLambdas {
    val listItemHeaderLambda = @Composable { it: LazyItemScope -> ListItemHeaderLambda(it) }
    /**
     * This one forwards its ColumnScope to CardContentLambda.
     */
    val primaryActionLambda = @Composable { it: ColumnScope -> CardContentLambda(it) }
    val tertiaryActionLambda = @Composable { TertiaryActionLambda() }
    val quaternaryActionLambda = @Composable { QuaternaryActionLambda() }
    val quinaryActionLambda = @Composable { QuinaryActionLambda() }
    /**
     * This one draws PrimaryActionLambda.
     */
    val primaryActionLambda2 = @Composable { PrimaryActionLambda() }
    val secondaryActionLambda = @Composable { SecondaryActionLambda() }
}
