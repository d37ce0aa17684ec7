/*
 * Function type taking four untyped arguments and returning an untyped result.
 */
package functions;

public interface Func4 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
