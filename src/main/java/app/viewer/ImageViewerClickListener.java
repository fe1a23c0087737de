/*
 * Click listener whose position value selects one of two static handlers on the viewer; each
 * handler receives the viewer and the clicked view.
 */
package app.viewer;

import android.view.View;

public final class ImageViewerClickListener implements View.OnClickListener {
    public final int position;
    public final com.ixrevan.sns.core.presentation.screen.imageviewer.a_2 viewer;

    public ImageViewerClickListener(com.ixrevan.sns.core.presentation.screen.imageviewer.a_2 viewer, int i) {
        this.position = i;
        this.viewer = viewer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Position 0 calls k0; any other value, including negative ones, calls j0.
        switch (this.position) {
            case 0:
                com.ixrevan.sns.core.presentation.screen.imageviewer.a_2.k0(this.viewer, view);
                return;
            default:
                com.ixrevan.sns.core.presentation.screen.imageviewer.a_2.j0(this.viewer, view);
                return;
        }
    }
}
