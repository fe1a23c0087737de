package app.ui.compose2

/**
 * One row of a list dialog (app.ride.ui.showLocationTextDialog): its id (the chosen row is the one
 * whose id the dialog is given), the text shown and what a tap does.
 */
class SelectionListItem(val id: String, val title: String, val onClick: () -> Unit)
