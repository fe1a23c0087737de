/*
 * Holds four shared ComposableLambda instances, created once in the static initializer. Each wraps
 * one RentalIconContent value, together with the false flag and its own numeric key.
 */
package app.rent;

import app.compose.ComposableLambda;

public abstract class TransitionPresets {
    public static final ComposableLambda slideInTransition;
    public static final ComposableLambda slideOutTransition;
    public static final ComposableLambda fadeTransition;
    public static final ComposableLambda scaleTransition;

    static {
        RentalIconContent rentalIconContent = RentalIconContent.spacer;
        slideInTransition = new ComposableLambda(rentalIconContent, false, 1904629889);
        RentalIconContent rentalIconContent2 = RentalIconContent.iconOne;
        slideOutTransition = new ComposableLambda(rentalIconContent2, false, -2057932582);
        RentalIconContent rentalIconContent3 = RentalIconContent.iconTwo;
        fadeTransition = new ComposableLambda(rentalIconContent3, false, 824467797);
        RentalIconContent rentalIconContent4 = RentalIconContent.iconThree;
        scaleTransition = new ComposableLambda(rentalIconContent4, false, 937767107);
    }
}
