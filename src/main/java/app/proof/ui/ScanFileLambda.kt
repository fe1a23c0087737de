/*
 * Lambda whose caseIndex picks one of three actions against the view model. It can launch
 * EndRidePhotoCoroutine, move the scan state forward one step, or delete the photo of the current
 * step from photoList.
 */
package app.proof.ui

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScanFileLambda(private val viewModel: EndRidePhotoViewModel, private val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Override
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                CoroutineScope(arg as CoroutineContext).launch(block = EndRidePhotoCoroutine(viewModel, null))
                return Unit
            }
            1 -> {
                val state = arg as ScanIdViewState
                val photos = viewModel.photoList.value
                val step = state.currentStep
                val current = step + 1
                // Example with two photos, step 1 and three steps: image becomes photos[1],
                // currentStep becomes 2, and showDoneButton stays false because 2 != 3.
                return state.copy(
                    image = if (step < photos.size) photos[step] else null,
                    currentStep = current,
                    showDoneButton = current == viewModel.args.steps.size
                )
            }
            else -> {
                val state = arg as ScanIdViewState
                val photoList = viewModel.photoList
                // The branch above pairs currentStep with photos[currentStep - 1], so that index
                // is removed here. currentStep must lie in 1..size, or removeAt throws.
                val updatedPhotos = ArrayList(photoList.value)
                updatedPhotos.removeAt(state.currentStep - 1)
                photoList.value = updatedPhotos.toList()
                return state.copy(image = null, showDoneButton = false)
            }
        }
    }
}
