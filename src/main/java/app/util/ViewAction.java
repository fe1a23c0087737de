package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.ixrevan.sns.core.common.h_2;

import runnables.ViewRunnable;

/**
 * Runnable whose action on the view depends on kind.
 */
public final class ViewAction implements Runnable {
    // selects which action run() performs on the view
    public final int kind;
    public final View view;

    public ViewAction(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                h_2.a(this.view);
                break;
            case 1:
                {
                    int companion = InformationZoneView.l;
                    // The rect starts as the view's own size and is then overwritten with its hit
                    // rect in the parent, moved back to the view's own origin.
                    Rect rect = new Rect(0, 0, this.view.getWidth(), this.view.getHeight());
                    this.view.getHitRect(rect);
                    rect.offsetTo(0, 0);
                    // false asks for a scroll into view without forcing an immediate jump.
                    this.view.requestRectangleOnScreen(rect, false);
                    break;
                }
            case 2:
                this.view.requestFocus();
                // The follow-up runs on a later frame, after focus has been taken.
                this.view.post(new ViewRunnable(1, this.view));
                break;
            default:
                ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 0);
                break;
        }
    }
}
