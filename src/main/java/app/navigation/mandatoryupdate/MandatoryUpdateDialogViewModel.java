package app.navigation.mandatoryupdate;

import app.init.LocalizationManager;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs;

public final class MandatoryUpdateDialogViewModel extends ViewModel {

    public final MandatoryUpdateDialogArgs args;

    public MandatoryUpdateDialogViewModel(SavedStateHandle savedStateHandle, LocalizationManager repository) throws Throwable {
        this.repository = repository;
        C_2 build = new C_2(new z_2(0));
        // The argument arrives URL-encoded under one fixed key; a missing key fails construction
        // instead of leaving args null.
        String str = (String) savedStateHandle.b("argumentPlaceholder");
        if (str == null) {
            throw new Throwable("argumentPlaceholder not set");
        }
        // Decode as UTF-8 before parsing, so escaped characters become literal text the
        // deserializer can read.
        this.args = (MandatoryUpdateDialogArgs) build.a(MandatoryUpdateDialogArgs.class).b(URLDecoder.decode(str, "utf-8"));
    }

    public final LocalizationManager repository;
}
