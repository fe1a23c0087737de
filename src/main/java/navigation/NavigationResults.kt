package navigation

import kotlinx.coroutines.flow.Flow

/** The results other screens leave for the home route, as a stream of result objects. */
class NavigationResults(val events: Flow<Any?>)
