/*
 * Holds three composable lambdas built once during class initialization, so the inline-content
 * code in RidePassengerPicker reuses the same instances on every call.
 */
package ui.payment;

// Composable lambdas used as inline content of the Link texts.
public abstract class ComposableSingletons {

    /**
     * Wraps payWithIcon; PayWithLinkText passes it into IconContentLambda for its "LinkIcon" slot.
     */
    public static final T0.a_2 iconLambda;

    /**
     * Wraps linkIcon; LinkIconAndDivider registers it for the "LinkIcon" id.
     */
    public static final T0.a_2 dividerLambda;

    /**
     * Wraps linkDivider; LinkIconAndDivider registers it for the "LinkDivider" id.
     */
    public static final T0.a_2 spacerLambda;

    static {
        LinkContentLambda payWithIcon = LinkContentLambda.payWithIcon;
        iconLambda = new T0.a_2(payWithIcon, false, -712296316);

        LinkContentLambda linkIcon = LinkContentLambda.linkIcon;
        dividerLambda = new T0.a_2(linkIcon, false, -1783088598);

        LinkContentLambda linkDivider = LinkContentLambda.linkDivider;
        spacerLambda = new T0.a_2(linkDivider, false, 501093267);
    }
}
