/*
 * Checks udf's URL form encoding, its leading-number parsing across blanks, signs, trailing text
 * and no number, and its width-padded two-decimal formatting.
 */
package was.droid.manager.dreamers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UdfTest {
	@Test
	public void httpStringValAndSNumber() throws Exception {
		assertEquals("A+B%26C%3D1", udf._httpstring(null, "A B&C=1"));
		assertEquals(125.5, udf._val(null, "    125.50"), 0);
		assertEquals(-1, udf._val(null, "-1"), 0);
		assertEquals(12, udf._val(null, "12abc"), 0);
		assertEquals(0, udf._val(null, "abc"), 0);
		assertEquals(0, udf._val(null, ""), 0);
		// "1,250.00" is 8 characters long, so 7 spaces pad it to width 15.
		assertEquals("       1,250.00", udf._snumber(null, 1250, 15));
		assertEquals("  -0.50", udf._snumber(null, -0.5, 7));
	}
}
