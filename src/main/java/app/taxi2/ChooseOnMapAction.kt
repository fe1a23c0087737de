package app.taxi2

import app.functional.BinaryFunction
import app.maps.ui.ChoosePlaceOnMapResult
import kotlin.coroutines.Continuation

/** TaxiChooseOnMapResult: the place confirmed on the home map goes into the field it was chosen for. */
class ChooseOnMapAction(private val viewModel: WhereToGoViewModel, completion: Continuation<*>?) : BinaryFunction {
    override fun invoke(result: Any?, continuation: Any?): Any {
        viewModel.onPlaceChosenOnMap(result as ChoosePlaceOnMapResult)
        return true
    }
}
