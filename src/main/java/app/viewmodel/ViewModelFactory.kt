/*
 * Builds one of seven view model types for the androidx lifecycle library, picking the type from
 * the kind number fixed at construction and ignoring the class the caller asks for. Each call to
 * the extras overload of create invokes the stored provider once for that view model's config or
 * arguments. It then wires a dependency graph by hand from Dagger DoubleCheck providers and
 * InstanceFactory wrappers and passes the results to the view model's constructor. The providers
 * are created inside each call, so memoized objects are reused only within that call, apart from
 * static objects such as Dispatch.background and the shared factory instances.
 */
package app.viewmodel

import fallback.Unsupported

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

import feed.FeedConfig
import feed.FeedViewModel
import feed.SessionConfig
import feed.SessionViewModel

import flows.EventFlows

import app.functional.NullaryFunction

import gate.GateAdapter
import gate.GateViewModel

import host.HostExtras

import java.io.ByteArrayInputStream
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import modules.AppModule

import pinning.PinMode
import pinning.PinStore
import pinning.PinValidator
import pinning.PinningManager

import prefs.StoreFactory

import remote.PinningConfig

import repository.StateRepository

import setup.SetupArgs
import setup.SetupViewModel

import support.Requirements

import threading.Dispatch

import wiring.PairProvider

/**
 * One factory instance serves one kind. The provider must return the config type that kind's
 * branch casts to, or create throws ClassCastException. For example, kind 2 needs a
 * gate.GateConfig and kind 5 needs SetupArgs.
 */
