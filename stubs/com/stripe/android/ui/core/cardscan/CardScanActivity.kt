package com.stripe.android.ui.core.cardscan

import androidx.activity.ComponentActivity

/** Stand-in for the card payment SDK's card scan screen: the activity that returns the scan's result. */
open class CardScanActivity : ComponentActivity()
