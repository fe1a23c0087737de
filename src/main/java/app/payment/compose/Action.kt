package app.payment.compose

/** Something the rider does on the card's edit sheet (cancel, confirm, close, retry...). */
interface Action
