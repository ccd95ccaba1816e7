/*
 * Checks the joint strings that torcer and torcer2 build from twist notation.
 */
package es.belnevio.rubiksnake;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SnakeUtilsTest {
	private static final String ZEROS = "000000000000000";

	@Test
	public void torcerPlacesEachTwist() {
		// 3R1 sets index 4, 5L2 index 7; "7" holds no R or L and is skipped
		assertEquals("00001002" + ZEROS, SnakeUtils.torcer("3R1-5L2-7"));
		// torcer2 swaps 1 and 3 on L tokens only
		assertEquals("00033001" + ZEROS, SnakeUtils.torcer2("3L1-3R3-5L3"));
		// By these expectations, nL lands at index 2n - 3 and nR at index 2n - 2, so 3L goes to 3,
		// 3R to 4 and 5L to 7.
		assertEquals("00012003" + ZEROS, SnakeUtils.torcer("3L1-3R2-5L3"));
	}
}
