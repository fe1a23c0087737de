/*
 * Navigation action that carries the arguments of a dialog to open.
 */
package app.payment3

import tormevan.core.ui.screens.apierror.DialogArgs

data class OpenDialogAction(
    val args: DialogArgs
) : NavigationActions {
    override fun toString(): String = "OpenDialog(args=$args)"
}
