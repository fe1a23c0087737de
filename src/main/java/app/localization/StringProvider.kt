package app.localization

/** The app's translated texts (what LocalizationManager serves), under the name these screens import. */
typealias StringProvider = app.functional.StringProvider
