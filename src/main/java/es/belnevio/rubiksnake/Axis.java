package es.belnevio.rubiksnake;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws unit-length x, y and z lines from the origin in red, green and blue, sharing one
 * four-vertex array.
 */
public class Axis {

	private FloatBuffer vertexBuffer; // Buffer for vertex-array
	private ShortBuffer indexBuffer_x; // Buffer for index-array
	private ShortBuffer indexBuffer_y; // Buffer for index-array
	private ShortBuffer indexBuffer_z; // Buffer for index-array

	private float[] vertices = { // Vertices for axis
			0.0f, 0.0f, 0.0f, // 0. origin
			1.0f, 0.0f, 0.0f, // 1. x
			0.0f, 1.0f, 0.0f, // 2. y
			0.0f, 0.0f, 1.0f // 3. z
	};

	private short[] indices_x = { 0, 1 }; // Indices of each axis line
	private short[] indices_y = { 0, 2 };
	private short[] indices_z = { 0, 3 };

	// Constructor - Set up the buffers
	public Axis() {
		// Setup vertex-array buffer. Vertices in float. A float has 4 bytes
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		// Native byte order is needed because GL reads the direct buffer's raw bytes.
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(vertices);
		// Rewind so GL starts reading at the first vertex rather than after the last one put.
		vertexBuffer.position(0);

		ByteBuffer ibb_x = ByteBuffer.allocateDirect(indices_x.length * 2);
		ibb_x.order(ByteOrder.nativeOrder());
		indexBuffer_x = ibb_x.asShortBuffer();
		indexBuffer_x.put(indices_x);
		indexBuffer_x.position(0);
		
		ByteBuffer ibb_y = ByteBuffer.allocateDirect(indices_y.length * 2);
		ibb_y.order(ByteOrder.nativeOrder());
		indexBuffer_y = ibb_y.asShortBuffer();
		indexBuffer_y.put(indices_y);
		indexBuffer_y.position(0);
		
		ByteBuffer ibb_z = ByteBuffer.allocateDirect(indices_z.length * 2);
		ibb_z.order(ByteOrder.nativeOrder());
		indexBuffer_z = ibb_z.asShortBuffer();
		indexBuffer_z.put(indices_z);
		indexBuffer_z.position(0);
		
	}

	// Render the shape
	public void draw(GL10 gl) {
		// Face culling affects only polygons, so these three settings do not change how the lines
		// are drawn.
		gl.glFrontFace(GL10.GL_CCW); // Front face in counter-clockwise
												// orientation
		gl.glEnable(GL10.GL_CULL_FACE); // Enable cull face
		gl.glCullFace(GL10.GL_BACK); // Cull the back face (don't display)

		// Enable vertex-array and define the buffers
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Three floats per vertex; a stride of 0 means the vertices are tightly packed.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		// The colour stays current after draw returns, so later geometry that sets no colour is
		// drawn blue.
		gl.glColor4f(1.0f, 0.0f, 0.0f, 0.0f);
		gl.glDrawElements(GL10.GL_LINES, indices_x.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer_x);
		
		gl.glColor4f(0.0f, 1.0f, 0.0f, 0.0f);
		gl.glDrawElements(GL10.GL_LINES, indices_y.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer_y);
		

		gl.glColor4f(0.0f, 0.0f, 1.0f, 0.0f);
		gl.glDrawElements(GL10.GL_LINES, indices_z.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer_z);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Culling is left off afterwards, whatever its state was before draw.
		gl.glDisable(GL10.GL_CULL_FACE);
	}
}
