/*
 * Function type taking two untyped arguments and returning an untyped result.
 */
package functions;

public interface Func2 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2);
}
