package taxi

/** The notice over the taxi home: the service not operating now (NotOperating) or its night-mode text (NightMode). */
typealias TaxiNotice = app.map.VerificationState
