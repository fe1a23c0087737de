/*
 * Fragment that injects its navigation channel through a lazily built component and collects
 * navigation on its view's lifecycle. Either onAttach overload builds a FragmentContextWrapper and
 * then injects. Both steps are guarded, so repeated calls do nothing. The same wrapper is returned
 * by getContext and used to clone the layout inflater, so views inflate against it. The view model
 * factory combines the host activity component's keys and creator with the fragment's default
 * factory.
 */
package tormevan.app.features

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.component.ComponentImpl
import coroutines.CoroutineBuilders
import app.deeplink.GeneratedComponent
import deeplink.NavigationCollector
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager
import managers.FragmentContextWrapper
import app.navigation3.NavigationChannel
import tormevan.app.R
import ui.EntryPointLookup
import ui.ScreenChecks
import viewmodel.ViewModelHelper
import app.viewmodel.factory.ActivityComponentBuilder
import viewmodels.ViewModelFactory

class BlankFragment : Fragment(R.layout.fragment_blank), GeneratedComponentManager<Any?> {
    @Volatile
    var componentManager: ComponentManager? = null

    /**
     * Null until injectFragment runs on attach.
     */
    var repository: NavigationChannel? = null

    val lock = Any()

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        // In AndroidX, super.onAttach(Context) also calls onAttach(Activity) when the host has an
        // activity, so the context check and injection may already have run; the guards make the
        // repeat harmless.
        super.onAttach(context)
        ensureContext()
        injectFragment()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the FragmentContextWrapper as their context.
        return inflater.cloneInContext(
            FragmentContextWrapper(
                inflater,
                this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again for each new view.
        CoroutineBuilders.launch(
            viewLifecycleOwner.lifecycleScope,
            null,
            0,
            NavigationCollector(this, null),
            3
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = wrapperContext
        // A wrapper exists only if an earlier attach built it; on the first attach there is
        // nothing to compare, so the check passes.
        val sameContext = if (wrapper != null) {
            // Unwrap to the Activity (or the innermost base context) behind the wrapper.
            var base: Context = wrapper
            // Example: a chain of wrapper, then ContextThemeWrapper, then Activity stops at the
            // Activity; a chain ending in a plain non-wrapper context stops there, and the
            // identity check then fails.
            while (base is ContextWrapper && base !is Activity) {
                base = base.baseContext
            }
            base === activity
        } else true
        if (!sameContext) {
            throw IllegalStateException(
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
            )
        }
        ensureContext()
        injectFragment()
    }

    var wrapperContext: FragmentContextWrapper? = null
    var isLargeScreen = false

    override fun getContext(): Context? {
        // isLargeScreen is only set alongside wrapperContext, so a true value means a wrapper
        // exists and is returned even when the base context is gone; otherwise a detached fragment
        // gets null.
        if (super.getContext() == null && !isLargeScreen) {
            return null
        }
        ensureContext()
        return wrapperContext
    }

    fun ensureContext() {
        if (wrapperContext == null) {
            wrapperContext = FragmentContextWrapper(
                super.getContext(),
                this
            )
            // Computed once from the first attached context and never refreshed.
            isLargeScreen = ScreenChecks.isLargeScreen(super.getContext())
        }
    }

    var injected = false

    fun injectFragment() {
        // Injection happens once per fragment instance, on the first attach.
        if (!injected) {
            injected = true
            repository =
                (generatedComponent() as GeneratedComponent as ComponentImpl)
                    .appComponent.navigationChannelProvider.get() as NavigationChannel
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val base = super.getDefaultViewModelProviderFactory()
        // Looks up the activity's component through this fragment; its keys, retained component
        // and app component feed the factory below.
        val activityComponent =
            (EntryPointLookup.get(
                ActivityComponentBuilder::class.java,
                this
            ) as ActivityComponentBuilder as ComponentImpl).activityComponent
        val keys = activityComponent.viewModelKeys()
        val retainedComponent = activityComponent.retainedComponent
        val appComponent = activityComponent.appComponent
        val creator = ViewModelHelper(28, appComponent, retainedComponent)
        return ViewModelFactory(
            keys,
            base,
            creator
        )
    }
}
