package com.ixrevan.sns.presentation.consent

import androidx.fragment.app.Fragment

/**
 * Screen where the applicant picks the agreements to accept.
 */
class AgreementSelectorFragment : Fragment()
