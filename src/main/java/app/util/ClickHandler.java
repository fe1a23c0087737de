/*
 * A single OnClickListener serves many views. It dispatches on kind and acts on a target object
 * whose type depends on that kind. Many kinds just forward the target and the clicked view to a
 * static method. Others run player settings, animation, text-field and date-picker logic inline.
 * Kind and target must agree, since each case casts target without checks. Every case ends in
 * break, so exactly one action runs per click, and the default branch takes every kind outside 0
 * to 27.
 */
package app.util;

import playback.BasePlayer;

import tasks.Cancellable;

import players.Player;

import playerui.TrackViewHolder;
import playerui.SettingsViewHolder;
import playerui.PlayerControls;
import playerui.ControlsAnimator;

import app.ui5.PasswordToggleDelegate;
import textfields.DropdownIcon;
import textfields.PasswordToggleIcon;

import dialogs.ClosableDialog;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.functional.NullaryFunction;

import app.payment.compose.UIState;

import com.google.android.material.datepicker.p_2;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.ixrevan.sns.core.common.k_2;
import com.ixrevan.sns.core.presentation.BaseFragment;
import com.ixrevan.sns.core.widget.SNSDateInputLayout;
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSPickerDialog;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import playerimpl.PlayerImpl;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;

import trackselection.TrackParametersBuilder;
import trackselection.TrackParameters;

