package es.belnevio.rubiksnake;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
	
	Square square = new Square();
	Triangle triangle = new Triangle();
	Cube cube = new Cube();
	Pieza pieza = new Pieza();
	

	/**
	 * Degrees, one per frame. angle*10 overflows int about ten times sooner than angle does.
	 */
	int angle=0;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Set the background color to black ( rgba ).
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

		// Enable Smooth Shading, default not really needed.
		gl.glShadeModel(GL10.GL_SMOOTH);

		// Depth buffer setup.
		gl.glClearDepthf(1.0f);
		
		// Enables depth testing.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		// The type of depth testing to do.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		
		// Really nice perspective calculations.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// The depth buffer must be cleared too, or the GL_LEQUAL test rejects fragments left over
		// from the last frame.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// Moves the scene ten units away so it falls between the 0.1 near and 100 far planes.
		gl.glTranslatef(0, 0, -10.0f);
		
		gl.glPushMatrix();
		gl.glRotatef(angle, 1, 1, 1);
		
		pieza.draw(gl, new float[] {1.0f,1.0f,1.0f}, new float[] {0.5f,0.5f,0.5f});
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glRotatef(-angle, 0, 0, 1);
		gl.glTranslatef(2, 0, 0);
        gl.glScalef(0.5f, 0.5f, 0.5f);
		triangle.draw(gl);
		
		// This push nests inside the triangle's transform, so the cube applies the rotation,
		// offset and scale twice, then spins ten times faster.
		gl.glPushMatrix();
		gl.glRotatef(-angle, 0, 0, 1);
		gl.glTranslatef(2, 0, 0);
		gl.glScalef(0.5f, 0.5f, 0.5f);
		gl.glRotatef(angle*10, 0, 0, 1);
		cube.draw(gl);
		gl.glPopMatrix();
		
		// Pops the push made before the triangle. Pushes and pops must stay balanced, or the stack
		// fills over frames.
		gl.glPopMatrix();
		angle++;
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	      gl.glViewport(0, 0, width, height); 	//Reset The Current Viewport
	      gl.glMatrixMode(GL10.GL_PROJECTION); 	//Select The Projection Matrix
	      gl.glLoadIdentity(); 					//Reset The Projection Matrix

	      //Calculate The Aspect Ratio Of The Window
	      GLU.gluPerspective(gl, 45.0f, (float)width / (float)height, 0.1f, 100.0f);

	      // Switching back to modelview makes onDrawFrame's matrix calls act on the model, not the
	      // projection.
	      gl.glMatrixMode(GL10.GL_MODELVIEW); 	//Select The Modelview Matrix
	      gl.glLoadIdentity(); 					//Reset The Modelview Matrix

		
	} // end onSurfaceChanged
	
} // end class
