/*
 * Holds the wedge mesh in direct buffers, built once per instance, and draws it with normals for
 * lighting. draw points GL at the vertex and normal arrays, fills the 24 face indices in the first
 * colour, traces the 18 edge indices as lines in the second, then turns both arrays off.
 * SnakeBounds also reads the static vertex array, so any change to the shape moves the computed
 * bounds too.
 */
package es.belnevio.rubiksnake;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One wedge: a right-angled isosceles prism, legs and length 1. In x, z it fills the triangle
 * (-0.5, 0), (0.5, 0), (0.5, 1), with y from -0.5 to 0.5; its square faces lie on z = 0, where
 * the previous wedge meets it, and on x = 0.5, where the next one does.
 */
public class Pieza {

	// Each face has vertices of its own, so that each carries the face's normal
	static final float[] vertices = {
			-0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 1.0f, // 0-2. bottom
			-0.5f, 0.5f, 0.0f, 0.5f, 0.5f, 0.0f, 0.5f, 0.5f, 1.0f, // 3-5. top
			-0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f, 0.5f, 0.5f, 0.0f, -0.5f, 0.5f, 0.0f, // 6-9. z = 0
			0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 1.0f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.0f, // 10-13. x = 0.5
			-0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 1.0f, 0.5f, 0.5f, 1.0f, -0.5f, 0.5f, 0.0f // 14-17. slope
	};

	/**
	 * Since d squared plus d squared is 1, the slope normal has unit length, and it points away
	 * from the inside of the wedge.
	 */
	private static final float d = (float) Math.sqrt(0.5); // The slope's normal is (-d, 0, d)
	private float[] normals = {
			0, -1, 0, 0, -1, 0, 0, -1, 0,
			0, 1, 0, 0, 1, 0, 0, 1, 0,
			0, 0, -1, 0, 0, -1, 0, 0, -1, 0, 0, -1,
			1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0,
			-d, 0, d, -d, 0, d, -d, 0, d, -d, 0, d
	};

	/**
	 * Bottom and top are one triangle each, and each of the three rectangles is split into two
	 * triangles along a diagonal, which gives 24 indices.
	 */
	private short[] faces = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 6, 8, 9, 10, 11, 12, 10, 12, 13, 14, 15, 16, 14, 16, 17 };
	// The nine edges: both triangles and the three lines between them
	private short[] edges = { 0, 1, 1, 2, 2, 0, 3, 4, 4, 5, 5, 3, 0, 3, 1, 4, 2, 5 };

	private FloatBuffer vertexBuffer = Square.floatBuffer(vertices);
	private FloatBuffer normalBuffer = Square.floatBuffer(normals);
	private ShortBuffer faceBuffer = Square.shortBuffer(faces);
	private ShortBuffer edgeBuffer = Square.shortBuffer(edges);

	// Faces in c1, edge lines in c2
	public void draw(GL10 gl, float[] c1, float[] c2) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);

		gl.glColor4f(c1[0], c1[1], c1[2], 1.0f);
		gl.glDrawElements(GL10.GL_TRIANGLES, faces.length, GL10.GL_UNSIGNED_SHORT, faceBuffer);
		gl.glColor4f(c2[0], c2[1], c2[2], 1.0f);
		gl.glDrawElements(GL10.GL_LINES, edges.length, GL10.GL_UNSIGNED_SHORT, edgeBuffer);

		// The normal array is turned off so that a later draw that sets no normal pointer, such as
		// Square.draw, does not keep reading this one.
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
