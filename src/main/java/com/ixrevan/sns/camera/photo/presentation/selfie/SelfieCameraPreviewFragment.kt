package com.ixrevan.sns.camera.photo.presentation.selfie

import androidx.fragment.app.Fragment

/**
 * Camera screen that captures a selfie.
 */
class SelfieCameraPreviewFragment : Fragment()
