/*
 * Builds request parameters from a stored reference and settings. createForIntent delegates to
 * ParamsFactory.createFull with a fixed 60. createForType assembles ExtendedParams directly,
 * picking options by the alert type's ordinal and attaching an extra only when the type asks for
 * one.
 */
package payments;

import base.IntentParamsFactory;

import factories.ParamsFactory;

import model.AlertType;
import model.DataRepository;
import model.DefaultOptions;
import model.ExtendedParams;
import model.Extra;
import model.ExtraKind;
import model.Options;
import model.Params;
import model.Settings;
import model.SetupOptions;

public final class RequestFactory extends IntentParamsFactory {
    public final String reference;
    public final Settings settings;

    public RequestFactory(String reference, Settings settings) {
        this.reference = reference;
        this.settings = settings;
    }

    @Override
    public final Params createForIntent(DataRepository dataRepository, Options options) {
        return ParamsFactory.createFull(dataRepository, this.reference, this.settings, options, 60);
    }

    @Override
    public final Params createForType(String key, AlertType alertType, boolean enabled, String extraValue) {
        Options options;
        // A null type maps to -1, which matches neither 1 nor 33, so options stay null.
        int ordinal = alertType == null ? -1 : alertType.ordinal();
        // Only the types at ordinals 1 and 33 carry options.
        if (ordinal != 1) {
            options = ordinal != 33 ? null : new DefaultOptions(2);
        } else {
            // Enabled gives mode 2. Disabled first gives 0, which the next check turns into 3, so
            // SetupOptions never receives 0.
            if (enabled) {
                ordinal = 2;
            } else {
                ordinal = 0;
            }
            if (ordinal == 0) {
                ordinal = 3;
            }
            options = new SetupOptions(extraValue, ordinal, 2);
        }
        Extra extra = new Extra(ExtraKind.standard);
        // The extra is dropped when there is no type or when the type's needsExtra is false.
        if (alertType == null || !alertType.needsExtra) {
            extra = null;
        }
        return new ExtendedParams(null, key, this.reference, null, false, options, null, extra, 0, this.settings, 8365);
    }
}
