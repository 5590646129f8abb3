/*
 * Forwards each floating action mode callback to an ActionModeController. The controller holds the
 * actions, their menu items, the destroy hook and the rectangle the toolbar is placed against.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackAdapter(private val handler: ActionModeController) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return handler.handleItemClick(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        handler.populateMenu(mode, menu)
        // Returning true lets the action mode start even when no action is set and the menu is
        // empty.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        handler.destroyCallback?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // The controller's rectangle has Float edges, and toInt truncates them, so a left edge of
        // 12.7 becomes 12.
        handler.contentRect.let { outRect?.set(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if( mode == null || menu == null ) return false
        // Each prepare brings slots 1 to 4 in line with the actions set now, adding or removing
        // each item.
        handler.primaryAction.let { ActionModeController.updateMenuItem(menu, 1, it) }
        handler.secondaryAction.let { ActionModeController.updateMenuItem(menu, 2, it) }
        handler.tertiaryAction.let { ActionModeController.updateMenuItem(menu, 3, it) }
        handler.quaternaryAction.let { ActionModeController.updateMenuItem(menu, 4, it) }
        return true
    }

}
