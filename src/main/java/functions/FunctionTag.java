/*
 * Empty interface that only extends the Kotlin Function type.
 */
package functions;

public interface FunctionTag extends kotlin.Function {
}
