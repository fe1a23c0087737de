package tormevan.rider.data

import app.component.AppComponent
import com.squareup.moshi.Moshi
import modules.ApiModule
import modules.AppModule
import modules.ApplicationModule
import modules.NetworkModule
import modules.RetrofitModule

/**
 * The Moshi of the app's network and database, as the app's component builds it
 * (app/component/ProviderSwitch.java, case 10).
 */
fun appMoshi(): Moshi =
    AppComponent(ApplicationModule(null), NetworkModule(), ApiModule(), RetrofitModule(), AppModule()).provider10.get() as Moshi
