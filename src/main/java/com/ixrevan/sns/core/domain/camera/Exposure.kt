/*
 * Carries a current exposure value and its range; every field defaults to zero.
 */
package com.ixrevan.sns.core.domain.camera

data class Exposure(val current: Float = 0f, val min: Float = 0f, val max: Float = 0f)
