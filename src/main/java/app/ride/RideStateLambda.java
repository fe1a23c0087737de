/*
 * Five-argument suspend lambda with two shapes chosen by caseIndex. Case 0 turns a User, a
 * Reservation, a flag and a detail string into one map state by trying candidates in a fixed
 * priority order. Any other caseIndex turns a LoyaltyResponse, a flag, an Integer and an
 * ActiveLevel into a LoyaltySuccess. invoke puts the four values into the shared fields of a fresh
 * instance and runs invokeSuspend on it, which reads them back under the same case.
 */
package app.ride;

import app.loyalty.LoyaltySuccess;
import app.map.NightMode;
import app.map.NoRideState;
import app.map.ReadyState;
import app.map.ServiceEnabledState;
import app.map.VerificationInProgress;
import app.vehicle.api.Reservation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import tormevan.rider.data.loyalty.ActiveLevel;
import tormevan.rider.data.loyalty.LoyaltyResponse;
import tormevan.rider.data.user.User;

public final class RideStateLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * flag, payload, extra and detail are reused by both shapes with different meanings. invoke
     * decides which argument lands in each.
     */
    public boolean flag;
    public final int caseIndex;
    public Object payload;

    public Object extra;

    public Object detail;

    public RideStateLambda(int arity, int caseIndex, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3, Object obj4) {
        switch (caseIndex) {
            case 0:
                User user = (User) obj;
                Reservation reservation = (Reservation) obj1;
                // Unboxing throws NullPointerException if the flag argument is null.
                boolean booleanValue = (Boolean) obj2;
                String detailText = (String) obj3;
                Continuation continuation2 = (Continuation) obj4;
                    RideStateLambda rideStateLambda = new RideStateLambda(5, 0, continuation2);
                    rideStateLambda.payload = user;
                    rideStateLambda.extra = reservation;
                    rideStateLambda.flag = booleanValue;
                    rideStateLambda.detail = detailText;
                    // Returns whatever invokeSuspend yields, which for case 0 can be null.
                    return rideStateLambda.invokeSuspend(Unit.INSTANCE);
            default:
                LoyaltyResponse loyaltyResponse = (LoyaltyResponse) obj;
                boolean booleanValue2 = (Boolean) obj1;
                Integer num = (Integer) obj2;
                ActiveLevel activeLevel = (ActiveLevel) obj3;
                Continuation continuation4 = (Continuation) obj4;
                    // Any caseIndex other than 0 builds a copy with caseIndex 1, so invokeSuspend
                    // takes its default branch.
                    RideStateLambda rideStateLambda2 = new RideStateLambda(5, 1, continuation4);
                    rideStateLambda2.payload = loyaltyResponse;
                    // Here the second argument goes to flag and the third to extra, the reverse of
                    // case 0.
                    rideStateLambda2.flag = booleanValue2;
                    rideStateLambda2.extra = num;
                    rideStateLambda2.detail = activeLevel;
                    return rideStateLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                User user = (User) this.payload;
                Reservation reservation = (Reservation) this.extra;
                boolean booleanValue = this.flag;
                String detailText = (String) this.detail;
                // An active reservation outranks every user state. A remainingMillis of exactly 0
                // counts as over and falls through to the user checks.
                if (reservation != null && reservation.remainingMillis() > 0L) {
                    long createdAt = reservation.createdElapsedRealtime;
                    Integer vehicleId = reservation.vehicleId;
                    int seconds = reservation.secondsLeftWhenCreated;
                    // The result type shares its simple name with the imported API Reservation, so
                    // it is written with its full package.
                    return new app.map.Reservation(vehicleId, seconds, createdAt);
                } else if (user.isDocumentVerificationRequired) {
                    return NoRideState.MAX_VALUE;
                } else if (!user.isVerified) {
                    Integer leftSeconds = user.leftVerificationSeconds;
                    // A missing count becomes 0. For example, null gives VerificationInProgress(0,
                    // createdElapsedRealtime).
                    int secondsOrDefault = leftSeconds != null ? leftSeconds.intValue() : 0;
                    long createdElapsed = user.createdElapsedRealtime;
                    return new VerificationInProgress(secondsOrDefault, createdElapsed);
                } else {
                    // For a verified user the checks go in order: flag true, then
                    // showAddBalanceBar, then a non-null detail. For example, flag false, no bar
                    // and detail "x" give NightMode("x").
                    if (booleanValue) {
                        return ReadyState.Processing;
                    }
                    if (user.showAddBalanceBar) {
                        return ServiceEnabledState.Processing;
                    }
                    if (detailText != null) {
                        return new NightMode(detailText);
                    }
                    // Reached only when a verified user has the flag false, no balance bar and no
                    // detail text.
                    return null;
                }

            default:
                ResultKt.throwOnFailure(obj);
                // levels and info are read from loyaltyResponse, so a null first argument throws
                // NullPointerException here.
                LoyaltyResponse loyaltyResponse = (LoyaltyResponse) this.payload;
                boolean booleanValue2 = this.flag;
                Integer joinLevelLoading = (Integer) this.extra;
                ActiveLevel activeLevel = (ActiveLevel) this.detail;
                return new LoyaltySuccess(loyaltyResponse.levels, activeLevel, loyaltyResponse.info, booleanValue2, joinLevelLoading);
        }
    }
}
