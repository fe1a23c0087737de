/*
 * Creates view models for the Android ViewModelProvider: kind picks one fixed recipe, and source
 * carries that recipe's input, cast to whatever type the recipe expects. The extras-free create
 * serves kinds 0, 2 and 3 and fails for the rest. The extras-taking create serves every kind,
 * sends 2 and 3 back to the extras-free path, and takes saved state or the application from the
 * extras for the others. Several recipes wire providers and factories by hand and fetch the result
 * once, building them anew on each call. Every result is cast unchecked to the requested type, so
 * a wrong kind or source shows up as a cast failure here or at the caller.
 */
package app.vehicle.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import api.ApiViewModel
import basefactories.ContextBoundFactory
import basefactories.SharedFactories
import closing.CloseableAdapter
import componentbuild.ViewModelComponentBuilder
import components.RetainedComponentImpl
import components.SingletonComponentImpl
import components.ViewModelComponentImpl
import composite.CompositeFactory
import details.DetailsArgs
import details.DetailsRequest
import details.DetailsViewModel
import dispatching.DispatchFactory
import eventfactories.ReporterFactory
import factories.MultiFactory
import factories.SingleFactory
import factorysupport.UnsupportedCreate
import frozen.Checks
import frozen.FrozenMap
import hiltsupport.ComponentEntryPoints
import hiltsupport.ContextEntryPoints
import hiltsupport.ExtrasSupport
import hiltvm.CallbackKeys
import hiltvm.ViewModelEntryPoint
import hiltvm.ViewModelLifecycle
import app.parcel2.ContextSupplier
import app.parcel2.IdentityViewModel
import app.parcel2.StringObjectHolder
import initializers.ModelInitializer
import inject.InstanceProvider
import injection.LazyProviders
import injection.ValueProvider
import keys.FlagToken
import keys.KeyToken
import launchargs.LaunchArgs
import launchargs.LaunchViewModel
import launchargs.LaunchViewModelFactory
import lookups.LookupFactory
import mapbuilding.MapBuilder
import merged.MergedLambda
import pairfactories.PairFactory
import pairfactories.TripleFactory
import payments.PaymentConfiguration
import payments.PaymentConfigurationStore
import provision.ComponentHolder
import provision.ViewModelSupplier
import remote.AuthenticatorBindings
import remote.KeySupplier
import app.payment.util.RemoteService
import requests.RequestExecutor
import requests.RequestOptionsFactory
import retained.RetainedComponentViewModel
import retained.RetainedEntryPoint
import retained.SavedStateHolder
import sheet.SheetFactory
import summary.SummaryArgs
import summary.SummaryRequest
import summary.SummaryViewModel
import toggles.Toggle
import walletpay.WalletLauncherArgs
import walletpay.WalletLauncherViewModel
import wrappers.ProviderWrapper

/**
 * kind is fixed per instance and selects the branch in both create methods; source must be what
 * that branch casts it to, for example an Application for kind 3 or a WalletLauncherArgs for kinds
 * above 8.
 */
