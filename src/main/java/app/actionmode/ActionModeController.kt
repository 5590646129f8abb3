/*
 * Holds up to four optional actions and builds the action mode menu from them. On creation it adds
 * one item for each action that is set, and on each prepare it keeps the items in step with the
 * actions. On click it dispatches by item id. The callback adapter reads the destroy callback and
 * the content rectangle.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect
import menuitems.menuItemId
import menuitems.menuItemOrder
import menuitems.menuItemTitle

class ActionModeController(val destroyCallback: (() -> Unit)?) {

    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null
    var tertiaryAction: (() -> Unit)? = null
    var quaternaryAction: (() -> Unit)? = null
    var contentRect: Rect = Rect.Zero

    fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // An id not made from options 1 to 4 returns false, leaving the click unhandled. A null
        // item throws NullPointerException here.
        when (item!!.itemId) {
            menuItemId(1) -> primaryAction?.invoke()
            menuItemId(2) -> secondaryAction?.invoke()
            menuItemId(3) -> tertiaryAction?.invoke()
            menuItemId(4) -> quaternaryAction?.invoke()
            else -> return false
        }
        // A handled click finishes the mode, which closes the menu after the action runs.
        mode?.finish()
        return true
    }

    /**
     * Adds an item to the menu for every action that is set.
     */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        if (menu == null) throw IllegalArgumentException("onCreateActionMode requires a non-null menu")
        if (mode == null) throw IllegalArgumentException("onCreateActionMode requires a non-null mode")

        if (primaryAction != null) addMenuItem(1, menu)
        if (secondaryAction != null) addMenuItem(2, menu)
        if (tertiaryAction != null) addMenuItem(3, menu)
        if (quaternaryAction != null) addMenuItem(4, menu)
    }

    companion object {

        @JvmStatic
        fun addMenuItem(option: Int, menu: Menu) {
            menu.add(Menu.NONE, menuItemId(option), menuItemOrder(option), menuItemTitle(option)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * Adds the option's item when it has a callback and removes it when it has none.
         */
        @JvmStatic
        fun updateMenuItem(menu: Menu, option: Int, callback: (() -> Unit)?) {
            // Checking findItem first keeps an option from being added twice and from removing an
            // item that is absent.
            if (callback != null && menu.findItem(menuItemId(option)) == null) addMenuItem(option, menu)
            else if (callback == null && menu.findItem(menuItemId(option)) != null) menu.removeItem(menuItemId(option))
        }
    }
}
