import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * 
 * Get the extension of a file.
 * 
 **/

public class OpenDialogUtils {

	public static final String ttf = "ttf";

	/*
	 * Get the extension of a file.
	 */  
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		// For example, "Finger.TTF" gives "ttf". ".ttf" gives null because i is 0, and "font."
		// gives null because the dot is the last character.
		int i = s.lastIndexOf('.');

		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		return ext;
	}
	
	/** 
	 * Returns an ImageIcon, or null if the path was invalid. 
	 */
	protected static ImageIcon createImageIcon(String path) {
		URL imgURL = OpenDialogUtils.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
}
