/*
 * Wraps the handler in a ResumedBlock and passes it with the RESUMED state.
 */
package app.taxi2

import androidx.lifecycle.B_2
import androidx.lifecycle.C_2
import androidx.lifecycle.z0_2

suspend fun C_2.repeatOnResumedBlock(observe: ResumeHandler) =
    z0_2.m(this, B_2.RESUMED, ResumedBlock(observe, null))
