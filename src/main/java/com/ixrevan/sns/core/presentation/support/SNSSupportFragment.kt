package com.ixrevan.sns.core.presentation.support

import androidx.fragment.app.Fragment

/**
 * Screen with the ways to reach support.
 */
class SNSSupportFragment : Fragment()
