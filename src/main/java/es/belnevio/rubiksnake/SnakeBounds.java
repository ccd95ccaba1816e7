/*
 * calculate walks through snake.length() + 1 wedges, moving a frame matrix step by step as the
 * renderer does. It widens a min/max box with every transformed corner and writes the middle of
 * that box to the center fields. snake must be set before calling it, and the center fields change
 * only when calculate runs.
 */
package es.belnevio.rubiksnake;

/**
 * Follows a twist string through the moves of SnakeRenderer.onDrawFrame and keeps the middle of
 * the box that holds the corners of every wedge.
 */
public class SnakeBounds {
	public String snake = "";
	public float center_x;
	public float center_y;
	public float center_z;

	public void calculate() {
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
		float[] max = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		Matrix4f frame = new Matrix4f();
		// This is one wedge more than there are characters, so "01" gives three wedges. An empty
		// string gives a single wedge shifted by 0.02, whose box centre is (0.02, 0, 0.52).
		for (int i = 0; i <= snake.length(); i++) {
			// As drawPieza: the wedge, then the frame of the next one
			translate(frame, 0.02f, 0.02f);
			for (int v = 0; v < Pieza.vertices.length; v += 3) {
				float x = Pieza.vertices[v], y = Pieza.vertices[v + 1], z = Pieza.vertices[v + 2];
				float[] p = { frame.M00 * x + frame.M01 * y + frame.M02 * z + frame.M03,
						frame.M10 * x + frame.M11 * y + frame.M12 * z + frame.M13,
						frame.M20 * x + frame.M21 * y + frame.M22 * z + frame.M23 };
				for (int k = 0; k < 3; k++) {
					min[k] = Math.min(min[k], p[k]);
					max[k] = Math.max(max[k], p[k]);
				}
			}
			translate(frame, 0.52f, 0.52f);
			rotate(frame, 90, 0, 1, 0);
			rotate(frame, 180, 0, 0, 1);
			// As giroPieza: '1' to '3' turn 90, 180 or 270 degrees about z
			if (i < snake.length()) {
				// Any other character gives -1 and, like '0', adds no turn.
				int giro = "0123".indexOf(snake.charAt(i));
				if (giro > 0)
					rotate(frame, 90 * giro, 0, 0, 1);
			}
		}
		center_x = (min[0] + max[0]) / 2;
		center_y = (min[1] + max[1]) / 2;
		center_z = (min[2] + max[2]) / 2;
	}

	// As glTranslatef along x and z
	private void translate(Matrix4f frame, float x, float z) {
		Matrix4f t = new Matrix4f();
		t.M03 = x;
		t.M23 = z;
		frame.mul(frame, t);
	}

	// As glRotatef, about a unit axis
	private void rotate(Matrix4f frame, float angle, float x, float y, float z) {
		// The quaternion uses the half angle: 90 degrees gives the sine and cosine of 45 degrees,
		// about 0.7071 each.
		float half = (float) Math.toRadians(angle) / 2;
		float sin = (float) Math.sin(half);
		Quat4f q = new Quat4f();
		q.x = x * sin;
		q.y = y * sin;
		q.z = z * sin;
		q.w = (float) Math.cos(half);
		Matrix4f r = new Matrix4f();
		r.setRotation(q);
		frame.mul(frame, r);
	}
}
