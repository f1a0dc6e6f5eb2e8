/*
 * Creates a ValueArray that holds no values.
 */
package values

fun createEmpty(): ValueArray = ValueArray()
