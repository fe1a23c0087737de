package com.ixrevan.sns.presentation.screen.preview.applicantdata

import androidx.fragment.app.Fragment

/**
 * Preview of the applicant's data before it is sent.
 */
class ApplicantDataPreviewFragment : Fragment()
