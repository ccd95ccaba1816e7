/*
 * Prints the shape name, the zoom state and the mark state of a freshly shown VisorActivity
 * instead of asserting them. It can fail only if opening the activity or looking up a view throws.
 */
package es.belnevio.rubiksnake;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens VisorActivity under Robolectric as Android does and prints
 * what the screen then shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void visor() {
		// Steps through the lifecycle by hand up to visible; unlike setup, this skips postCreate.
		VisorActivity a = Robolectric.buildActivity(VisorActivity.class).create().start().resume().visible().get();
		SeekBar zoom = a.findViewById(R.id.zoomBar), mark = a.findViewById(R.id.markBar);
		System.out.println("name: " + text(a, R.id.name));
		System.out.println(text(a, R.id.zoomText) + ": " + zoom.getProgress() + " of " + zoom.getMax()
				+ ", camera distance " + Globals.camera_distance);
		System.out.println(text(a, R.id.markText) + ": " + mark.getProgress() + " of " + mark.getMax()
				+ ", Globals.mark " + Globals.mark + ", markNumber '" + text(a, R.id.markNumber) + "'");
	}

	/**
	 * Every id passed must belong to a TextView, or the cast throws.
	 */
	private static CharSequence text(VisorActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText();
	}
}
