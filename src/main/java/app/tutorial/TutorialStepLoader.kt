/*
 * Forwards the repository and page index to C_2.s when loaded.
 */
package app.tutorial

import w0.C_2
import w0.E_2

class TutorialStepLoader(private val repository: E_2, private val pageIndex: Int) {
  suspend fun load() {
    C_2.s(repository, pageIndex)
  }
}
