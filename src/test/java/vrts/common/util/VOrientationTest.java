/*
 * Serializes VOrientation.LEFT into a byte array and reads it back, checking that deserialization
 * yields the very constant rather than a new instance.
 */
package vrts.common.util;

import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class VOrientationTest {

    @Test
    public void aDeserializedOrientationIsTheConstantItself() throws Exception {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	new ObjectOutputStream(bytes).writeObject(VOrientation.LEFT);
	Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	// assertSame is needed because VOrientation does not override equals, so only the readResolve
	// lookup by name makes the copy match the constant.
	assertSame(VOrientation.LEFT, copy);
    }
}
