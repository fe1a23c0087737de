/*
 * One listener class serves several dialog buttons of SNSLiveness3dFaceFragment. The action code
 * fixed at construction picks which static fragment method receives the dialog and the button
 * index.
 */
package dialogs;

import android.content.DialogInterface;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

public final class LivenessDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SNSLiveness3dFaceFragment target;

    public LivenessDialogClickListener(SNSLiveness3dFaceFragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Code 0 goes to j0 and 1 goes to m0; every other value, negatives included, falls through
        // to k0.
        switch (action) {
            case 0:
                SNSLiveness3dFaceFragment.j0(this.target, dialog, which);
                break;
            case 1:
                SNSLiveness3dFaceFragment.m0(this.target, dialog, which);
                break;
            default:
                SNSLiveness3dFaceFragment.k0(this.target, dialog, which);
        }

    }
}
