/*
 * Wraps one VideoView: classId 0 returns the view itself, and any other classId returns a
 * DisposeCallback(8, view).
 */
package app.tutorial

import android.widget.VideoView
import app.ui.corporateaccount.DisposeCallback
import kotlin.jvm.internal.Lambda

class VideoViewFactory(
    view: VideoView,
    @JvmField val classId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @JvmField
    val view: VideoView = view

    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> view
        else -> DisposeCallback(8, view)
    }
}
