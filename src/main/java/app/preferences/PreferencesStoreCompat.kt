package app.preferences

import kotlinx.coroutines.flow.Flow

/** The preferences flow ([PreferencesStore.dispatcher]) under the name some Kotlin callers use. */
fun PreferencesStore.getDispatcher(): Flow<AppPreferencesData> = dispatcher
