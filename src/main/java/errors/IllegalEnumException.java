package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a branch over an enum meets a value that no branch covers.
 */
public class IllegalEnumException extends NoWhenBranchMatchedException {
   public IllegalEnumException() {
      super();
   }
}
