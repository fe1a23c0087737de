package app.ui.compose2

/** The side drawer's state under the name the dispatch lambdas build it by (kind 21 of SwitchLambda). */
typealias PanelState = drawer.DrawerState
