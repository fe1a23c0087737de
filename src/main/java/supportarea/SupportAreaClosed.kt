package supportarea

/** The support area sheet was closed. */
object SupportAreaClosed