public final class ClickHandler implements View.OnClickListener {
    // selects which click action runs on the target
    public final int kind;
    /**
     * Cast to the type the current kind expects; a mismatch throws ClassCastException when the
     * view is clicked.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Cases 0, 1, 3, 4, 6–8 and 18–27 hand the target and the clicked view to a static
            // method. In cases 0 and 24 that method is on a class other than the target's type.
            case 0:
                k_2.b((NullaryFunction) this.target, view);
                break;
            case 1:
                BaseFragment.i0((BaseFragment) this.target, view);
                break;
            // Cases 2 and 5 ignore the view and only cancel or close the target.
            case 2:
                ((Cancellable) this.target).cancel();
                break;
            case 3:
                SNSApplicantDataFileFieldView.e((SNSApplicantDataFileFieldView) this.target, view);
                break;
            case 4:
                SNSPickerDialog.k0((SNSPickerDialog) this.target, view);
                break;
            case 5:
                ((ClosableDialog) this.target).close();
                break;
            case 6:
                com.ixrevan.sns.presentation.screen.error.a_2.j0((com.ixrevan.sns.presentation.screen.error.a_2) this.target, view);
                break;
            case 7:
                com.ixrevan.sns.presentation.screen.intro.a_2.j0((com.ixrevan.sns.presentation.screen.intro.a_2) this.target, view);
                break;
            case 8:
                com.ixrevan.sns.presentation.screen.preview.applicantdata.b_2.k0((com.ixrevan.sns.presentation.screen.preview.applicantdata.b_2) this.target, view);
                break;
            // Ignores the clicked view and passes only the controls on.
            case 9:
                PlayerControls.onControlClicked((PlayerControls) this.target);
                break;
            // Runs only when a player is attached and reports command 29 available; otherwise the
            // click does nothing. It copies the current track parameters into a builder, clears
            // overrides for type 1 and enables that type, then installs the rebuilt parameters.
            // Last, it writes a resource string into settings subtext slot 1 and dismisses the
            // settings window.
            case 10:
                PlayerControls controls = ((TrackViewHolder) this.target).controls;
                Player player = controls.player;
                if (player != null && ((BasePlayer) player).isCommandAvailable(29)) {
                    TrackParameters parameters = ((PlayerImpl) controls.player).getTrackParameters();
                    Player player2 = controls.player;
                    TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                    builder.clearOverrides(1);
                    builder.enableType(1);
                    TrackParameters newParameters = new TrackParameters(builder);
                    ((PlayerImpl) player2).setTrackParameters(newParameters);
                    String string = controls.getResources().getString(2132017321);
                    controls.settingsAdapter.subtexts[1] = string;
                    controls.settingsWindow.dismiss();
                    break;
                }
                break;
            // Routes by the holder's adapter position. Position 0 opens the speed adapter and
            // position 1 the track adapter, both anchored to the same view. Any other position
            // just dismisses the settings window.
            case 11:
                SettingsViewHolder viewHolder = (SettingsViewHolder) this.target;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                PlayerControls controls2 = viewHolder.controls;
                View anchorView = controls2.anchorView;
                if (bindingAdapterPosition == 0) {
                    controls2.displaySettingsWindow(controls2.speedAdapter, anchorView);
                    break;
                } else if (bindingAdapterPosition == 1) {
                    controls2.displaySettingsWindow(controls2.trackAdapter, anchorView);
                    break;
                } else {
                    controls2.settingsWindow.dismiss();
                    break;
                }
            // Same guard and copy-and-install steps as case 10, but it clears overrides for type 3
            // and sets ignoredTextFlags to -3, which is every bit set except the one with value 2.
            // It updates no subtext before dismissing.
            case 12:
                PlayerControls controls3 = ((TrackViewHolder) this.target).controls;
                Player player3 = controls3.player;
                if (player3 != null && ((BasePlayer) player3).isCommandAvailable(29)) {
                    TrackParameters parameters2 = ((PlayerImpl) controls3.player).getTrackParameters();
                    Player player4 = controls3.player;
                    TrackParametersBuilder builder2 = new TrackParametersBuilder(parameters2);
                    builder2.clearOverrides(3);
                    builder2.ignoredTextFlags = -3;
                    TrackParameters newParameters2 = new TrackParameters(builder2);
                    ((PlayerImpl) player4).setTrackParameters(newParameters2);
                    controls3.settingsWindow.dismiss();
                    break;
                }
                break;
            // Running animations are cancelled first, whichever view was clicked. A view whose ID
            // matches neither of the two IDs therefore only cancels and starts nothing.
            case 13:
                ControlsAnimator animator = (ControlsAnimator) this.target;
                animator.cancelAnimations();
                if (view.getId() == 2131362157) {
                    animator.showAnimator.start();
                } else if (view.getId() == 2131362156) {
                    animator.hideAnimator.start();
                }
                break;
            // With no EditText attached nothing happens. Otherwise the text is cleared in place,
            // if present, and the icon state is refreshed even when the text was null.
            case 14:
                PasswordToggleDelegate clearTextIcon = (PasswordToggleDelegate) this.target;
                EditText editText = clearTextIcon.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextIcon.refreshIconState();
                }
                break;
            case 15:
                ((DropdownIcon) this.target).toggleDropdown();
                break;
            // Masks the field when its current transformation is not a
            // PasswordTransformationMethod and unmasks it when it is. The selection end is read
            // before the swap and set again after it, so the caret keeps its place; a negative
            // value is not restored.
            case 16:
                PasswordToggleIcon passwordToggleIcon = (PasswordToggleIcon) this.target;
                TextView textView = passwordToggleIcon.editText;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleIcon.editText;
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleIcon.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleIcon.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleIcon.editText.setSelection(selectionEnd);
                    }
                    passwordToggleIcon.refreshIconState();
                    break;
                }
                break;
            // w1 becomes 0 when it was 1 and 1 for any other value, for example 0 → 1, 1 → 0, 5 →
            // 1.
            case 17:
                p_2 picker = (p_2) this.target;
                picker.J1.setEnabled(picker.j0().a != null);
                picker.H1.toggle();
                picker.w1 = picker.w1 == 1 ? 0 : 1;
                picker.p0(picker.H1);
                picker.n0();
                break;
            case 18:
                SNSDateInputLayout.r((SNSDateInputLayout) this.target, view);
                break;
            case 19:
                SNSDateTimeInputLayout.t((SNSDateTimeInputLayout) this.target, view);
                break;
            case 20:
                SNSQuestionnaireFragment.j0((SNSQuestionnaireFragment) this.target, view);
                break;
            case 21:
                SNSLiveness3dFaceFragment.o0((SNSLiveness3dFaceFragment) this.target, view);
                break;
            case 22:
                IntercomCarouselActivity.f((IntercomCarouselActivity) this.target, view);
                break;
            case 23:
                IntercomArticleSearchActivity.g((IntercomArticleSearchActivity) this.target, view);
                break;
            case 24:
                IntercomArticleSearchActivity.h((IntercomActivityArticleSearchBinding) this.target, view);
                break;
            case 25:
                com.ixrevan.sns.camera.photo.presentation.a_2.j0((com.ixrevan.sns.camera.photo.presentation.a_2) this.target, view);
                break;
            case 26:
                com.ixrevan.sns.camera.photo.presentation.document.c_2.q0((com.ixrevan.sns.camera.photo.presentation.document.c_2) this.target, view);
                break;
            case 27:
                com.ixrevan.sns.camera.video.presentation.a_2.k0((com.ixrevan.sns.camera.video.presentation.a_2) this.target, view);
                break;
            // Every kind above 27 or below 0 ends here and invokes the onClick function stored on
            // the UIState target.
            default:
                int i = PrimaryButton.o;
                ((UIState) this.target).onClick.invoke();
                break;
        }
    }
}
