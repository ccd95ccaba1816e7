/*
 * Draws the snake with OpenGL ES 1.0 as a chain of prism pieces, one more piece than there are
 * characters in snake, each placed relative to the last by advancing the modelview matrix.
 * onSurfaceCreated sets depth and shading state and onSurfaceChanged sets a 45-degree perspective.
 * onDrawFrame sets one light, applies the camera and rotations held in Globals, then alternates
 * piece colours by index, using the mark colour for the piece at Globals.mark.
 */
package es.belnevio.rubiksnake;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SnakeRenderer implements GLSurfaceView.Renderer {
	
	Axis axis = new Axis();
	Pieza pieza = new Pieza();
	
	float sqrt_2 = (float)Math.sqrt(2);
	
	/**
	 * One twist code per joint between pieces; giroPieza turns '1', '2' and '3' into 90, 180 and
	 * 270 degree turns and ignores any other character.
	 */
	public String snake = "";
	
	/** The color definitions */
	float[] color_par = { 0, 0, 1 };
	float[] color_impar = { 1, 1, 1 };
	float[] color_mark = {1, 1, 0};
	
	public void onDrawFrame(GL10 gl) {
		// Clear the color- and depth-buffer
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// reset the matrix
		gl.glLoadIdentity();
		
		// Enable lighting
	    gl.glEnable(GL10.GL_LIGHTING);
	    gl.glEnable(GL10.GL_COLOR_MATERIAL);
	    
	    float ambient[] = { 0.1f, 0.1f, 0.1f, 1 };
	    float diffuse[] = { 0.5f, 0.5f, 0.5f, 1 };
	    float position[] = { -50, 50, 50, 1 };
	    
	    
        // GL reads light parameters from direct native-order buffers at 4 bytes per float, and
        // position(0) rewinds after put so the whole array is read from the start.
        ByteBuffer temp = ByteBuffer.allocateDirect(ambient.length * 4);
        temp.order(ByteOrder.nativeOrder());
        FloatBuffer ambientBuffer = temp.asFloatBuffer();
        ambientBuffer.put(ambient);
        ambientBuffer.position(0);
 
        temp = ByteBuffer.allocateDirect(diffuse.length * 4);
        temp.order(ByteOrder.nativeOrder());
        FloatBuffer diffuseBuffer = temp.asFloatBuffer();
        diffuseBuffer.put(diffuse);
        diffuseBuffer.position(0);

        temp = ByteBuffer.allocateDirect(position.length * 4);
        temp.order(ByteOrder.nativeOrder());
        FloatBuffer positionBuffer = temp.asFloatBuffer();
        positionBuffer.put(position);
        positionBuffer.position(0);

        // And now the lighting...
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientBuffer);

        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseBuffer);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, positionBuffer);

        gl.glEnable(GL10.GL_LIGHT0);

	    
	    
        
		gl.glTranslatef(0, 0, Globals.camera_distance);
		gl.glRotatef(Globals.camera_pitch, 1, 0, 0);
		gl.glRotatef(Globals.camera_heading, 0, 1, 0);

		// These undo the two rotations just applied, so the ThisRot matrix acts right after the
		// distance translation; pitch and heading are then applied again after it.
		gl.glRotatef(-Globals.camera_heading, 0, 1, 0);
		gl.glRotatef(-Globals.camera_pitch, 1, 0, 0);
		Globals.ThisRot.get(Globals.matrix);
		gl.glMultMatrixf(Globals.matrix, 0);
		
		gl.glRotatef(Globals.camera_pitch, 1, 0, 0);
		gl.glRotatef(Globals.camera_heading, 0, 1, 0);
		
		gl.glRotatef(Globals.rotacion_x, 1, 0, 0);
		gl.glRotatef(Globals.rotacion_y, 0, 1, 0);
		gl.glRotatef(Globals.rotacion_z, 0, 0, 1);
		
		gl.glTranslatef(-Globals.snake_offset_x, -Globals.snake_offset_y, -Globals.snake_offset_z);
		int i;
		// Each pass draws a piece and then applies the twist at that joint, so the next piece's
		// frame inherits every earlier transform.
		for (i=0; i<snake.length(); i++) {
			if (i==Globals.mark)
				drawPieza(gl, color_mark, color_mark);
			else if (i%2 == 0)
				drawPieza(gl, color_par, color_impar);
			else
				drawPieza(gl, color_impar, color_par);
			char giro = snake.charAt(i);
			giroPieza(gl, giro);
		}
		// The last piece, index snake.length(), has no twist after it; with 23 codes this is the
		// 24th piece.
		if (i==Globals.mark)
			drawPieza(gl, color_mark, color_mark);
		else if (i%2 == 0)
			drawPieza(gl, color_par, color_impar);
		else
			drawPieza(gl, color_impar, color_par);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Sets the current view port to the new size.
		gl.glViewport(0, 0, width, height);
		// Select the projection matrix
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Reset the projection matrix
		gl.glLoadIdentity();
		// Calculate the aspect ratio of the window
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f,
				100.0f);
		// Select the modelview matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Reset the modelview matrix
		gl.glLoadIdentity();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Set the background color to black ( rgba ).
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		// Flat shading.
		gl.glShadeModel(GL10.GL_FLAT);// Depth buffer setup.
		gl.glClearDepthf(1.0f);
		// Enables depth testing.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// The type of depth testing to do.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Really nice perspective calculations.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
	
	/**
	 * Draws one piece, then moves 0.54 units along x and z in total, counting the two 0.02 steps,
	 * and turns 90 degrees about y and 180 about z, leaving the matrix in the next piece's
	 * starting frame.
	 */
	private void drawPieza(GL10 gl, float[] c1, float[] c2) {
		gl.glTranslatef(0.02f, 0f, 0.02f);
		pieza.draw(gl, c1, c2);
		gl.glTranslatef(0.5f, 0f, 0.5f);
		gl.glTranslatef(0.02f, 0f, 0.02f);
		gl.glRotatef(90, 0, 1, 0);
		gl.glRotatef(180, 0, 0, 1);
	}
	
	private void giroPieza(GL10 gl, char giro) {
			switch(giro) {
			case '1':					
				gl.glRotatef(90, 0, 0, 1);
				break;
			case '2':
				gl.glRotatef(180, 0, 0, 1);
				break;
			case '3':
				gl.glRotatef(270, 0, 0, 1);
				break;
			}
	}
	
	
}
