package com.ixrevan.sns.camera.video.presentation

import androidx.fragment.app.Fragment

/**
 * Camera screen that records a video selfie.
 */
class VideoFragment : Fragment()
