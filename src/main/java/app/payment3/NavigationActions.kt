package app.payment3

/** What the payment methods screen asks its navigation to do (open a dialog, hand the selection back...). */
interface NavigationActions
