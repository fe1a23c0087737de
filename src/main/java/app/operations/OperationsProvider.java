/*
 * Contract returning a list of rebuild operations for two string arguments.
 */
package app.operations;

import app.ops.OperationItem;

import java.util.List;

public interface OperationsProvider {
    List<OperationItem> getRebuildOperationsIfCurrentUser(String str, String str2);
}
