/*
 * Comparator with the compareTo operands swapped for descending order; reversed returns
 * NaturalOrder.
 */
package util.sort

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

  override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