class ViewModelFactory(
    provider: kotlin.jvm.internal.l,
    @JvmField val kind: Int,
) : ViewModelProvider.Factory {
    /**
     * The constructor argument is cast once, here, so an argument that is not a NullaryFunction
     * fails when the factory is built rather than when a view model is requested.
     */
    @JvmField
    val provider: NullaryFunction<*> = provider as NullaryFunction<*>

    /**
     * The overload without extras never returns a view model. It calls Unsupported.fail() and
     * throws NullPointerException if that call returns, so callers must go through the
     * CreationExtras overload.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        Unsupported.fail()
        throw NullPointerException()
    }

    /**
     * The when result is cast to T without a check. If a factory of one kind is asked for a
     * different class, the mismatch shows up as a ClassCastException where the caller uses the
     * value, not here. Any kind outside 0 to 5, including negative numbers, falls to the vault
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (kind) {
        // Home view model. A ComponentHolder is filled with the config, the application and two
        // memoized providers before repository() is first called, so its four fields must be
        // assigned before any of the three repository lookups below.
        0 -> {
            val application = HostExtras.application(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            val events = EventFlows.create(0, 0, 0, 7)
            val config = provider.invoke() as home.HomeConfig
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            val holder = wiring.ComponentHolder()
            holder.first = config
            holder.second = application
            holder.third = DoubleCheck.provider(dispatchers.DispatchFactory(dispatchModule, 1))
            val flagFactory = homeflags.HomeFlags.factory
            // Here the encryption factory gets HomeFlags.factory as its second argument, where the
            // secure and gate branches pass a wrapped production flag.
            holder.fourth = DoubleCheck.provider(security.EncryptionFactory(securityModule, flagFactory, 1))
            // repository() is called three times, once for each consumer. Whether the calls return
            // one shared object depends on ComponentHolder, not on this code.
            val handlerRepository = holder.repository()
            val repositoryHandler = handlers.IndexedHandler(27, handlerRepository)
            val stateRepository = holder.repository()
            val homeState = homestate.HomeState(stateRepository)
            val actionRepository = holder.repository()
            val repositoryAction = actions.IndexedAction(26, actionRepository)
            // holder.fourth holds the DoubleCheck provider set above, so this get() builds the
            // encryption helper on first use and returns the same one for any later get() within
            // this call.
            val encryptionHelper = (holder.fourth as dagger.internal.Provider<*>).get() as crypto.EncryptionHelper
            HomeViewModel(config, events, repositoryHandler, homeState, repositoryAction, savedStateHandle, encryptionHelper)
        }
        // Secure view model. This branch builds the largest graph: shared state providers, two
        // SecurePreferences and StateStore pairs, an integrity checker and a certificate pinning
        // manager built from the remote pinning spec in the config.
        1 -> {
            val config = provider.invoke() as secure.SecureConfig
            val application = HostExtras.application(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            val production = config.production
            val configCallback = callbacks.ConfigCallback(6, config)
            val features = config.features
            val isTablet = support.DeviceTraits.isTablet(application)
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            // This memoized context provider is read six times below. Because DoubleCheck caches,
            // context, preferencesContext, viewModelContext, pinContext and sessionContext are all
            // the same DispatchContext object.
            val contextProvider = DoubleCheck.provider(dispatchers.DispatchFactory(dispatchModule, 1))
            val productionInstance = InstanceFactory.create(production)
            val encryptionProvider = DoubleCheck.provider(security.EncryptionFactory(securityModule, productionInstance, 1))
            val applicationInstance = InstanceFactory.create(application)
            val integrityProvider = DoubleCheck.provider(network.ServiceFactory(applicationInstance, productionInstance, contextProvider, 4))
            // The memoized pin store from this provider goes to SecureViewModel, while
            // PinningManager receives the separately constructed freshPinStore, so the two hold
            // different PinStore objects.
            val pinStoreProvider = DoubleCheck.provider(security.PinningFactory.instance)
            val callbackInstance = InstanceFactory.create(configCallback)
            val featuresInstance = InstanceFactory.create(features)
            val serviceFactory = network.ServiceFactory(applicationInstance, callbackInstance, featuresInstance, 1)
            val binding = bindings.IndexedBinding(encryptionProvider, contextProvider, 9)
            // The same serviceFactory, binding and encryptionProvider objects go into both this
            // repository factory and the CompositeFactory behind stateProvider, so their memoized
            // results are shared across both.
            val repositoryFactory = factories.RepositoryFactory(
                applicationInstance,
                callbackInstance,
                contextProvider,
                featuresInstance,
                serviceFactory,
                binding,
                encryptionProvider,
                1,
            )
            val storeProvider = DoubleCheck.provider(StoreFactory.instance)
            val stateProvider = DoubleCheck.provider(
                providers.CompositeFactory(repositoryFactory, binding, serviceFactory, storeProvider, encryptionProvider, contextProvider, 1),
            )
            val context = contextProvider.get() as dispatch.DispatchContext
            // The repository and the view model each get their own StateStore and
            // SecurePreferences, built from identical inputs. Because encryptionProvider and
            // contextProvider memoize, both pairs share one encryption helper and one dispatch
            // context.
            val stateStore = repository.StateStore(application, configCallback, features)
            val encryptionHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val preferencesContext = contextProvider.get() as dispatch.DispatchContext
            val preferences = prefs.SecurePreferences(encryptionHelper, preferencesContext)
            val repositoryHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val stateRepository = StateRepository(application, configCallback, context, features, stateStore, preferences, repositoryHelper)
            val viewModelHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val viewModelContext = contextProvider.get() as dispatch.DispatchContext
            val viewModelPreferences = prefs.SecurePreferences(viewModelHelper, viewModelContext)
            val viewModelStore = repository.StateStore(application, configCallback, features)
            val integrityChecker = integrityProvider.get() as integrity.IntegrityChecker
            val pinStore = pinStoreProvider.get() as PinStore
            val secureState = stateProvider.get() as secure.SecureState
            val pinContext = contextProvider.get() as dispatch.DispatchContext
            val strict = config.policy.isStrict()
            val tracker = config.services.tracking.tracker
            val spec = config.remote.pinning
            val hostName = spec.host
            // The leaf certificate and its chain arrive as PEM text
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val charset = Charsets.UTF_8
            val bytes = spec.certificate.toByteArray(charset)
            // Only the leaf certificate's public key is kept. The parsed leaf certificate itself
            // is not stored in PinningConfig.
            val publicKey: PublicKey = (certificateFactory.generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate)
                .publicKey
            val chain = spec.chain
            // Each chain entry is parsed in order with its own CertificateFactory, so the list
            // keeps the spec's order. An empty chain yields an empty list, and a single bad entry
            // fails the whole creation.
            val certificates = chain.map { pem ->
                val chainFactory = CertificateFactory.getInstance("X.509")
                val pemBytes = pem.toByteArray(Charsets.UTF_8)
                chainFactory.generateCertificate(ByteArrayInputStream(pemBytes)) as X509Certificate
            }
            val policy = spec.policy
            // The validator below reads certificates back from this config. The public key and
            // policy stay in the config object, which is not passed on.
            val pinningConfig = PinningConfig(hostName, publicKey, certificates, policy)
            // The production flag picks the mode. For example, production true gives
            // PinMode.PRODUCTION, and the same mode reaches both the client and the
            // PinningManager.
            val pinMode = if (config.production) PinMode.PRODUCTION else PinMode.DEVELOPMENT
            val pinSettings = config.pinSettings
            val settingsSource = transport.SettingsSource(pinSettings)
            val client = transport.PinnedClient(application, settingsSource, pinContext, pinMode, 240)
            val freshPinStore = PinStore()
            val pinnedCertificates = pinningConfig.certificates
            // The strict policy flag feeds both the validator and StrictCheck, so a policy change
            // affects both checks together.
            val validator = PinValidator(strict, pinnedCertificates, client)
            val strictCheck = checks.StrictCheck(strict)
            val clientHandler = handlers.IndexedHandler(18, client)
            val clientCallback = wiring.PairCallback(9, client, pinContext)
            val contextAction = actions.IndexedAction(19, pinContext)
            // The client, pin context and mode are passed both directly and wrapped in the
            // handler, callback and action, so the manager and its helpers all act on the same
            // PinnedClient.
            val pinningManager = PinningManager(
                pinSettings,
                freshPinStore,
                validator,
                strictCheck,
                clientHandler,
                clientCallback,
                contextAction,
                tracker,
                client,
                pinMode,
            )
            val sessionContext = contextProvider.get() as dispatch.DispatchContext
            secure.SecureViewModel(
                config,
                stateRepository,
                viewModelPreferences,
                viewModelStore,
                integrityChecker,
                pinStore,
                secureState,
                pinningManager,
                sessionContext,
                savedStateHandle,
                isTablet,
            )
        }
        // Gate view model. Its graph uses two dispatch contexts from DispatchFactory indices 1 and
        // 0, a map from MapFactory, a controller and two lazily built gate data sources.
        2 -> {
            val config = provider.invoke() as gate.GateConfig
            val application = HostExtras.application(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            val production = config.production()
            // The two bindings differ only in their index. primaryBinding feeds the service
            // factory, stores and repository, while secondaryBinding is used only inside
            // bindingPair.
            val primaryBinding = gate.ConfigBinding(config, 0)
            val secondaryBinding = gate.ConfigBinding(config, 1)
            val features = config.features()
            val debugMode = config.debugMode()
            val gateModule = gatedi.GateModule(27)
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            val contextProvider = DoubleCheck.provider(dispatchers.DispatchFactory(dispatchModule, 1))
            val productionInstance = InstanceFactory.create(production)
            val encryptionProvider = DoubleCheck.provider(security.EncryptionFactory(securityModule, productionInstance, 1))
            val applicationInstance = InstanceFactory.create(application)
            // This is a second, separate memoized provider, so mainContext can differ from the
            // context that contextProvider returns.
            val mainContextProvider = DoubleCheck.provider(dispatchers.DispatchFactory(dispatchModule, 0))
            val mapProvider = DoubleCheck.provider(security.MapFactory(0, gateModule))
            val bindingInstance = InstanceFactory.create(primaryBinding)
            val featuresInstance = InstanceFactory.create(features)
            val serviceFactory = network.ServiceFactory(applicationInstance, bindingInstance, featuresInstance, 1)
            val gateFactory = security.IndexedFactory(gateModule, applicationInstance, 1)
            val debugInstance = InstanceFactory.create(debugMode)
            // The controller provider takes both context providers, the map provider and the
            // service factory. Any object it obtains from them is the same one the rest of this
            // call receives from those memoized providers.
            val controllerProvider = DoubleCheck.provider(
                security.ControllerFactory(
                    gateModule,
                    applicationInstance,
                    productionInstance,
                    contextProvider,
                    mainContextProvider,
                    mapProvider,
                    serviceFactory,
                    bindingInstance,
                    featuresInstance,
                    gateFactory,
                    debugInstance,
                ),
            )
            val gateDataProvider = DoubleCheck.provider(security.IndexedFactory(gateModule, applicationInstance, 0))
            val secondaryInstance = InstanceFactory.create(secondaryBinding)
            val binding = bindings.IndexedBinding(encryptionProvider, contextProvider, 9)
            val repositoryFactory = factories.RepositoryFactory(
                applicationInstance,
                bindingInstance,
                contextProvider,
                featuresInstance,
                serviceFactory,
                binding,
                encryptionProvider,
                1,
            )
            // The two data factories differ only in their last argument. Each is wrapped in
            // DoubleCheck and then in DoubleCheck.lazy below, so each is built at most once.
            val firstDataProvider = DoubleCheck.provider(
                gatedata.GateDataFactory(applicationInstance, bindingInstance, repositoryFactory, encryptionProvider, contextProvider, 0),
            )
            val secondDataProvider = DoubleCheck.provider(
                gatedata.GateDataFactory(applicationInstance, bindingInstance, repositoryFactory, encryptionProvider, contextProvider, 1),
            )
            // The when is used as a value with no else branch, so it must cover every subtype. For
            // example, a CustomGateConfig in RelaxedMode gives false, and StrictGateConfig always
            // gives true. A new config or mode subtype stops compilation until it is handled here.
            val strict = when (config) {
                is gate.CustomGateConfig -> when (config.mode) {
                    is remote.EnforcedMode -> true
                    is remote.RelaxedMode -> false
                }
                is gate.StrictGateConfig -> true
                is gate.OpenGateConfig -> false
            }
            val bindingPair = bindings.IndexedBinding(bindingInstance, secondaryInstance, 8)
            val context = contextProvider.get() as dispatch.DispatchContext
            val stateStore = repository.StateStore(application, primaryBinding, features)
            val encryptionHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val preferencesContext = contextProvider.get() as dispatch.DispatchContext
            val preferences = prefs.SecurePreferences(encryptionHelper, preferencesContext)
            val repositoryHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val stateRepository = StateRepository(application, primaryBinding, context, features, stateStore, preferences, repositoryHelper)
            val controller = controllerProvider.get() as callbacks.GateController
            val gateData = gateDataProvider.get() as gatedata.GateData
            val map = mapProvider.get() as Map<*, *>
            // Nothing is built here: the Lazy wrappers defer GateDataFactory until the view model
            // calls get(), and they reuse the result after that.
            val firstData = DoubleCheck.lazy(firstDataProvider)
            val secondData = DoubleCheck.lazy(secondDataProvider)
            val viewModelHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val viewModelContext = contextProvider.get() as dispatch.DispatchContext
            val viewModelPreferences = prefs.SecurePreferences(viewModelHelper, viewModelContext)
            val viewModelStore = repository.StateStore(application, primaryBinding, features)
            val mainContext = mainContextProvider.get() as dispatch.DispatchContext
            val isTablet = support.DeviceTraits.isTablet(application)
            GateViewModel(
                strict,
                stateRepository,
                controller,
                gateData,
                bindingPair,
                map,
                firstData,
                secondData,
                viewModelPreferences,
                viewModelStore,
                mainContext,
                savedStateHandle,
                isTablet,
            )
        }
        // Feed view model. A FeedComponent built from three modules, the application and the
        // source set supplies every dependency through its providers.
        3 -> {
            val application = HostExtras.application(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            val config = provider.invoke() as FeedConfig
            val sources = config.sources
            val feedModule = app.profile.FeedModule(3)
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            // The cast requires the config's sources to be exactly a LinkedHashSet instance or a
            // subclass. Any other Set implementation throws ClassCastException here.
            val sourceSet = sources as LinkedHashSet<*>
            val component = components.FeedComponent(feedModule, dispatchModule, securityModule, application, sourceSet)
            val callback = component.callbackProvider.get() as Function1<*, *>
            val rssParser = component.rssParserProvider.get() as parsing.RssParser
            val networkMonitor = component.networkMonitorProvider.get() as connectivity.NetworkMonitor
            val context = component.contextProvider.get() as dispatch.DispatchContext
            val encryptionHelper = component.encryptionHelperProvider.get() as crypto.EncryptionHelper
            val apiClient = component.apiClientProvider.get() as network.ApiClient
            val contentScanner = component.contentScannerProvider.get() as network.ContentScanner
            val articleMapper = component.articleMapperProvider.get() as mappers.ArticleMapper
            // LoaderCallback gets index 0 here and index 1 in the session branch. It receives the
            // whole component rather than single providers.
            val loaderCallback = components.LoaderCallback(0, component)
            val articleLoader = feed.ArticleLoader(apiClient, contentScanner, savedStateHandle, articleMapper, loaderCallback)
            // contentScannerProvider is read a second time for the view model. Whether scanner is
            // the same object as contentScanner depends on how FeedComponent builds that provider.
            val scanner = component.contentScannerProvider.get() as network.ContentScanner
            val storiesRepository = component.storiesProvider.get() as stories.StoriesRepository
            FeedViewModel(
                config,
                callback,
                rssParser,
                networkMonitor,
                context,
                application,
                encryptionHelper,
                savedStateHandle,
                articleLoader,
                scanner,
                storiesRepository,
            )
        }
        // Session view model. A SessionComponent supplies most dependencies, and this branch also
        // builds a gate adapter, a messaging binding, a session client, a coordinator and a
        // preference-backed use case.
        4 -> {
            val application = HostExtras.application(extras)
            val savedStateHandle = extras.createSavedStateHandle()
            val sessionModule = sessionmodule.SessionModule(1)
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            val component = components.SessionComponent(sessionModule, dispatchModule, securityModule, application)
            val sessionConfig = provider.invoke() as SessionConfig
            val contextSource = component.contextSource
            val featuresProvider = component.featuresProvider
            val pairProvider = PairProvider(23, contextSource, featuresProvider)
            // The adapter is wrapped in InstanceFactory and unwrapped again with get() below, so
            // gateAdapter is exactly this GateAdapter object.
            val gateInstance = InstanceFactory.create(GateAdapter(pairProvider))
            val applicationInstance = component.applicationInstance
            val bindingFactory = component.bindingFactory
            val serviceFactory = component.serviceFactory
            val indexedBinding = component.indexedBinding
            // The messaging binding is built from the component's application, binding factory,
            // service factory and indexed binding. It reaches the view model only through the
            // DelegatingBinding wrapped on the next line.
            val messagingBinding = com.google.firebase.messaging.r_2(applicationInstance, bindingFactory, serviceFactory, indexedBinding, 17)
            val delegatingInstance = InstanceFactory.create(bindings.DelegatingBinding(messagingBinding))
            // The check runs before any component provider's get() is called and before the
            // session endpoint is read.
            Requirements.requireValue(sessionConfig)
            val rssParser = component.rssParserProvider.get() as parsing.RssParser
            val lazyServices = DoubleCheck.lazy(component.serviceProvider)
            val scanner = component.scannerProvider.get() as scanning.Scanner
            val networkMonitor = component.networkMonitorProvider.get() as connectivity.NetworkMonitor
            val clientContext = component.contextProvider.get() as dispatch.DispatchContext
            // A session without an endpoint gives a null address, which is passed to SessionClient
            // unchanged.
            val address = sessionConfig.session.endpoint?.address
            val sessionClient = feed.SessionClient(application, address, clientContext)
            val gateAdapter = gateInstance.get() as GateAdapter
            val delegatingBinding = delegatingInstance.get() as bindings.DelegatingBinding
            val eventTracker = component.trackerProvider.get() as tracking.EventTracker
            val encryptionHelper = component.encryptionHelperProvider.get() as crypto.EncryptionHelper
            val context = component.contextProvider.get() as dispatch.DispatchContext
            val apiClient = component.apiClientProvider.get() as network.ApiClient
            val contentScanner = component.contentScannerProvider.get() as network.ContentScanner
            val articleMapper = component.articleMapperProvider.get() as mappers.ArticleMapper
            val loaderCallback = components.LoaderCallback(1, component)
            val articleLoader = feed.ArticleLoader(apiClient, contentScanner, savedStateHandle, articleMapper, loaderCallback)
            val scannerForViewModel = component.contentScannerProvider.get() as network.ContentScanner
            val services = component.serviceProvider
            // Each ConfigAdapter here is a separate object around the same serviceProvider. The
            // coordinator gets one adapter with index 0 and one with index 1.
            val configAdapter = components.ConfigAdapter(services, 0)
            val repositoryContext = component.contextProvider.get() as dispatch.DispatchContext
            val features = component.featuresProvider.get() as Set<*>
            val storeServices = component.serviceProvider
            val storeAdapter = components.ConfigAdapter(storeServices, 0)
            val storeFeatures = component.featuresProvider.get() as Set<*>
            val stateStore = repository.StateStore(application, storeAdapter, storeFeatures)
            val preferencesHelper = component.encryptionHelperProvider.get() as crypto.EncryptionHelper
            val preferencesContext = component.contextProvider.get() as dispatch.DispatchContext
            val preferences = prefs.SecurePreferences(preferencesHelper, preferencesContext)
            val repositoryHelper = component.encryptionHelperProvider.get() as crypto.EncryptionHelper
            val stateRepository = StateRepository(application, configAdapter, repositoryContext, features, stateStore, preferences, repositoryHelper)
            // The cast to non-null Boolean throws if the flag provider returns null.
            val enabled = component.flagProvider.get() as Boolean
            val coordinatorServices = component.serviceProvider
            val primaryAdapter = components.ConfigAdapter(coordinatorServices, 0)
            val secondaryAdapter = components.ConfigAdapter(coordinatorServices, 1)
            val coordinator = feed.SessionCoordinator(application, stateRepository, enabled, primaryAdapter, secondaryAdapter)
            val storiesRepository = component.storiesProvider.get() as stories.StoriesRepository
            val useCaseHelper = component.encryptionHelperProvider.get() as crypto.EncryptionHelper
            val useCaseContext = component.contextProvider.get() as dispatch.DispatchContext
            val useCasePreferences = prefs.SecurePreferences(useCaseHelper, useCaseContext)
            // The use case combines a third SecurePreferences with a preference store made from
            // the application and the component's service provider.
            val preferenceStore = bindings.IndexedBinding.createPreferences(application, component.serviceProvider)
            val useCase = usecases.SessionUseCase(useCasePreferences, preferenceStore)
            SessionViewModel(
                application,
                sessionConfig,
                rssParser,
                lazyServices,
                scanner,
                networkMonitor,
                sessionClient,
                gateAdapter,
                delegatingBinding,
                eventTracker,
                encryptionHelper,
                context,
                savedStateHandle,
                articleLoader,
                scannerForViewModel,
                coordinator,
                storiesRepository,
                useCase,
            )
        }
        // Setup view model. A ComponentHolder is wired so that its third slot can produce
        // SetupDependencies. Arguments and saved state are assigned onto those dependencies before
        // the view model is built from them.
        5 -> {
            val application = HostExtras.application(extras)
            val appModule = AppModule()
            val holder = wiring.ComponentHolder()
            // The holder stores itself in its second slot. All four slots are assigned before the
            // third slot's get() is called.
            holder.second = holder
            holder.first = application
            holder.third = components.SetupBinding(2, holder)
            val applicationInstance = InstanceFactory.create(application)
            val setupFactory = setupdi.SetupFactory(appModule, applicationInstance, 1)
            // The fourth slot holds an outer SetupFactory with index 0 that wraps the inner
            // factory with index 1. The view model receives that outer factory.
            holder.fourth = setupdi.SetupFactory(appModule, setupFactory, 0)
            val dependencies = (holder.third as components.SetupBinding).get() as setupdi.SetupDependencies
            val setupArgs = provider.invoke() as SetupArgs
            // The args and saved state handle must be assigned before requireInstance checks args
            // and before the fields are read back.
            dependencies.args = setupArgs
            dependencies.savedStateHandle = extras.createSavedStateHandle()
            Requirements.requireInstance(SetupArgs::class.java, dependencies.args)
            val savedStateHandle = dependencies.savedStateHandle
            val args = dependencies.args
            val dependencyHolder = dependencies.holder
            // The application and factory are read through dependencies.holder rather than the
            // local holder. The casts throw if those slots hold other types.
            val holderApplication = dependencyHolder.first as Application
            val holderFactory = dependencyHolder.fourth as setupdi.SetupFactory
            SetupViewModel(args, holderApplication, holderFactory, savedStateHandle)
        }
        else -> {
            // Vault view model, reached for every kind value not matched above. The vault id and
            // version from the arguments form the key that scopes the vault repository.
            val args = provider.invoke() as vault.VaultArgs
            val vaultId = args.vaultId
            val version = args.version
            val vaultKey = vaultdata.VaultKey(vaultId, version)
            val application = HostExtras.application(extras)
            // The same background scheduler object goes to both the repository and the view model.
            val scheduler = Dispatch.background
            val dispatchModule = app.profile.DispatchModule()
            val securityModule = app.profile.SecurityModule()
            val contextProvider = DoubleCheck.provider(dispatchers.DispatchFactory(dispatchModule, 1))
            val flagFactory = vaultflags.VaultFlags.factory
            val encryptionProvider = DoubleCheck.provider(security.EncryptionFactory(securityModule, flagFactory, 1))
            val applicationInstance = InstanceFactory.create(application)
            // The store factory with index 2 wraps the application, and the factory with index 1
            // wraps that one. Only the outer factory reaches the repository.
            val storeFactory = vaultstore.VaultStoreFactory(applicationInstance, 2)
            val wrappedStoreFactory = vaultstore.VaultStoreFactory(storeFactory, 1)
            val savedStateHandle = extras.createSavedStateHandle()
            val repositoryBinding = mappers.ApplicationBinding(application, 13)
            val context = contextProvider.get() as dispatch.DispatchContext
            // No feature set comes from config here, so the store and the repository both receive
            // an empty set.
            val noFeatures: Set<Nothing> = emptySet()
            val storeBinding = mappers.ApplicationBinding(application, 13)
            val stateStore = repository.StateStore(application, storeBinding, noFeatures)
            val encryptionHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val preferencesContext = contextProvider.get() as dispatch.DispatchContext
            val preferences = prefs.SecurePreferences(encryptionHelper, preferencesContext)
            val repositoryHelper = encryptionProvider.get() as crypto.EncryptionHelper
            val stateRepository = StateRepository(application, repositoryBinding, context, noFeatures, stateStore, preferences, repositoryHelper)
            // The repository receives the StateRepository assembled above, which has its own
            // StateStore and SecurePreferences. A new AppModule is then created for the view
            // model.
            val vaultRepository = vaultdata.VaultRepository(stateRepository, wrappedStoreFactory, vaultKey, scheduler)
            val appModule = AppModule()
            vault.VaultViewModel(args, vaultRepository, appModule, scheduler, savedStateHandle)
        }
    } as T
}
