/*
 * Exposes one accessor that returns the settings as a ComplexColor.
 */
package app.ui2;

import app.flow.collectors.ComplexColor;

public interface HasSettings {
    ComplexColor getSettings();
}
