/*
 * Drives the renderers through a recording GL10 proxy and checks the trail of calls it leaves.
 * Each call is stored as its name followed by its numeric arguments, and calls(regex) filters that
 * trail by prefix. Buffer arguments are dropped, so the tests compare only counts, constants and
 * colours; 5123 in the expected strings is the value of GL_UNSIGNED_SHORT.
 */
package es.belnevio.rubiksnake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
	private final List<String> calls = new ArrayList<>();

	// A GL10 that writes down each call with its number arguments
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				StringBuilder call = new StringBuilder(method.getName());
				for (Object arg : args == null ? new Object[0] : args)
					if (arg instanceof Number)
						call.append(' ').append(arg);
				calls.add(call.toString());
				return null;
			});

	private List<String> calls(String regex) {
		// matches must cover the whole string, so the pattern is anchored at the start and
		// anything may follow it: "glDrawElements 4" matches "glDrawElements 4 24 5123".
		return calls.stream().filter(c -> c.matches("(" + regex + ").*")).collect(Collectors.toList());
	}

	@Test
	public void snakeRendererDrawsEachWedge() {
		VisorActivity a = Robolectric.buildActivity(VisorActivity.class).setup().get();
		((SeekBar) a.findViewById(R.id.markBar)).setProgress(4);
		SnakeRenderer renderer = a.snakeRenderer;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 320, 132);
		renderer.onDrawFrame(gl);

		assertTrue(calls.contains("glEnable " + GL10.GL_LIGHTING));
		// Each of the 24 wedges gives one normal pointer and one face draw.
		assertEquals(24, calls("glNormalPointer").size());
		assertEquals(24, calls("glDrawElements " + GL10.GL_TRIANGLES).size());
		String blue = "glColor4f 0.0 0.0 1.0 1.0", white = "glColor4f 1.0 1.0 1.0 1.0", yellow = "glColor4f 1.0 1.0 0.0 1.0";
		// The colours come in pairs, faces then edges of one wedge. Wedges alternate blue and
		// white, and the fourth, marked by progress 4, is yellow in both.
		assertEquals(List.of(blue, white, white, blue, blue, white, yellow, yellow, blue, white),
				calls("glColor4f").subList(0, 10));
		// Each wedge turns 180 about z to the next, each twist adds one turn, and the preset one more
		long twists = renderer.snake.chars().filter(c -> c != '0').count();
		assertEquals(24 + twists + 1, calls("glRotatef \\S+ 0.0 0.0 1.0").size());
	}

	@Test
	public void demoSceneAndAxis() {
		MyRenderer scene = new MyRenderer();
		scene.onSurfaceCreated(gl, null);
		scene.onSurfaceChanged(gl, 320, 240);
		scene.onDrawFrame(gl);
		scene.onDrawFrame(gl);
		String triangles = "glDrawElements " + GL10.GL_TRIANGLES, lines = "glDrawElements " + GL10.GL_LINES;
		// Each frame draws a wedge's 24 face and 18 edge indices, then Triangle's 3 and Cube's 36.
		String frame = triangles + " 24 5123," + lines + " 18 5123," + triangles + " 3 5123," + triangles + " 36 5123";
		assertEquals(List.of((frame + "," + frame).split(",")), calls("glDrawElements"));
		assertTrue(calls.contains("glRotatef 1.0 1.0 1.0 1.0"));
		// This compares only the counts of push and pop, not their order.
		assertEquals(calls("glPushMatrix").size(), calls("glPopMatrix").size());

		calls.clear();
		new Axis().draw(gl);
		assertEquals(List.of("glColor4f 1.0 0.0 0.0 0.0", lines + " 2 5123", "glColor4f 0.0 1.0 0.0 0.0", lines + " 2 5123",
				"glColor4f 0.0 0.0 1.0 0.0", lines + " 2 5123"), calls("glColor4f|glDrawElements"));
	}
}
