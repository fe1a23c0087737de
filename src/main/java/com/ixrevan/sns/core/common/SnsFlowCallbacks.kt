/*
 * Declares the callbacks through which parts of the verification flow report events to their host.
 * These cover captured files with their rotation and request key, document selection and removal,
 * and errors through separate onError and onFatalError calls. They also cover navigation to URLs,
 * the intro or back, progress display, MRTD data and a result callback. The interface sets no
 * order between these calls.
 */
package com.ixrevan.sns.core.common

import android.os.Parcelable
import android.view.View
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.MrtdData
import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.domain.model.IntroParams
import java.io.File

/**
 * SnsFlowCallbacks - колбэки, через которые компоненты флоу верификации сообщают о событиях.
 */
interface SnsFlowCallbacks {
    fun onFileCaptured(file: File, rotation: Int, idDocSetType: String, sharedView: View?, requestKey: String)

    fun openUrl(url: String)

    fun openIntro(introParams: IntroParams, payload: Parcelable)

    fun onStart()

    fun onDocumentSelected(document: Document)

    fun onDocumentRemoved(document: Document)

    fun onError(error: SNSError)

    fun onFatalError(error: SNSError)

    fun onFinish()

    fun showProgress(show: Boolean)

    fun onBack()

    fun onMrtdResult(mrtd: MrtdData)

    fun onDocumentTypeRequested(requestKey: String, documentType: String)

    fun setResultCallback(callback: (Any?) -> Unit)
}
