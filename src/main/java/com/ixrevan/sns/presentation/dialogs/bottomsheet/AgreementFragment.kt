package com.ixrevan.sns.presentation.dialogs.bottomsheet

import androidx.fragment.app.Fragment

/**
 * Sheet with the text of one agreement.
 */
class AgreementFragment : Fragment()
