package startup

import android.app.Application
import app.component.AppComponent
import dagger.hilt.android.internal.managers.ComponentSupplier
import modules.ApiModule
import modules.AppModule
import modules.ApplicationModule
import modules.NetworkModule
import modules.RetrofitModule

/**
 * Makes the app's dependency graph for [application] (its application-wide component); the
 * application's component manager calls it once, on first use.
 */
class AppComponentSupplier(private val application: Application) : ComponentSupplier {
    override fun get(): Any = AppComponent(
        ApplicationModule(application),
        NetworkModule(),
        ApiModule(),
        RetrofitModule(),
        AppModule(),
    )
}
