/*
 * Base for view models driven by an action channel. actionChannel feeds stateFlow, currentState
 * reads the state source's field c inside a composer group, and runAction launches
 * DelayedCollectCoroutine in the view model scope with the given Long and callback.
 */
package app.lifecycle.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z0_2;

import app.navigation3.NavigationChannel;

import app.camera.compose.K3_2;
import app.camera.compose.Q_2;

import kotlin.jvm.functions.Function1;

import tg.C_2;

import vg.h_2;
import wg.C0_2;
import wg.e_2;
import wg.w0_2;

import L0.Composer;
import L0.ComposerImpl;

public abstract class BaseActionViewModel extends ViewModel {
    public final h_2 actionChannel = K3_2.a(-2, 0, 6);
    public NavigationChannel eventChannel;
    /**
     * This must stay declared after actionChannel, because field initializers run in order and it
     * would otherwise read null.
     */
    public final e_2 stateFlow = C0_2.D(this.actionChannel);

    public abstract Q_2 getStateSource();

    public final w0_2 currentState(Composer composer) {
        ((ComposerImpl) composer).a0(127543905);
        w0_2 stateFlow = (w0_2) getStateSource().c;
        ((ComposerImpl) composer).t(false);
        return stateFlow;
    }

    public final void runAction(Long l, Function1 function1) {
        C_2.z(z0_2.j(this), null, 0, new DelayedCollectCoroutine(l, this, function1, null), 3);
    }
}
