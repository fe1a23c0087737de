package com.ixrevan.sns.presentation.screen.preview.photo.common

import androidx.fragment.app.Fragment

/**
 * Preview of a captured document photo.
 */
class CommonPreviewFragment : Fragment()
