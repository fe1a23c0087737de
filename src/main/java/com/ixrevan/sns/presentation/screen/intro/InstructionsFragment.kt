package com.ixrevan.sns.presentation.screen.intro

import androidx.fragment.app.Fragment

/**
 * Instructions shown before a document or selfie is captured.
 */
class InstructionsFragment : Fragment()
