/*
 * Resolves the analytics Screen for a fragment by asking registered mappers in registration order,
 * falling back to Screen.Other.
 */
package com.ixrevan.sns.core.presentation

import androidx.fragment.app.Fragment

import com.ixrevan.sns.core.analytics.Screen

object SNSAnalyticsScreenMapper {

    private val fragmentMappings: MutableList<(Fragment) -> Screen?> = mutableListOf()

    fun addMapping(mapper: (Fragment) -> Screen?) {
        fragmentMappings.add(mapper)
    }

    /**
     * The first matching mapper runs twice, once to test and once to produce the result.
     */
    fun getScreenByFragment(fragment: Fragment): Screen {
        return fragmentMappings
            .firstOrNull { it(fragment) != null }
            ?.invoke(fragment)
            ?: Screen.Other
    }
}
