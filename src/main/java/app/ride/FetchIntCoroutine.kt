package app.ride

suspend fun fetchIntCoroutine(owner: RideViewModel2): Int {
    val value = owner.bookingRepository.fetchRideCount()
    // The fetched count is stored before being returned; an exception from the fetch leaves
    // userFleetId unchanged.
    owner.userFleetId = value
    return value
}
