/*
 * Yields the hosting activity's ViewModelStore per call, so ViewModels are shared at activity
 * scope; throws when detached.
 */
package com.weltera.calendar.calendarday.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
