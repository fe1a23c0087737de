/*
 * Turns a ShapeTrimPath's start, end and offset into three float keyframe animations, registers
 * each with the given layer and listens to all three. Any value change from any of them is relayed
 * to every listener added through addListener, in the order they were added. The trim path's
 * hidden flag and type are copied into fields once, at construction.
 */
package app.session;

import java.util.ArrayList;
import java.util.List;
import keyframe.AnimationListener;
import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import layer.BaseLayer;
import model.ShapeTrimPath;

public final class CompositeUpdater implements Content, AnimationListener {
    public final ArrayList listeners = new ArrayList();
    public final boolean enabled;
    public final int count;
    public final FloatKeyframeAnimation firstSource;
    public final FloatKeyframeAnimation secondSource;
    public final FloatKeyframeAnimation thirdSource;

    public CompositeUpdater(BaseLayer registry, ShapeTrimPath config) {
        // Fails fast with NullPointerException on a null config, before any field is read.
        config.getClass();
        this.enabled = config.hidden;
        this.count = config.type;
        BaseKeyframeAnimation firstHandle = config.start.createAnimation();
        this.firstSource = (FloatKeyframeAnimation) firstHandle;
        BaseKeyframeAnimation secondHandle = config.end.createAnimation();
        this.secondSource = (FloatKeyframeAnimation) secondHandle;
        BaseKeyframeAnimation thirdHandle = config.offset.createAnimation();
        this.thirdSource = (FloatKeyframeAnimation) thirdHandle;
        registry.addAnimation(firstHandle);
        registry.addAnimation(secondHandle);
        registry.addAnimation(thirdHandle);
        firstHandle.addUpdateListener(this);
        secondHandle.addUpdateListener(this);
        thirdHandle.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Size is re-read on each pass, so a listener added during dispatch is called in the same
        // pass, and one added twice is called twice.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            if (i < arrayList.size()) {
                ((AnimationListener) arrayList.get(i)).onValueChanged();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void setContents(List previousHandles, List currentHandles) {
    }

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
