/*
 * Holds process-wide mutable static state shared across the app: a list of Snake entries,
 * rotation, offset and camera floats, two rotation matrices and a 16-float array sized for the
 * column-major output of Matrix4f.get.
 */
package es.belnevio.rubiksnake;

import java.util.ArrayList;

public class Globals {
	public static ArrayList <Snake> listaSnakes =  new ArrayList <Snake>();
	public static float snake_rotate_x;
	public static float snake_rotate_y;
	public static float snake_offset_y;
	public static float snake_offset_x;
	public static float snake_offset_z;
	public static float camera_heading;
	public static float camera_pitch;
	public static float camera_distance;
	public static float rotacion_x;
	public static float rotacion_y;
	public static float rotacion_z;
	/**
	 * Both matrices start as the identity, because the Matrix4f constructor calls setIdentity.
	 */
	public static Matrix4f LastRot = new Matrix4f();
	public static Matrix4f ThisRot = new Matrix4f();
	public static float[] matrix = new float[16];
	public static boolean developer = false;
	public static int mark=-1;
}
