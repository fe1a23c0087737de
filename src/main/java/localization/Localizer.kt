package localization

/** The app's texts by key (getString), as the cards read them: the same as [Translations]. */
typealias Localizer = app.functional.StringProvider
