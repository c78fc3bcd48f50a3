/*
 * Loads the TrueType font in bda.ttf, relative to the working directory, at 22 and 32 points; each
 * getter rereads the file and, if that fails, returns the last loaded font or null.
 */
import java.awt.Font;
import java.io.FileInputStream;

public class Fontfile {
	
	private Font font;
	private Font finger;
	private Font fingerbig;
	static String filename = "bda.ttf";

	public void readfontfile() {
		try (FileInputStream fis = new FileInputStream(filename)) {

			font = Font.createFont(Font.TRUETYPE_FONT, fis);
			finger = font.deriveFont(Font.PLAIN, 22);
			fingerbig = font.deriveFont(Font.PLAIN, 32);

		} catch (Exception e) {
		}
	}
	
	public Font finger() {
		readfontfile();
		return finger;
	}

	public Font fingerbig() {
		readfontfile();
		return fingerbig;
	}
}
