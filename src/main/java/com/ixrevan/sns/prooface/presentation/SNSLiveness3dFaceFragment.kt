package com.ixrevan.sns.prooface.presentation

import androidx.fragment.app.Fragment

/**
 * Screen of the face liveness check.
 */
class SNSLiveness3dFaceFragment : Fragment()
