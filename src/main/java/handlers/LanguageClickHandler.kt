package handlers

import app.language.LanguageViewModel
import app.language.onLanguageSelected
import tormevan.rider.data.app.Language

/** A tap on a language of the picker's list: it becomes the choice ([kind] 6, the only one the picker uses). */
class LanguageClickHandler(private val kind: Int, private val viewModel: LanguageViewModel, private val language: Language) : () -> Unit {
    override fun invoke() {
        viewModel.onLanguageSelected(language.code)
    }
}
