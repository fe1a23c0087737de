/*
 * Forwards all fourteen captured fields, the composer p1 and two flag words to O4_2.b; p2 is never
 * read, so each invocation passes the same flags.
 */
package welnotia

import L0.m_2
import L0.r_2
import Pi.ActionHandler
import bj.CameraAlertCallback
import app.ui2.O4_2
import gj.StringProvider

class FeedbackFormUpdater(
    val resources: StringProvider,
    val onBackClick: CameraAlertCallback,
    val paidAmount: String?,
    val description: String?,
    val showInfoCard: Boolean,
    val onInfoCardClick: CameraAlertCallback,
    val rating: Int,
    val onRatingChange: ActionHandler,
    val comment: String,
    val onCommentChange: ActionHandler,
    val onSubmitClick: CameraAlertCallback,
    val isSubmitLoading: Boolean,
    val onReportDamageClick: CameraAlertCallback,
    val showReportDamage: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int
) : (m_2, Int) -> Unit {
    override fun invoke(p1: m_2, p2: Int) {
        // The low bit is set before r_2.f0 sees the first word, so changedFlags 6 is passed as 7,
        // while changedFlags2 goes to r_2.f0 unchanged.
        val changed = r_2.f0(changedFlags or 1)
        val changed2 = r_2.f0(changedFlags2)
        O4_2.b(
            resources,
            onBackClick,
            paidAmount,
            description,
            showInfoCard,
            onInfoCardClick,
            rating,
            onRatingChange,
            comment,
            onCommentChange,
            onSubmitClick,
            isSubmitLoading,
            onReportDamageClick,
            showReportDamage,
            p1,
            changed,
            changed2
        )
    }
}
