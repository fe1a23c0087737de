package com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet

/**
 * Sheet that lets the applicant pick a country.
 */
class SNSCountryPickerDialog : SNSPickerDialog()
