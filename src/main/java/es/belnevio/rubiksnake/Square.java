/*
 * The constructor turns vertex and index arrays into direct buffers once, and draw hands them to
 * GL as a triangle list with only the vertex array turned on. No normal array is given, so
 * lighting uses whatever normal GL currently holds. Pieza reuses the static helpers floatBuffer
 * and shortBuffer for its own buffers.
 */
package es.belnevio.rubiksnake;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A unit square about the origin in the z = 0 plane. Triangle and Cube draw through it with
 * vertices and indices of their own; they set no colour.
 */
public class Square {

	private FloatBuffer vertexBuffer; // Buffer for vertex-array
	private ShortBuffer indexBuffer; // Buffer for index-array
	/**
	 * This counts indices, not triangles: 6 here, 36 for Cube and 3 for Triangle.
	 */
	private int indexCount;

	public Square() {
		this(new float[] {
				-0.5f, -0.5f, 0.0f, // 0. bottom left
				0.5f, -0.5f, 0.0f, // 1. bottom right
				0.5f, 0.5f, 0.0f, // 2. top right
				-0.5f, 0.5f, 0.0f // 3. top left
		}, new short[] { 0, 1, 2, 0, 2, 3 });
	}

	// Takes three floats a vertex and three indices a triangle
	Square(float[] vertices, short[] indices) {
		vertexBuffer = floatBuffer(vertices);
		indexBuffer = shortBuffer(indices);
		indexCount = indices.length;
	}

	// GL reads the direct buffer's raw bytes, so they go in native order, rewound to the start
	static FloatBuffer floatBuffer(float[] values) {
		// Four bytes per float; shortBuffer uses two bytes per short.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = bb.asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	static ShortBuffer shortBuffer(short[] values) {
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 2);
		bb.order(ByteOrder.nativeOrder());
		ShortBuffer buffer = bb.asShortBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	// Render the shape
	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
