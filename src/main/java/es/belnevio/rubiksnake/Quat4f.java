/*
 * Plain quaternion holder whose x, y, z and w components Matrix4f.setRotation reads.
 */
package es.belnevio.rubiksnake;

class Quat4f {
	public float x;

	public float y;

	public float z;

	public float w;
}
