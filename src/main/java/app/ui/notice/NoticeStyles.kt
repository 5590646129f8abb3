/*
 * Defines five style lambdas that build on one another. emptyStyle wraps actionStyle in an icon
 * view, actionStyle centres footerStyle in a full-size box, and footerStyle calls
 * ClientDaoImpl.showPaidContent with two nulls. contentStyle draws nothing, and headerStyle aborts
 * composition.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.ui.loading.ClientDaoImpl
import app.widget3.WidgetIconView

object NoticeStyles {
    /**
     * The lambdas read the other fields only when invoked, after the object is initialised, so the
     * order of declaration does not matter.
     */
    val headerStyle: @Composable () -> Unit = { PaidContentRequired.Content() }
    val contentStyle: @Composable () -> Unit = { OptionalContent.Content() }
    val footerStyle: @Composable () -> Unit = { UpgradePromptContent.Content() }
    val actionStyle: @Composable () -> Unit = { ActionPromptContent.Content() }
    val emptyStyle: @Composable () -> Unit = { DialogPromptContent.Content() }

    private object UpgradePromptContent {
        @Composable
        fun Content() {
            ClientDaoImpl.showPaidContent(null, null)
        }
    }

    private object OptionalContent {
        @Composable
        @Suppress("EmptyFunctionBlock")
        fun Content() {
        }
    }

    /**
     * Fallback style for paid features; throws when no paid content is provided.
     */
    private object PaidContentRequired {
        @Composable
        fun Content() {
            // error throws IllegalStateException, so any composition that reaches headerStyle
            // fails.
            error("paid content not provided")
        }
    }

    private object ActionPromptContent {
        @Composable
        fun Content() {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = footerStyle
            )
        }
    }

    private object DialogPromptContent {
        @Composable
        fun Content() {
            WidgetIconView.showIcon(content = actionStyle)
        }
    }
}
