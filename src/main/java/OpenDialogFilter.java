/*
 * Lets the font chooser list only directories and TrueType files.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * Only accepts TTF files
 * 
 **/
 
public class OpenDialogFilter extends FileFilter {
	
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        // The extension comes back lowercased, so Font.TTF matches; a name with no dot, ending in
        // a dot, or whose only dot is first gives null and is rejected.
        String extension = OpenDialogUtils.getExtension(f);
        if (extension != null) {
            if (extension.equals("ttf")){
                    return true;
            } else {
                return false;
            }
        }

        return false;
    }

    public String getDescription() {
        return "True Type Font Files (.TTF)";
    }
}
