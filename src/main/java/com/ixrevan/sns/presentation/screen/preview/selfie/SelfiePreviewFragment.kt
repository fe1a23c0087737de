package com.ixrevan.sns.presentation.screen.preview.selfie

import androidx.fragment.app.Fragment

/**
 * Preview of a captured selfie.
 */
class SelfiePreviewFragment : Fragment()
