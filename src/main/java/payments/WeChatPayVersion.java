/*
 * Enum with one constant, WeChatPayV1, whose ordinal is 0.
 */
package payments;

public enum WeChatPayVersion {
    WeChatPayV1
}
