package com.ixrevan.sns.presentation.screen.verification

import androidx.fragment.app.Fragment

/**
 * Screen with the status of the verification and its documents.
 */
class StatusFragment : Fragment()
