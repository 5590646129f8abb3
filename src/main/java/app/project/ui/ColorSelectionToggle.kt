/*
 * Click handler that flips a picker's visibility, but shows a short toast instead when
 * NullCheckKt.hasValue accepts the project and that project is not public.
 */
package app.project.ui

import android.content.Context
import android.widget.Toast
import app.timeentry2.EditableProject
import app.timeentry2.NullCheckKt
import o1.Z0_2

class ColorSelectionToggle(
        private val editableProject: EditableProject,
        private val context: Context,
        private val visible: Boolean,
        private val hideHandler: Z0_2?,
        private val setVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (NullCheckKt.hasValue(editableProject) && !editableProject.isPublic) {
            Toast.makeText(context, L.pickers_notAvailableForPrivateProjectsError, Toast.LENGTH_SHORT)
                    .show()
        } else {
            // b on hideHandler runs only on the hidden-to-shown step: visible=false calls it and
            // then sets visibility to true, while visible=true just sets it to false.
            if (!visible) {
                hideHandler?.b()
            }
            setVisibility(!visible)
        }
    }
}
