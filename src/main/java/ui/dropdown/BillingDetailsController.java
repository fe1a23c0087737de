/*
 * Builds a billing-details form section from an address picker, an email field and two phone
 * fields, each seeded from a map keyed by SelectionCallbacks constants. The constructor's mask
 * picks defaults for several arguments. After that, every reactive output comes from one combined
 * elementsFlow built on the address holder's fields flow.
 */
package ui.dropdown;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class BillingDetailsController extends FormElement {
    public final boolean editable;
    public final SchedulePicker addressElement;
    public final LabeledTextElement emailElement;
    public final PhoneNumberFieldState phoneFieldElement;
    public final SimpleTextElement phoneNumberElement;
    public final W7.e_2 eventDispatcher;
    public final LinkedHashMap valueCache;
    public Map initialValues;
    public Boolean selectionState;
    public final E4.e_2 valueMapper;
    public final le.b_2 elementsFlow;
    public final EntrySetView detailsController;
    public final boolean configFlag;
    public final PhoneNumberState phoneSettings;

    public BillingDetailsController(SelectionCallbacks selectionCallbacks, Map map, PhoneNumberState phoneNumberState, Set allowedCountries, CaptureRequestHolder captureRequestHolder, CheckboxElement checkboxElement, Map map2, boolean z, int mask) {
        super(selectionCallbacks);
        // Bit 4 swaps in a NormalPhoneState in HIDDEN mode, and bits 8, 16 and 256 likewise
        // default the countries, address holder and flag. A clear bit keeps the argument as
        // passed, so mask 12, for instance, defaults only the phone settings and countries.
        PhoneNumberState phoneNumberState2 = (mask & 4) != 0 ? new NormalPhoneState() : phoneNumberState;
        Set allowedCountries2 = (mask & 8) != 0 ? Vf.y_2.a : allowedCountries;
        // This default holder uses allowedCountries2, so bit 8 feeds into it, and it starts from
        // the map's address entry.
        CaptureRequestHolder captureManager = (mask & 16) != 0 ? new CaptureRequestHolder(new ScheduleSelection(allowedCountries2, false, null, null, 62), (String) map.get(SelectionCallbacks.address)) : captureRequestHolder;
        W7.e_2 eventDispatcher = new W7.e_2(23);
        boolean z2 = (mask & 256) != 0 ? false : z;
        // Set before the email and phone-number elements read it. setInitialValues later only
        // replaces this field, so those elements keep the values read here.
        this.initialValues = map;
        this.phoneSettings = phoneNumberState2;
        this.eventDispatcher = eventDispatcher;
        this.configFlag = z2;
        this.editable = true;
        SelectionCallbacks schemaKey = SelectionCallbacks.address;
        this.addressElement = new SchedulePicker(schemaKey, captureManager);
        SelectionCallbacks emailKey = SelectionCallbacks.email;
        TextFieldConfig emailConfig = new TextFieldConfig(2132018047, 0, 0, null, 14);
        Map map3 = this.initialValues;
        this.emailElement = new LabeledTextElement(emailKey, new LabeledTextController(emailConfig, false, (String) map3.get(emailKey), 2));
        SelectionCallbacks phoneKey = SelectionCallbacks.phoneField;
        TextFieldConfig phoneConfig = new TextFieldConfig(2132018028, 0, 0, null, 14);
        // Only a MultimapOwner supplies a phone action; any other settings give the field a null
        // one.
        MultimapOwner multiProvider = phoneNumberState2 instanceof MultimapOwner ? (MultimapOwner) phoneNumberState2 : null;
        ig.a_2 phoneAction = multiProvider != null ? multiProvider.action : null;
        this.phoneFieldElement = new PhoneNumberFieldState(phoneKey, phoneConfig, phoneAction);
        SelectionCallbacks numberKey = SelectionCallbacks.phoneNumber;
        // A missing entry becomes an empty string, and the flag after null is true only in
        // OPTIONAL phone mode.
        String numberValue = (String) this.initialValues.get(numberKey);
        AppViewModel numberController = b7.u_2.o(numberValue != null ? numberValue : "", null, phoneNumberState2.getPhoneNumberState() == PhoneFieldMode.OPTIONAL, true, 6);
        this.phoneNumberElement = new SimpleTextElement(numberKey, numberController);
        this.valueCache = new LinkedHashMap();
        Map map4 = ae.b_2.a;
        this.valueMapper = new E4.e_2(19);
        le.b_2 flow = captureManager.fieldsFlow;
        le.b_2 hasInputFlow = app.ride.ui.I_2.h(flow, new Pd.v_2(23, this));
        CheckboxField checkbox;
        wg.w0_2 checkedFlow;
        // A null at any step of checkboxElement, checkbox or checkedValue takes the I_2.i(null)
        // fallback instead of throwing.
        if (checkboxElement == null || (checkbox = checkboxElement.checkbox) == null || (checkedFlow = checkbox.checkedValue) == null) {
            checkedFlow = app.ride.ui.I_2.i(null);
        }
        // Values, identifiers and detailsController are all derived from this one flow, so every
        // consumer reads the same combined state.
        this.elementsFlow = app.ride.ui.I_2.c(flow, hasInputFlow, app.ride.ui.I_2.a(hasInputFlow, checkedFlow, new Ch.g_2(23, this, map2)),
                app.ride.ui.I_2.a(flow, app.ride.ui.I_2.f(hasInputFlow, a_2.n), new Bj.h_2(this, checkboxElement, map2, 10)), new Cd.q_2(3, this));
        this.detailsController = new EntrySetView(this.elementsFlow);
    }

    @Override
    public final boolean isEnabled() {
        return this.editable;
    }

    @Override
    public final le.b_2 getValuesFlow() {
        return app.ride.ui.I_2.f(this.elementsFlow, a_2.o);
    }

    @Override
    public final wg.N0_2 getIdentifiersFlow() {
        return app.ride.ui.I_2.f(this.elementsFlow, a_2.p);
    }

    @Override
    public final SliderInfo getController() {
        return this.detailsController;
    }

    @Override
    public final void setInitialValues(Map map) {
        this.initialValues = map;
    }

    public final EntrySetView getDetailsController() {
        return this.detailsController;
    }
}
