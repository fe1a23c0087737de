package translations

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.dp
import app.functional.StringProvider
import app.navigation3.CompositionLocals

/** The server's texts for the screens below (the app's string provider). */
val LocalTranslations: ProvidableCompositionLocal<StringProvider> = CompositionLocals.LocalStringProvider

/** The space between a screen's content and what sits over it (sheet, buttons). */
val ContentSpacing = 16.dp
