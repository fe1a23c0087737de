/*
 * Holds one shared composable value, built once from FormStyles.DEFAULT when the class loads.
 */
package app.bankaccount;

import composables.ComposableLambda;

public abstract class DefaultFormStyle extends Object {

  public static final ComposableLambda defaultValue;

  static {
    defaultValue = new ComposableLambda(FormStyles.DEFAULT, false, 1407342519);
  }

}
