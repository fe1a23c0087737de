package app.language

/** The language picker's view model, as its steps (ChangeLanguageAction, SaveLanguageAction, LanguageStateCombiner) name it. */
typealias FlowActionSource = LanguageViewModel
