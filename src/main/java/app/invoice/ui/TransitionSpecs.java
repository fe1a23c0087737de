/*
 * Holds three shared a_2 instances, each wrapping a content function from IconLayoutFunction or
 * CardContentFunction, all built once at class load.
 */
package app.invoice.ui;

import T0.a_2;

public abstract class TransitionSpecs {
    public static final a_2 firstSpec = new a_2(IconLayoutFunction.INSTANCE.getColumnInstance(), false, 123682686);
    public static final a_2 secondSpec = new a_2(IconLayoutFunction.INSTANCE.getIconInstance(), false, 1875550160);
    public static final a_2 thirdSpec = new a_2(CardContentFunction.INSTANCE.getContent(), false, -1000518108);
}
