/*
 * Names each kit screen for analytics through a fixed set of singleton objects. Because each is an
 * object, screens compare by identity. The mapping in ServiceLocator checks against Other that
 * way.
 */
package com.ixrevan.sns.core.analytics

/**
 * The screens of the kit as analytics reports them.
 */
sealed class Screen(val name: String) {
    /**
     * The fallback screen. ServiceLocator's mapping turns it into null, so such fragments aren't
     * reported as kit screens.
     */
    object Other : Screen("Other")
    object InstructionsScreen : Screen("Instructions")
    object StatusScreen : Screen("Status")
    object AgreementScreen : Screen("Agreement")
    object AgreementSelectorScreen : Screen("AgreementSelector")
    object CountriesScreen : Screen("Countries")
    object PreviewScreen : Screen("Preview")
    object MrtdScreen : Screen("Mrtd")
    object ApplicantDataScreen : Screen("ApplicantData")
    object LivenessScreen : Screen("Liveness")
    object ConfirmationContactScreen : Screen("ConfirmationContact")
    object QuestionnaireScreen : Screen("Questionnaire")
    object SupportScreen : Screen("Support")
    object SystemImagePicker : Screen("SystemImagePicker")
    object DocTypeSelectorScreen : Screen("DocTypeSelector")
    object CameraScreen : Screen("Camera")
    object VideoScreen : Screen("Video")

    /**
     * String templates and logs show the analytics name, for example "Camera" for CameraScreen,
     * not the default object text.
     */
    override fun toString(): String = name
}
