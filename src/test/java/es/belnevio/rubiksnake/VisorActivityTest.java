/*
 * Opens VisorActivity under Robolectric and drives its buttons, bars and touch surface, then
 * checks the static Globals they write. Globals outlive each activity and each test, so restore
 * puts back the developer flag and the default locale after every test.
 */
package es.belnevio.rubiksnake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VisorActivityTest {
	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Globals.developer = false;
		Locale.setDefault(locale);
	}

	private VisorActivity open() {
		return Robolectric.buildActivity(VisorActivity.class).setup().get();
	}

	private String name(VisorActivity a) {
		return ((TextView) a.findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void opensOnTheFirstShape() {
		// recreate runs creation again, and the check for 35 shapes afterwards would catch a
		// second run that appended the list again.
		ActivityController<VisorActivity> controller = Robolectric.buildActivity(VisorActivity.class).setup();
		controller.recreate();
		VisorActivity a = controller.get();
		assertEquals(35, Globals.listaSnakes.size());
		assertEquals("Cat", name(a));
		assertEquals(SnakeUtils.torcer2("9R2-9L2-8L2-7R2-6R2-6L2-5L3-4L2-3R2-2R2-2L2"), a.snakeRenderer.snake);
		assertEquals(90, Globals.rotacion_x, 0);
		assertEquals(45, Globals.rotacion_y, 0);
		assertEquals(90, Globals.rotacion_z, 0);
		assertEquals(View.GONE, a.findViewById(R.id.developerlayout).getVisibility());

		// Only activities opened after this call read the Spanish names; each Snake carries an
		// English and a Spanish name, as the Bar entry below shows.
		Locale.setDefault(new Locale("es", "ES"));
		assertEquals("Gato", name(open()));
	}

	@Test
	public void nextAndPreviousWrapAndReset() {
		VisorActivity a = open();
		View next = a.findViewById(R.id.header_button_right);
		View previous = a.findViewById(R.id.header_button_left);
		// Set to a non-zero value so that the check below shows that changing shape resets it.
		Globals.ThisRot.M01 = 1;
		// Previous from the first shape wraps to the last one; the two nexts then wrap to the
		// first and reach the second.
		previous.performClick();
		assertEquals("Cobra", name(a));
		assertEquals(SnakeUtils.torcer2("2L3-2R3-3L1-3R1-4L1-5L3-4R1-5R3-6L3-7L1-6R3-7R3-8L1-9L1-9R1-11L2-12R1"), a.snakeRenderer.snake);
		assertEquals(0, Globals.ThisRot.M01, 0);
		next.performClick();
		next.performClick();
		assertEquals("Wolf", name(a));
		assertEquals(-45, Globals.rotacion_y, 0);
	}

	@Test
	public void eachShapeIsCentredOnItsBox() {
		VisorActivity a = open();
		// A straight bar of 24 wedges runs diagonally in x and z, 0.04 apart
		Globals.listaSnakes.set(1, new Snake("Bar", "Barra", 0, 0, 0, "00000000000000000000000"));
		a.findViewById(R.id.header_button_right).performClick();
		assertEquals(6.48f, Globals.snake_offset_x, 1e-4);
		assertEquals(0f, Globals.snake_offset_y, 1e-4);
		assertEquals(6.48f, Globals.snake_offset_z, 1e-4);
		// Three wedges, the third twisted 90 about z: it leans 0.02 towards +y and -x
		Globals.listaSnakes.set(2, new Snake("Hook", "Gancho", 0, 0, 0, "01"));
		a.findViewById(R.id.header_button_right).performClick();
		assertEquals(0.55f, Globals.snake_offset_x, 1e-4);
		assertEquals(0.01f, Globals.snake_offset_y, 1e-4);
		assertEquals(1.06f, Globals.snake_offset_z, 1e-4);
	}

	@Test
	public void zoomBarSetsCameraDistance() {
		VisorActivity a = open();
		SeekBar zoom = a.findViewById(R.id.zoomBar);
		assertEquals(20, zoom.getProgress());
		// The distance is the progress minus 40: 20 gives -20, 0 gives -40 and 35 gives -5.
		assertEquals(-20, Globals.camera_distance, 0);
		zoom.setProgress(0);
		assertEquals(-40, Globals.camera_distance, 0);
		zoom.setProgress(35);
		assertEquals(-5, Globals.camera_distance, 0);
	}

	@Test
	public void markBarMarksAWedge() {
		VisorActivity a = open();
		SeekBar mark = a.findViewById(R.id.markBar);
		TextView number = a.findViewById(R.id.markNumber);
		// The mark is the progress minus 1, and 0 means no mark, so 24 marks index 23 and shows
		// "24".
		mark.setProgress(24);
		assertEquals(23, Globals.mark);
		assertEquals("24", number.getText().toString());
		mark.setProgress(0);
		assertEquals(-1, Globals.mark);
		assertEquals("No", number.getText().toString());
	}

	@Test
	public void draggingTurnsTheShape() {
		VisorActivity a = Robolectric.buildActivity(VisorActivity.class).setup().windowFocusChanged(true).get();
		View surface = a.findViewById(R.id.surfaceview);
		// With ArcBall's mapping, the centre goes to about (0, 0, 1) and a point half a radius to
		// the right goes to about (0.5, 0, 0.87). Their cross product (0, 0.5, 0) and dot product
		// 0.87 make a 60 degree turn about +y, so M02 is near 0.87 and M20 near -0.87.
		float x = surface.getWidth() / 2f, y = surface.getHeight() / 2f;
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x + x / 2, y, 0));
		// A turn about +y: x goes towards -z, z towards +x
		assertTrue(Globals.ThisRot.M02 > 0.3f);
		assertTrue(Globals.ThisRot.M20 < -0.3f);
		assertEquals(1, Globals.ThisRot.M11, 1e-3);
		// Back at the click point the two sphere points coincide, so ArcBall gives its all-zero
		// quaternion, and the test expects ThisRot back at identity.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, x, y, 0));
		assertEquals(0, Globals.ThisRot.M02, 0);
		assertEquals(1, Globals.ThisRot.M00, 0);
	}

	@Test
	public void developerBarsSetTheRotations() {
		// Set before opening, because the developer layout is expected to be visible right after
		// creation.
		Globals.developer = true;
		VisorActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.developerlayout).getVisibility());
		((SeekBar) a.findViewById(R.id.rotXBar)).setProgress(30);
		((SeekBar) a.findViewById(R.id.rotYBar)).setProgress(200);
		((SeekBar) a.findViewById(R.id.rotZBar)).setProgress(360);
		assertEquals(30, Globals.rotacion_x, 0);
		assertEquals(200, Globals.rotacion_y, 0);
		assertEquals(360, Globals.rotacion_z, 0);
		// In developer mode the name field shows the three rotations instead of a shape name.
		assertEquals("X=30 Y=200 Z=360", name(a));
	}
}
