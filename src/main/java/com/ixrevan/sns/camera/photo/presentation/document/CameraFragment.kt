package com.ixrevan.sns.camera.photo.presentation.document

import androidx.fragment.app.Fragment

/**
 * Camera screen that captures a document.
 */
class CameraFragment : Fragment()
