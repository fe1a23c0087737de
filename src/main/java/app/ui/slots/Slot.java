/*
 * Contract each slot implements: a fallback CommandFlow chosen from a loading flag, three boolean
 * flags and a Compose render method.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.flow.CommandFlow;

public interface Slot {
    CommandFlow createFallbackState(boolean isLoading);

    boolean isHidden();

    boolean isRetained();

    boolean isSkippable();

    void render(CorporateViewModel corpViewModel, Modifier modifier, Composer composer, int changed);
}
