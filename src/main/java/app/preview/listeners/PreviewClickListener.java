/*
 * Routes a view click to a static handler on b_2 with the stored screen and the clicked view:
 * action 0 calls p0, and every other action value calls k0.
 */
package app.preview.listeners;

import android.view.View;

import com.ixrevan.sns.presentation.screen.preview.selfie.b_2;

public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final b_2 screen;

    public PreviewClickListener(b_2 screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                b_2.p0(this.screen, v);
                break;
            default:
                b_2.k0(this.screen, v);
                break;
        }
    }
}
