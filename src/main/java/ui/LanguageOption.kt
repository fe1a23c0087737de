package ui

/** A language of the language picker: code, name and the tap that chooses it (a row of the list dialog). */
typealias LanguageOption = app.ui.compose2.SelectionListItem
