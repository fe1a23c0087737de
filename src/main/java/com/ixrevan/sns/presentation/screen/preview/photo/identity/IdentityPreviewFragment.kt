package com.ixrevan.sns.presentation.screen.preview.photo.identity

import androidx.fragment.app.Fragment

/**
 * Preview of a captured identity document photo.
 */
class IdentityPreviewFragment : Fragment()
