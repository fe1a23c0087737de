package app.request

import kotlinx.coroutines.CoroutineScope

/** The scope a screen's request runs in (it ends with the screen). */
typealias RequestContext = CoroutineScope
