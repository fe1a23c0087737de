package localization

/** The app's texts by key, as the screens read them (the localization the server sends). */
typealias Translations = app.functional.StringProvider