class ViewModelFactory(
    val kind: Int,
    val source: Any,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        // Kind 0 hands creation entirely to the supplier in source, and the extras path does the
        // same.
        0 -> (source as ViewModelSupplier).create() as T
        // Kinds 1 and 4 to 8, and any other value, end up at UnsupportedCreate.fail followed by a
        // NullPointerException, so this path never returns a view model for them; they are built
        // only by the extras-taking create.
        1 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        2 -> {
            // source is a provider whose value is a ComponentHolder; its component supplies the
            // saved state holder and the identity source directly, while the config and event
            // handler are pulled from providers on each call.
            val hilt = (source as InstanceProvider<*>).get() as ComponentHolder
            val component = hilt.component
            val savedState = component.holder as StringObjectHolder
            val identityConfig = component.configProvider.get()
            val clientEventHandler = component.eventHandlerProvider.get()
            val identityImpl = component.identitySource
            IdentityViewModel(savedState, identityConfig, clientEventHandler, identityImpl) as T
        }
        3 -> {
            val application = source as Application
            // The process-wide PaymentConfiguration.instance is reused when set; only when it is
            // null is it rebuilt from shared preferences and stored back, so later calls skip the
            // preference read.
            var configuration = PaymentConfiguration.instance
            if (configuration == null) {
                val store = PaymentConfigurationStore(application)
                val sharedPreferences = store.prefs
                // A missing publishable key leaves configuration null, and the check below throws;
                // the account id may be absent and is then passed as null.
                val pk = sharedPreferences.getString("key_publishable_key", null)
                configuration = if (pk != null) {
                    val aid = sharedPreferences.getString("key_account_id", null)
                    PaymentConfiguration(pk, aid)
                } else {
                    null
                }
                if (configuration == null) {
                    throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                }
                // Storing the rebuilt configuration makes it visible to any later reader of
                // PaymentConfiguration.instance, not only to this factory.
                PaymentConfiguration.instance = configuration
            }
            val publishableKey: String = configuration.publishableKey
            // The publishable key travels into the key supplier and also straight into the view
            // model, so both hold the same key.
            val keySupplier = KeySupplier(publishableKey, 6)

            // The same source object is cast again for the remote service, so it must be an
            // Application here as well.
            val application2 = source as Application
            val remoteService = RemoteService(application2, keySupplier)

            ApiViewModel(application, publishableKey, remoteService) as T
        }
        4 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        5 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        6 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        7 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        8 -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
        else -> {
            UnsupportedCreate.fail()
            throw NullPointerException()
        }
    }

    /**
     * Path with CreationExtras; kinds 2 and 3 ignore the extras and reuse the extras-free
     * branches, and kind 0 does the same as there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (kind) {
        0 -> (source as ViewModelSupplier).create() as T
        1 -> {
            // source is an array of initializers matched by exact class equality, so a subclass or
            // superclass of modelClass never matches.
            val src = source as Array<ModelInitializer>
            var vm: ViewModel? = null
            // Every matching initializer runs; the last match decides the result
            for (initializer in src) {
                if (initializer.modelClass == modelClass) {
                    val created = initializer.factory.invoke(extras)
                    // A match whose factory returns something other than a ViewModel resets vm to
                    // null, so for class A with initializers [A returns a view model, A returns a
                    // string] the result is null and the call throws; an empty array always
                    // throws.
                    vm = if (created is ViewModel) created else null
                }
            }
            (vm ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")) as T
        }
        2 -> create(modelClass)
        3 -> create(modelClass)
        4 -> {
            // A fresh lifecycle per created view model, handed to the view model as a closeable at
            // the end.
            val lifecycle = ViewModelLifecycle()
            val bundle = extras.createSavedStateHandle()
            val parent = source as ViewModelComponentBuilder
            // The handle is written onto the builder held in source and read back from it, so each
            // call on the same factory overwrites the handle left by the previous call.
            parent.savedStateHandle = bundle
            val entryInterfaceKey = ViewModelEntryPoint::class.java
            val delegate = parent.savedStateHandle
            val delegate2 = parent.retained
            val callback = parent.singleton
            // The component is built from the builder's singleton, retained and saved-state parts,
            // and the entry point lookup casts it back to ViewModelComponentImpl.
            val optional = ViewModelComponentImpl(callback, delegate2, delegate)
            val entryComponent = ComponentEntryPoints.get(entryInterfaceKey, optional) as ViewModelComponentImpl
            // 92 matches the number of putEntry calls that follow, one per registered view model
            // class.
            Checks.checkNonnegative(92, "expectedSize")
            // View model providers keyed by the name of the class they create
            val map = MapBuilder(92).apply {
                // Keys must equal the requested class's getName exactly, including case; "Yh.d"
                // and "yh.d" are separate entries with separate providers.
                putEntry("Xh.b", entryComponent.providerXhB)
                putEntry("th.p", entryComponent.providerThP)
                putEntry("sh.c", entryComponent.providerShC)
                putEntry("uj.c", entryComponent.providerUjC)
                putEntry("vh.c", entryComponent.providerVhC)
                putEntry("ii.y", entryComponent.providerIiY)
                putEntry("cj.b", entryComponent.providerCjB)
                putEntry("aj.m", entryComponent.providerAjM)
                putEntry("ji.e", entryComponent.providerJiE)
                putEntry("pi.f", entryComponent.providerPiF)
                putEntry("Ai.e", entryComponent.providerAiE)
                putEntry("Ki.d", entryComponent.providerKiD)
                putEntry("Li.d", entryComponent.providerLiD)
                putEntry("ki.l", entryComponent.providerKiL)
                putEntry("wh.f", entryComponent.providerWhF)
                putEntry("xh.c", entryComponent.providerXhC)
                putEntry("yh.d", entryComponent.providerYhD)
                putEntry("Ah.t", entryComponent.providerAhT)
                putEntry("Ch.m", entryComponent.providerChM)
                putEntry("Dh.g", entryComponent.providerDhG)
                putEntry("Eh.g", entryComponent.providerEhG)
                putEntry("Bh.h", entryComponent.providerBhH)
                putEntry("Gh.F", entryComponent.providerGhF)
                putEntry("Fh.t", entryComponent.providerFhT)
                putEntry("Ci.k", entryComponent.providerCiK)
                putEntry("vj.c", entryComponent.providerVjC)
                putEntry("Jh.a0", entryComponent.providerJhA0)
                putEntry("Oh.c", entryComponent.providerOhC)
                putEntry("Ph.e", entryComponent.providerPhE)
                putEntry("Qh.f", entryComponent.providerQhF)
                putEntry("Di.a", entryComponent.providerDiA)
                putEntry("Hh.k", entryComponent.providerHhK)
                putEntry("Rh.f", entryComponent.providerRhF)
                putEntry("Sh.m", entryComponent.providerShM)
                putEntry("wj.e", entryComponent.providerWjE)
                putEntry("xj.i", entryComponent.providerXjI)
                putEntry("Th.o", entryComponent.providerThO)
                putEntry("yj.c", entryComponent.providerYjC)
                putEntry("Nh.t", entryComponent.providerNhT)
                putEntry("Vh.m", entryComponent.providerVhM)
                putEntry("zj.e", entryComponent.providerZjE)
                putEntry("Wh.x", entryComponent.providerWhX)
                putEntry("bj.d", entryComponent.providerBjD)
                putEntry("Aj.c", entryComponent.providerAjC)
                putEntry("Yh.d", entryComponent.providerYhDUpper)
                putEntry("Zh.c", entryComponent.providerZhC)
                putEntry("ai.V", entryComponent.providerAiV)
                putEntry("bi.d", entryComponent.providerBiD)
                putEntry("ci.D", entryComponent.providerCiD)
                putEntry("di.D", entryComponent.providerDiD)
                putEntry("fi.j", entryComponent.providerFiJ)
                putEntry("ei.n", entryComponent.providerEiN)
                putEntry("Uh.a", entryComponent.providerUhA)
                putEntry("gi.G", entryComponent.providerGiG)
                putEntry("Lh.w0", entryComponent.providerLhW0)
                putEntry("ni.q", entryComponent.providerNiQ)
                putEntry("mi.n", entryComponent.providerMiN)
                putEntry("Nh.J", entryComponent.providerNhJ)
                putEntry("oi.h", entryComponent.providerOiH)
                putEntry("qi.q", entryComponent.providerQiQ)
                putEntry("ri.f", entryComponent.providerRiF)
                putEntry("oh.n", entryComponent.providerOhN)
                putEntry("ti.d", entryComponent.providerTiD)
                putEntry("zh.n", entryComponent.providerZhN)
                putEntry("ui.r", entryComponent.providerUiR)
                putEntry("Ih.e", entryComponent.providerIhE)
                putEntry("vi.d", entryComponent.providerViD)
                putEntry("si.r", entryComponent.providerSiR)
                putEntry("Mh.p1", entryComponent.providerMhP1)
                putEntry("wi.e", entryComponent.providerWiE)
                putEntry("yi.l", entryComponent.providerYiL)
                putEntry("Ei.a", entryComponent.providerEiA)
                putEntry("Bi.w", entryComponent.providerBiW)
                putEntry("dk.l", entryComponent.providerDkL)
                putEntry("Hi.h", entryComponent.providerHiH)
                putEntry("Ji.l", entryComponent.providerJiL)
                putEntry("Mi.d", entryComponent.providerMiD)
                putEntry("Nh.O0", entryComponent.providerNhO0)
                putEntry("Nh.g1", entryComponent.providerNhG1)
                putEntry("Ii.l", entryComponent.providerIiL)
                putEntry("Ni.E", entryComponent.providerNiE)
                putEntry("Oi.x", entryComponent.providerOiX)
                putEntry("hi.a", entryComponent.providerHiA)
                putEntry("Fi.a", entryComponent.providerFiA)
                putEntry("Gi.a", entryComponent.providerGiA)
                putEntry("Mh.h2", entryComponent.providerMhH2)
                putEntry("Pi.H", entryComponent.providerPiH)
                putEntry("Qi.b0", entryComponent.providerQiB0)
                putEntry("Si.i", entryComponent.providerSiI)
                putEntry("Ui.d", entryComponent.providerUiD)
                putEntry("Vi.c", entryComponent.providerViC)
                putEntry("Wi.f", entryComponent.providerWiF)
            }.build()
            // The key is the class's binary name, so a class missing from the map yields a null
            // provider here rather than an exception.
            val key = if (modelClass is Class<*>) modelClass.name else throw IllegalArgumentException("Key must be a class")
            val creatorProvider = map.get(key) as InstanceProvider<*>?
            val defaultCreationCallback = CallbackKeys.creationCallback
            // The optional creation callback from the extras must be present exactly when an
            // assisted factory exists for the class, as the checks below enforce.
            val creationCallback = extras[defaultCreationCallback] as ((Any?) -> Any?)?
            ComponentEntryPoints.get(ViewModelEntryPoint::class.java, optional) as ViewModelEntryPoint
            // The four checks below require exactly one of the map provider and the assisted
            // factory, with a callback present only alongside the assisted factory; any other
            // combination throws with a message naming the class.
            val assistedFactory = FrozenMap.EMPTY.get(modelClass)
            val viewModel: ViewModel
            if (assistedFactory == null) {
                if (creationCallback != null) {
                    throw IllegalStateException("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                }
                if (creatorProvider == null) {
                    throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                }
                // Plain case: the provider from the map creates the instance.
                viewModel = creatorProvider.get() as ViewModel
            } else {
                if (creatorProvider != null) {
                    throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                }
                if (creationCallback == null) {
                    throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                }
                // Assisted case: the callback receives the assisted factory and must return a
                // ViewModel, or the cast fails.
                viewModel = creationCallback.invoke(assistedFactory) as ViewModel
            }
            // The adapter over this call's lifecycle is registered as a closeable, and androidx
            // closes it when the view model is cleared.
            viewModel.addCloseable(CloseableAdapter(1, lifecycle))
            viewModel as T
        }
        5 -> {
            // The extras are kept in the holder, and the singleton component is looked up from the
            // source Context through its entry point, so source must be a Context here.
            val parent = SavedStateHolder()
            parent.extras = extras
            val parentField = ContextEntryPoints.fromContext(source as Context, RetainedEntryPoint::class.java) as SingletonComponentImpl
            val component = parentField.singleton
            val retainedComponent = RetainedComponentImpl(component)

            RetainedComponentViewModel(retainedComponent, parent) as T
        }
        6 -> {
            // The Application comes from the extras, not from source, which for this kind is the
            // launch args.
            val application = ExtrasSupport.requireApplication(extras)

            val parent = source as LaunchArgs
            val ramTracker = parent.settings
            val featureToggle = Toggle(1)
            val applicationProvider = ValueProvider.of(application)
            // Factories are chained in declaration order, each taking providers built above it;
            // linkFlag wraps linkScheme, which wraps linkGoogleScheme, which wraps the application
            // provider.
            val linkGoogleScheme = SingleFactory(applicationProvider, 26)
            val linkScheme = SingleFactory(linkGoogleScheme, 25)
            val linkFlag = SingleFactory(linkScheme, 23)
            val mainLooper = ContextBoundFactory(applicationProvider, 0)
            val maxStatusBars = ValueProvider.of(ramTracker)
            val lookup = SharedFactories.lookupFactory
            // The one uuidGenerator object is passed to several factories below, so they share
            // that factory rather than getting one each.
            val uuidGenerator = SingleFactory()
            val applicationId = SingleFactory(applicationProvider, 24)
            val deviceBrand = SingleFactory(linkGoogleScheme, 28)
            val addressLookup = SharedFactories.addressLookupFactory
            val addressLookupRepository = MultiFactory(applicationId, deviceBrand, addressLookup, 1)
            val logServiceTrackerLevel = SharedFactories.logLevelFactory
            val addressLookupService = PairFactory(uuidGenerator, logServiceTrackerLevel, 9)
            val addressLookupImpl = LookupFactory(applicationId, deviceBrand, logServiceTrackerLevel, addressLookup,
                addressLookupRepository, addressLookupService, uuidGenerator, 1)
            val predefinedAccount = parent.optionalIndex
            // A null optionalIndex becomes ValueProvider.EMPTY instead of a provider wrapping the
            // index.
            val userHolder = if (predefinedAccount == null) ValueProvider.EMPTY else ValueProvider(predefinedAccount)
            val identityRepositoryImpl = PairFactory(applicationProvider, linkGoogleScheme, 10)
            val identityRepositoryLegacy = MultiFactory(addressLookupService, identityRepositoryImpl)
            val trustedAccountProvider = MergedLambda(23, lookup, addressLookup)
            val thundercladAdherenceConfig = ValueProvider.of(ProviderWrapper(trustedAccountProvider))
            val oxygenConfiguration = SingleFactory(linkGoogleScheme, 29)
            val engineSessionManager = SheetFactory(applicationId, addressLookupImpl, deviceBrand, oxygenConfiguration)
            val identityRepositoryImplLevel = TripleFactory(featureToggle, applicationId, uuidGenerator, 0)
            val identityRepositoryRepositoryImpl5 = MultiFactory(addressLookupImpl, linkGoogleScheme, logServiceTrackerLevel, 10)
            val identityRepositoryServiceTrackerLevel = PairFactory(identityRepositoryImpl, addressLookupService, 11)
            // The composite combines linkScheme with three factories built just above, so those
            // must exist before this line.
            val identityRepositoryTail = CompositeFactory(linkScheme, identityRepositoryImplLevel, identityRepositoryRepositoryImpl5, identityRepositoryServiceTrackerLevel)
            (LazyProviders.cached(LaunchViewModelFactory(applicationProvider, linkFlag, linkGoogleScheme, mainLooper, maxStatusBars, uuidGenerator, addressLookupImpl,
                userHolder, identityRepositoryLegacy, linkScheme, thundercladAdherenceConfig, engineSessionManager, identityRepositoryTail)).get() as LaunchViewModel) as T
        }
        7 -> {
            val parent = source as DetailsArgs
            val providerActivity = parent.providerActivity
            val mode = parent.mode
            val agent = parent.agent
            val providerRepositoryImpl = parent.providerRepository
            // The four details fields are copied into the request in the order the constructor
            // takes them.
            val request = DetailsRequest(providerActivity, mode, agent, providerRepositoryImpl)
            DetailsViewModel(request) as T
        }
        8 -> {
            val parent2 = source as SummaryArgs
            val set = parent2.label
            val settings = parent2.settings
            // SummaryRequest takes settings first and the label second, the reverse of the order
            // in which they are read above.
            val request = SummaryRequest(settings, set)
            SummaryViewModel(request) as T
        }
        else -> {
            // Any kind above 8 builds the wallet launcher view model from the application and
            // saved state in the extras, plus the WalletLauncherArgs in source.
            val application = ExtrasSupport.requireApplication(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            // This false is wrapped as a provider and fed to the reporter factory that
            // byteTransform caches, so every reporter fetched below is built with it.
            val flagValue: Boolean = false
            val stripeApiRepository = ContextSupplier(application, 2)
            val nativeUrlHandler = ContextSupplier(application, 3)
            // A one-element set shared by the authenticator bindings and the remote service.
            val nativeProvider = setOf("GooglePayPaymentMethodLauncher")
            val parent4 = source as WalletLauncherArgs
            val walletConfig = parent4.config
            val keyToken = KeyToken()
            val flagToken = FlagToken()
            val configValue = ValueProvider.of(walletConfig)
            val applicationProvider = ValueProvider.of(application)
            // The cached providers below fetch nothing until their get calls further down; the
            // network client provider needs configValue and handlerThread, which in turn needs the
            // application provider.
            val handlerThread = LazyProviders.cached(ContextBoundFactory(applicationProvider, 4))
            val stripeNetworkClient = LazyProviders.cached(PairFactory(configValue, handlerThread, 0))
            val lookup2 = DispatchFactory(keyToken, 1)
            val subject = LazyProviders.cached(lookup2)
            val booleanTransform = ValueProvider.of(flagValue)
            val booleanSupplierImpl = ReporterFactory(flagToken, booleanTransform, 1)
            val byteTransform = LazyProviders.cached(booleanSupplierImpl)
            val coroutinesFactory = ValueProvider.of(stripeApiRepository)
            val context = ValueProvider.of(nativeUrlHandler)
            val byteTransformer = MultiFactory(coroutinesFactory, context, configValue, 2)
            val catalogMetadata = LazyProviders.cached(byteTransformer)
            val prefsRepositoryImpl = LazyProviders.cached(MultiFactory(applicationProvider, configValue, byteTransform, 11))
            // Instances are fetched in this order before the view model is built; byteTransform
            // and subject are each fetched twice.
            val logger = stripeNetworkClient.get()
            val ramTrackerImpl = RequestOptionsFactory(stripeApiRepository, nativeUrlHandler)
            val uuidProvider = subject.get()
            val authenticatorBindingEntries = AuthenticatorBindings(application, stripeApiRepository, nativeProvider)
            val eventReporter = byteTransform.get()
            // The request executor receives the event reporter and a second fetch from subject.
            val ys = RequestExecutor(eventReporter, subject.get())
            val stripeEventReporterRemoteServiceFactory = byteTransform.get()
            // The remote service combines the application, the two context suppliers, the fetched
            // subject value, the one-element set, the bindings, the executor and another reporter
            // fetch.
            val remoteService = RemoteService(application, stripeApiRepository, uuidProvider, nativeProvider, authenticatorBindingEntries, ys, stripeEventReporterRemoteServiceFactory)
            val dispatcherProvider = catalogMetadata.get()
            val smbiosProvider = prefsRepositoryImpl.get()
            // The saved state handle from the extras is passed last, and the wallet args from
            // source are passed through unchanged.
            WalletLauncherViewModel(logger, ramTrackerImpl, parent4, remoteService, dispatcherProvider, smbiosProvider, savedStateHandle) as T
        }
    }
}
