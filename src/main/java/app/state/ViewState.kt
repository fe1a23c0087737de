package app.state

/** The screen-state type of the view models (app.lifecycle.ui.ScanState), under the name some import. */
typealias ViewState = app.lifecycle.ui.ScanState
