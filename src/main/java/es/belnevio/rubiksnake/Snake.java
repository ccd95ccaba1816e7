/*
 * Plain data record of an entry with two name strings, three rotation floats and a state string,
 * all set by the constructor and left public.
 */
package es.belnevio.rubiksnake;

public class Snake {
	public String nombre;
	public String nombre_es;
	public float rot_x;
	public float rot_y;
	public float rot_z;
	public String estado;
	public Snake(String nom, String nomes, float rotx, float roty, float rotz, String est) {
		nombre = nom;
		nombre_es = nomes;
		estado = est;
		rot_x = rotx;
		rot_y = roty;
		rot_z = rotz;
	}
}
