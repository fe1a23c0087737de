package com.ixrevan.sns.core.presentation.screen.verification

import androidx.fragment.app.Fragment

/**
 * Screen that confirms the applicant's e-mail address or phone number with a code.
 */
class ConfirmationContactFragment : Fragment()
