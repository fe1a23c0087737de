/*
 * A ViewModel with no fields or methods of its own, holding no state.
 */
package app.placeholder;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {
}
