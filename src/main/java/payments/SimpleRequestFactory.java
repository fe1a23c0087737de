/*
 * Builds basic request parameters from one stored reference, with no settings involved.
 */
package payments;

import base.IntentParamsFactory;

import builders.ParamsBuilder;

import model.AlertType;
import model.BasicParams;
import model.DataRepository;
import model.Extra;
import model.ExtraKind;
import model.Options;
import model.Params;

public final class SimpleRequestFactory extends IntentParamsFactory {
    public final String reference;

    public SimpleRequestFactory(String reference) {
        this.reference = reference;
    }

    @Override
    public final Params createForIntent(DataRepository dataRepository, Options options) {
        // Ignores the options and builds from the repository and the reference alone.
        return ParamsBuilder.createBasic(dataRepository, this.reference);
    }

    @Override
    public final Params createForType(String key, AlertType alertType, boolean enabled, String extraValue) {
        // Any non-null type gets a standard extra, with no needsExtra check. The remaining fields
        // are fixed nulls and 28.
        Extra extra = null;
        if (alertType != null) {
            extra = new Extra(ExtraKind.standard);
        }
        return new BasicParams(this.reference, key, null, null, extra, 28);
    }
}
