package app.carlist

/**
 * The car list's view model under the name its steps use: the graph builds [RideTrackingViewModel]
 * for carListRoute.
 */
typealias CarListViewModel = RideTrackingViewModel
