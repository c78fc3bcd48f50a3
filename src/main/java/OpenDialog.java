import java.io.File;

import javax.swing.JFileChooser;

/**
 * OpenDialog
 * 
 * A JFileChooser interface that allows the user to select a TTF
 * font file to change the application's font
 *
 **/
 
public class OpenDialog {
 
	/**
	 * Constructor Method.
	 * Shows a JFileChooser that only lists TTF files
	 */
    public OpenDialog() {
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File("./"));
        // With the accept-all filter removed, only directories and .ttf files are listed.
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new OpenDialogFilter());

        int returnVal = fc.showOpenDialog(FingerChatClient.frame);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	// The path must be stored before Fontfileupdate runs, because the fonts it applies are
        	// read from this file.
        	Fontfile.filename = fc.getSelectedFile().getAbsolutePath();
        	new Fontfileupdate(); //Applies the fontfile selected to the application
        }
    }



}
