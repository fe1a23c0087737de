/*
 * Function object that reads the value of an IconType.
 */
package app.util2

import app.icons.IconType

object FieldGetter : (IconType) -> Any? {
  override fun invoke(icon: IconType) = icon.value
}
