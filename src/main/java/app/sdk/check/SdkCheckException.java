/*
 * A checked exception with nothing beyond what it inherits from Exception.
 */
package app.sdk.check;

public final class SdkCheckException extends Exception {
}
