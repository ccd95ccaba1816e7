/*
 * Hands Square three corners and one triangle's indices, so a draw is a single 3-index call, wound
 * counter-clockwise seen from +z.
 */
package es.belnevio.rubiksnake;

/**
 * A unit triangle about the origin in the z = 0 plane, drawn as Square draws.
 */
public class Triangle extends Square {

	public Triangle() {
		super(new float[] {
				0.0f, 0.5f, 0.0f, // 0. top
				-0.5f, -0.5f, 0.0f, // 1. bottom left
				0.5f, -0.5f, 0.0f // 2. bottom right
		}, new short[] { 0, 1, 2 });
	}
}
