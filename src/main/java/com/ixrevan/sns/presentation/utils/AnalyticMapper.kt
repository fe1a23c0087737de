/*
 * Maps the fragment currently shown to the analytics Screen it reports. It tests the fragment's
 * type against each known screen in turn and falls back to Screen.Other.
 */
package com.ixrevan.sns.presentation.utils

import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.presentation.screen.verification.ConfirmationContactFragment
import com.ixrevan.sns.core.presentation.support.SNSSupportFragment
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSCountryPickerDialog
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSPickerDialog
import com.ixrevan.sns.presentation.consent.AgreementSelectorFragment
import com.ixrevan.sns.presentation.dialogs.bottomsheet.AgreementFragment
import com.ixrevan.sns.presentation.screen.intro.InstructionsFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.ApplicantDataPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.CommonPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.IdentityPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.mrtd.MrtdPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.selfie.SelfiePreviewFragment
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import com.ixrevan.sns.presentation.screen.verification.StatusFragment
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment
import com.ixrevan.sns.camera.photo.presentation.DocTypeSelectorFragment
import com.ixrevan.sns.camera.photo.presentation.document.CameraFragment
import com.ixrevan.sns.camera.photo.presentation.selfie.SelfieCameraPreviewFragment
import com.ixrevan.sns.camera.video.presentation.VideoFragment

/**
 * Accepts any Fragment and never throws, because unknown types, including dialogs not listed here,
 * yield Screen.Other.
 */
internal fun getScreenByFragment(fragment: Fragment): Screen {
    // Branches are tried from top to bottom and the first matching type wins, so if one listed
    // fragment class extends another, reordering the branches can change the screen it reports.
    return when {
        fragment is InstructionsFragment -> Screen.InstructionsScreen
        fragment is StatusFragment -> Screen.StatusScreen
        fragment is AgreementFragment -> Screen.AgreementScreen
        fragment is SNSCountryPickerDialog -> Screen.CountriesScreen
        // The identity, selfie, common and selfie camera previews all map to Screen.PreviewScreen,
        // while the MRTD preview keeps Screen.MrtdScreen, so analytics cannot tell those four
        // apart.
        fragment is IdentityPreviewFragment -> Screen.PreviewScreen
        fragment is MrtdPreviewFragment -> Screen.MrtdScreen
        fragment is SelfiePreviewFragment -> Screen.PreviewScreen
        fragment is ApplicantDataPreviewFragment -> Screen.ApplicantDataScreen
        fragment is CommonPreviewFragment -> Screen.PreviewScreen
        fragment is SNSLiveness3dFaceFragment -> Screen.LivenessScreen
        fragment is ConfirmationContactFragment -> Screen.ConfirmationContactScreen
        fragment is SNSQuestionnaireFragment -> Screen.QuestionnaireScreen
        fragment is SNSSupportFragment -> Screen.SupportScreen
        // A plain SNSPickerDialog is reported as the system image picker, while the country picker
        // has its own earlier branch.
        fragment is SNSPickerDialog -> Screen.SystemImagePicker
        fragment is DocTypeSelectorFragment -> Screen.DocTypeSelectorScreen
        fragment is SelfieCameraPreviewFragment -> Screen.PreviewScreen
        fragment is CameraFragment -> Screen.CameraScreen
        fragment is VideoFragment -> Screen.VideoScreen
        fragment is AgreementSelectorFragment -> Screen.AgreementSelectorScreen
        else -> Screen.Other
    }
}
