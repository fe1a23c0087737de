/*
 * One focus listener class that serves several owners: kind picks the branch, and target is cast
 * to that branch's type. The branches drive the password end icon, track dropdown focus and hide
 * the soft keyboard once no field in a group is focused. Others update card and expiry error
 * display or pass the event to static helpers on date and card views. The default branch fans the
 * event out to a text field's own listeners.
 */
package app.ui5;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CountryTextInputLayout;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;
import com.ixrevan.sns.core.widget.SNSDateInputLayout;
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

import compat.PermissionCompat;
import kotlin.reflect.impl.MemberHolder;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object obj = this.target;
        switch (kind) {
            // Re-checks whether the end icon should show, now that focus has moved.
            case 0:
                ((PasswordToggleDelegate) obj).animateToState(((PasswordToggleDelegate) obj).shouldShowEndIcon());
                break;
            case 1:
                HomeShadows homeShadows = (HomeShadows) obj;
                // Focus is recorded before updateState runs, and losing focus also closes the
                // popup through both the setter and the field.
                homeShadows.focused = hasFocus;
                homeShadows.updateState();
                if (!hasFocus) {
                    homeShadows.setPopupShowing(false);
                    homeShadows.popupShowing = false;
                }
                break;
            case 2:
                // target is an EditText array; if any member still has focus the keyboard stays
                // up, so moving between fields of the group does not hide it.
                for (EditText editText : (EditText[]) obj) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                // Otherwise the soft input is hidden for the window of the view that lost focus; a
                // null service skips this step.
                InputMethodManager inputMethodManager = (InputMethodManager) PermissionCompat.getService(v.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return;
                }
                return;
            case 3:
                SNSDateInputLayout.s((SNSDateInputLayout) obj, v, hasFocus);
                return;
            case 4:
                SNSDateTimeInputLayout.r((SNSDateTimeInputLayout) obj, v, hasFocus);
                return;
            case 5:
                CardMultilineWidget cardMultilineWidget = (CardMultilineWidget) obj;
                // On gaining focus, setShouldShowErrorIcon(v) is called only when x is false and
                // the brand's c check on e's text is false; on losing focus it is always called.
                if (hasFocus) {
                    if (!cardMultilineWidget.x && !cardMultilineWidget.getBrand().c(cardMultilineWidget.e.getFieldText$payments_core_release())) {
                        cardMultilineWidget.c.setShouldShowErrorIcon(cardMultilineWidget.v);
                        return;
                    }
                    return;
                }
                cardMultilineWidget.c.setShouldShowErrorIcon(cardMultilineWidget.v);
                return;
            case 6:
                CardNumberEditText.c((CardNumberEditText) obj, hasFocus);
                return;
            case 7:
                CountryTextInputLayout.q((CountryTextInputLayout) obj, hasFocus);
                return;
            case 8:
                CvcEditText.c((CvcEditText) obj, hasFocus);
                return;
            case 9:
                MemberHolder[] memberHolderArr = ExpiryDateEditText.t;
                // Leaving the field with non-empty text while p is false turns on the error
                // display; gaining focus or leaving it empty changes nothing.
                if (!hasFocus) {
                    ExpiryDateEditText expiryDateEditText = (ExpiryDateEditText) obj;
                    CharSequence text = expiryDateEditText.getText();
                    if (text != null && text.length() != 0 && !expiryDateEditText.p) {
                        expiryDateEditText.setShouldShowError(true);
                        break;
                    }
                }
                break;
            default:
                StripeEditText stripeEditText = (StripeEditText) obj;
                // Every listener in l hears the event before the single extra listener m, if one
                // is set.
                Iterator it = ((ArrayList) stripeEditText.l).iterator();
                while (it.hasNext()) {
                    ((View.OnFocusChangeListener) it.next()).onFocusChange(v, hasFocus);
                }
                View.OnFocusChangeListener onFocusChangeListener = stripeEditText.m;
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                    break;
                }
                break;
        }
    }
}
