/*
 * Hosts the map screen: it inflates map_layout, ties itself to a Hilt fragment component, and at
 * attach time wraps its context and pulls the orientation observer, map state, location
 * repository, settings manager and navigation channel from that component. onCreate registers the
 * two lifecycle observers. onViewCreated binds the map views and starts map initialisation in the
 * view's coroutine scope. onDestroyView resets the map state. onCreate and onDestroyView read
 * fields that only the attach callbacks set, so attach must come first.
 */
package tormevan.app.features.map

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import layouts.ItemLayoutBinding
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder as RetainedComponentBuilder
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.internal.GeneratedComponentManager
import com.google.android.gms.maps.GoogleMap as MapController
import kotlinx.coroutines.Job
import app.device2.OrientationObserver
import app.component.ComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch
import app.location.LocationRepository
import dagger.hilt.android.internal.managers.FragmentComponentManager as ActivityComponentManager
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.internal.GeneratedComponent
import app.map2.initializeMap
import app.map2.MapState
import app.navigation3.NavigationChannel
import tormevan.app.R
import app.init.AppSettingsManager
import app.ride.ui.isGetContextFixDisabled
import app.camera.compose.ViewUtils

class MapFragment : Fragment(R.layout.map_layout), GeneratedComponentManager<Any?> {
    /**
     * Written under lock but read without it in generatedComponent, so it must stay volatile for
     * the double-checked creation to see a fully built manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
     /**
      * Fragment context wrapped by the component manager; built once in initComponentContext and
      * later compared against the new activity in onAttach(Activity).
      */
     var componentContext: ComponentContextWrapper? = null

    private val lock = Any()
    /**
     * Guards injectOnce, because both onAttach overloads call it during a single attach.
     */
    private var injected = false
    /**
     * Set from isGetContextFixDisabled once the wrapper exists; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    private var contextChecked = false
    var binding: ItemLayoutBinding? = null
    lateinit var mapSettings: MapController
    private lateinit var mapRepository: RetainedComponentBuilder
    lateinit var mapLifecycleObserver: OrientationObserver
    lateinit var presenter: MapState
    var locationLifecycleObserver: LocationRepository? = null
    private var mapEventHandler: AppSettingsManager? = null
    private var mapStateManager: NavigationChannel? = null
    var coroutineScope: Job? = null

    /**
     * Returns null only when there is no host context and contextChecked is false; otherwise it
     * makes sure the wrapper exists and hands out the wrapper rather than the raw host context.
     */
    override fun getContext(): Context? {
        return when {
            super.getContext() == null && !contextChecked -> null
            else -> {
                initComponentContext()
                componentContext
            }
        }
    }

    /**
     * Lazy creation with double-checked locking: the second null test inside synchronized stops
     * two threads that both saw null from creating two managers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = ActivityComponentManager.createContextWrapper(context, this)
            // Calls super.getContext()!!, so it needs a host context; onAttach provides one.
            contextChecked = isGetContextFixDisabled(super.getContext()!!)
        }
    }

    private fun injectOnce() {
        if (!injected) {
            injected = true
            // Casts the component to ComponentImpl and takes each dependency from its provider; a
            // component of any other type fails here with ClassCastException.
            val _component = (generatedComponent() as GeneratedComponent as ComponentImpl).component
            mapLifecycleObserver = _component.provider18.get() as OrientationObserver
            presenter = _component.mapStateProvider.get() as MapState
            locationLifecycleObserver = _component.locationRepositoryProvider.get() as LocationRepository
            mapEventHandler = _component.appSettingsManagerProvider.get() as AppSettingsManager
            mapStateManager = _component.navigationChannelProvider.get() as NavigationChannel
        }
    }

    /**
     * Wraps the default factory so view models requested through the default provider are resolved
     * by the fragment's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        // The fragment component's entry point (ComponentImpl) hands out its activity's keys and builder.
        return DefaultViewModelFactories.getFragmentFactory(this, factory)
    }

    override fun onAttach(context: Context) {
        // When there is a host activity, super.onAttach(context) calls onAttach(Activity) below,
        // so the wrapper and injection are usually done there and the next two calls become
        // no-ops.
        super.onAttach(context)
        initComponentContext()
        injectOnce()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach runs before onCreate, so both observers are already injected; the !! throws if
        // the location repository was never provided.
        this.lifecycle.addObserver(this.locationLifecycleObserver!!)
        this.lifecycle.addObserver(this.mapLifecycleObserver);
    }

    override fun onDestroyView() {
        // The presenter is injected once per fragment instance and survives the view, so its
        // location state, overlay and last point are reset here; otherwise a recreated view would
        // start from the old values.
        this.binding = null
        this.presenter!!.locationState.set(null)
        this.presenter!!.selectedOverlay = null
        this.presenter!!.lastPoint = null
        this.presenter!!.clear();
        super.onDestroyView()
    }


    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get the component wrapper as their context instead of
        // the plain host context.
        return layoutInflater.cloneInContext(ActivityComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root must be a RelativeLayout; any other root type throws ClassCastException.
        view as RelativeLayout
        // The map view is searched for only when the container exists, so a null mapView covers
        // both missing cases.
        val containerView = ViewUtils.findViewByIdRecursive(view, R.id.mapFragmentContainerView) as FragmentContainerView?
        val mapView = if (containerView != null) ViewUtils.findViewByIdRecursive(view, R.id.map) else null
        if (mapView != null) {
            val viewBinding = ItemLayoutBinding(1, mapView, view)
            this.binding = viewBinding
            val mapFragment = this.childFragmentManager.findFragmentById(R.id.mapFragmentContainerView) as SupportMapFragment?

            this.viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so initialisation is cancelled if the view
                // is destroyed first; the !! throws inside the coroutine when the container holds
                // no SupportMapFragment.
                initializeMap(mapFragment!!)
            }
        } else {
            // Reports the first missing view: with no container it names mapFragmentContainerView,
            // and with the container but no map it names map.
            val missingId = if (containerView != null) R.id.map else R.id.mapFragmentContainerView
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        if (contextWrapper != null) {
            // Unwrap down to the activity the wrapper was created for
            var context: Context = contextWrapper
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            // A wrapper exists only if this fragment was attached before; if its base activity is
            // not the new activity, the injected objects belong to the old one, so attaching is
            // refused.
            if (context != activity) throw IllegalStateException(
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            )
        }
        // On the first attach the check above is skipped because the wrapper is still null; these
        // calls then build it and inject.
        initComponentContext()
        injectOnce()
    }
}
