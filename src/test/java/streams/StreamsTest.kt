/*
 * Checks that readBytes returns all 3 × DEFAULT_BUFFER_SIZE + 17 bytes of one stream, so reading
 * runs past three full buffers into a short tail.
 */
package streams

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.io.ByteArrayInputStream

class StreamsTest {

    @Test
    fun streamLongerThanTheBufferIsReadWhole() {
        val data = ByteArray(3 * DEFAULT_BUFFER_SIZE + 17) { (it % 251).toByte() }
        assertArrayEquals(data, ByteArrayInputStream(data).readBytes())
    }
}
