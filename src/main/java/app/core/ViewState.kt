package app.core

/** The state a screen draws, held by its view model. */
interface ViewState
