package dropdown;

import app.component.AppComponent;
import app.component.ProviderSwitch;
import inject.CachedProvider;
import inject.InstanceProvider;

/**
 * Makes the app component's application-wide providers: the binding of the given index in the
 * shared group of {@link ProviderSwitch}, made on first use and then kept for the life of the app.
 */
public final class ThemeOption {
    private ThemeOption() {
    }

    public static InstanceProvider provide(AppComponent component, int index) {
        return CachedProvider.of(new ProviderSwitch(component, index, 1));
    }
}
