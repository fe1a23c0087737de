package com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet

import androidx.fragment.app.DialogFragment

/**
 * Sheet that lets the applicant pick one item of a list.
 */
open class SNSPickerDialog : DialogFragment() {

    /** One item of the list: its id and the text shown. */
    data class Item(val id: String, val title: String)

    /** Told about the item the applicant picked. */
    fun interface PickerCallBack {
        fun onItemSelected(item: Item)
    }
}
