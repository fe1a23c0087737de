/*
 * A back stack entry that is also a ContentDestination: it hands the navigator to
 * NavBackStackEntry and keeps the given composable lambda in $scope, typed as QuaternaryFunction.
 */
package app.flow3;

import navigation.NavBackStackEntry;
import navigation.ContentDestination;
import app.functional.QuaternaryFunction;
import compose.ComposableLambda;

public final class ScopedHolder extends NavBackStackEntry implements ContentDestination {
    public final QuaternaryFunction $scope;

   public ScopedHolder(ContentNavigator delegate, ComposableLambda scope) {
      super(delegate); 
        this.$scope = scope;
    }

}
