package sheets

/** A row of an options sheet: [title], and what a tap on it does. */
class SheetItem(val id: String, val title: String, val onClick: () -> Unit)
