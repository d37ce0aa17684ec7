/*
 * Function type taking no arguments and returning an untyped result.
 */
package functions;

public interface Func0 extends kotlin.Function {
    Object invoke();
}
