package activity

/** The activity a card scan is started from. */
typealias HostActivity = androidx.activity.ComponentActivity
