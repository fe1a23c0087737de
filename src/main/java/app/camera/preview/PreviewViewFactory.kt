/*
 * Creates a new PreviewView for a given context, without XML attributes.
 */
package app.camera.preview

import android.content.Context
import androidx.camera.view.PreviewView

internal object PreviewViewFactory : Function1<Context, PreviewView> {
    /**
     * Each call builds a new view; nothing is cached.
     */
    override fun invoke(context: Context): PreviewView = PreviewView(context, null)
}
