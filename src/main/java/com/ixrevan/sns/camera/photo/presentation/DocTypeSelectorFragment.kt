package com.ixrevan.sns.camera.photo.presentation

import androidx.fragment.app.Fragment

/**
 * Screen where the applicant picks the document type and country.
 */
class DocTypeSelectorFragment : Fragment()
