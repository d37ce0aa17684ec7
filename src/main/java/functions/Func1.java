/*
 * Function type taking one untyped argument and returning an untyped result.
 */
package functions;

public interface Func1 extends kotlin.Function {
    Object invoke(Object arg1);
}
