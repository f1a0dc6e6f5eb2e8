/*
 * Holds any number of nullable values of any type in a private vararg array.
 */
package values

class ValueArray(

    private vararg val values: Any?

) {

    companion object {}

}
