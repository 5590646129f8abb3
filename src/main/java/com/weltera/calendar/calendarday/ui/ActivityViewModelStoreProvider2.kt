/*
 * Yields the hosting activity's ViewModelStore per call, sharing ViewModels at activity scope;
 * throws when the fragment is detached.
 */
package com.weltera.calendar.calendarday.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
) : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
