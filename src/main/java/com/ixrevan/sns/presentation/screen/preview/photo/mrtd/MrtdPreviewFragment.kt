package com.ixrevan.sns.presentation.screen.preview.photo.mrtd

import androidx.fragment.app.Fragment

/**
 * Preview of the data read from a travel document's chip.
 */
class MrtdPreviewFragment : Fragment()
