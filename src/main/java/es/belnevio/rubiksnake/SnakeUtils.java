/*
 * Converts a twist list such as "3R1-3L2" into a 23-character string of turn codes, one per joint,
 * with '0' for joints not listed.
 */
package es.belnevio.rubiksnake;

public class SnakeUtils {

	public static String torcer(String rubik) {
		int i;
		StringBuilder snake = new StringBuilder();
		for (i=0; i<23; i++) {
			snake.append('0');
		}
		String[] twists = rubik.split("-");
		for (i=0; i<twists.length; i++) {
			String RL = "";
			if (twists[i].contains("R"))
				RL = "R";
			else 
				RL = "L";
			String[] out = twists[i].split(RL);
			if (out.length == 2) {
				int prisma = Integer.parseInt(out[0]);
				String giro = out[1];
				// A right twist of prism p goes to index 2(p-1) and a left twist to the index
				// before it: "3R1" sets index 4 and "3L2" sets index 3.
				int pos = 2*(prisma-1);
				if (RL.equals("L"))
					pos--;
				snake.setCharAt(pos, giro.charAt(0));
			}
		}
		return snake.toString();
	}
	
	public static String torcer2(String rubik) {
		int i;
		StringBuilder snake = new StringBuilder();
		for (i=0; i<23; i++) {
			snake.append('0');
		}
		String[] twists = rubik.split("-");
		for (i=0; i<twists.length; i++) {
			String RL = "";
			if (twists[i].contains("R"))
				RL = "R";
			else 
				RL = "L";
			String[] out = twists[i].split(RL);
			if (out.length == 2) {
				int prisma = Integer.parseInt(out[0]);
				String giro = out[1];
				int pos = 2*(prisma-1);
				if (RL.equals("L"))
					pos--;
				char valor = giro.charAt(0);
				// Left twists swap turn codes 1 and 3 here, unlike torcer; code 2 is unchanged.
				if (RL == "L") {
					if (valor == '1')
						valor = '3';
					else if (valor == '3')
						valor = '1';
				}
				snake.setCharAt(pos, valor);
			}
		}
		return snake.toString();
	}
}
