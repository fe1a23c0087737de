package com.ixrevan.sns.core.presentation.form.model

/**
 * One field of a form: its key, the label shown, and the value filled in.
 */
data class FormItem(
    val key: String,
    val title: String?,
    val value: String? = null,
    val required: Boolean = false,
)
