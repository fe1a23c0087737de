/** The app's texts by key (app.functional.StringProvider) under the name the wallet screens import. */
package app.dispatch

typealias StringProvider = app.functional.StringProvider
