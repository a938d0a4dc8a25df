package com.ixdevex.utilities

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentUtility {

    /** The view every activity layout hosts its screens in, set once at start-up. */
    @IdRes
    private var containerId: Int = 0

    /**
     * Must run before the first replaceFragment, which otherwise replaces into container id 0.
     */
    fun setContainerId(@IdRes id: Int) {
        containerId = id
    }

    /**
     * Shows the fragment in the container in place of the current one, without a back-stack entry.
     */
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment) {
        // commit() applies the replacement later on the main thread and throws once the activity's
        // state has been saved.
        activity.supportFragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
    }
}
