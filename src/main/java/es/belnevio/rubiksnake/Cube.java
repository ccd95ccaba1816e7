/*
 * Hands Square eight corners and 36 indices, so a draw is one 36-index triangle call; each face's
 * two triangles wind counter-clockwise seen from outside the cube.
 */
package es.belnevio.rubiksnake;

/**
 * A unit cube about the origin: six square faces of two triangles each, drawn as Square draws.
 */
public class Cube extends Square {

	public Cube() {
		super(new float[] {
				-0.5f, -0.5f, -0.5f, // 0. back
				0.5f, -0.5f, -0.5f, // 1.
				0.5f, 0.5f, -0.5f, // 2.
				-0.5f, 0.5f, -0.5f, // 3.
				-0.5f, -0.5f, 0.5f, // 4. front
				0.5f, -0.5f, 0.5f, // 5.
				0.5f, 0.5f, 0.5f, // 6.
				-0.5f, 0.5f, 0.5f // 7.
		}, new short[] {
				4, 5, 6, 4, 6, 7, // front
				1, 0, 3, 1, 3, 2, // back
				5, 1, 2, 5, 2, 6, // right
				0, 4, 7, 0, 7, 3, // left
				7, 6, 2, 7, 2, 3, // top
				0, 1, 5, 0, 5, 4 // bottom
		});
	}
}
