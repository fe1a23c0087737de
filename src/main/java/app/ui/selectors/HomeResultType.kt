package app.ui.selectors

/**
 * The results that screens hand back to earlier screens through the saved state of their back
 * stack entries; each is stored under its [name] (e.g. "SelectedPaymentMethodResult").
 */
enum class HomeResultType {
    AddPaymentCardNavigationResult,
    AddonInfoNavigationCheckChangeResult,
    ApiErrorNavigationResult,
    CarListNavigationResult,
    CorporateAccountUpdatedResult,
    CynoRiaResult,
    DeselectedVehiclePricingResult,
    EndRideEvent,
    EndRideNavigationResult,
    InsufficientFundsEndRideNavigationResult,
    LocationRationaleNavigationResult,
    LorneNorScheduledRideResult,
    NoCameraFoundNavigationResult,
    PaymentCardAddedNavigationResult,
    PaymentMethodSelectedResult,
    PaymentMethodUpdatedResult,
    PaymentSuccessNavigationResult,
    ReservationCanceledResult,
    SaveCardCostNavigationResult,
    ScanCodeNavigationResult,
    SelectedPaymentMethodResult,
    SelectedVehiclePricingResult,
    SelectionNavigationResult,
    StartRideNavigationResultSuccess,
    TaxiChooseOnMapResult,
    TaxiRideCanceledResult,
    TaxiScheduledRidesResult,
    VehiclePauseStateUpdatedResult,
    WebPaymentCardAddedNavigationResult,
    WebPaymentSuccessNavigationResult,
}
