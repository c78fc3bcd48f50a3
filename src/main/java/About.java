/*
 * Constructing About opens a modal message box with the program name, version and credits; its new
 * frame only parents the dialog and is never shown.
 */
import javax.swing.JFrame;
import javax.swing.JOptionPane;

//---------------------------------------------------------------------------------------
// Class for displaying the About window.
//---------------------------------------------------------------------------------------

public class About{
	
	public About(){
		JFrame aboutbox = new JFrame("Finger Chat v1.0");
		JOptionPane.showMessageDialog(aboutbox, "Finger Chat Version 1.0 \n\nWritten by Sam Carter \n\nFor Westbrook Institute");
	}
}
