package tormevan.app.support

/** What the rider did on the vehicle report form (DescriptionChanged, ...). */
interface ReportEvent
