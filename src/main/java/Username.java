import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Username GUI class
 * 
 * A pop up dialogue that allows the user to enter a username &
 * join the server that is already connected (if connected is true)
 * using the specified username. 
 * 
 * Sets the user's variable to the input String
 * 
 */

public class Username {

	/**
	 * Method - Pop up Dialogue.
	 * Takes the user input.
	 * Stores it in the "username" variable.
	 */
	
	public JFrame Username() {
		// This frame is never shown; it only serves as the dialog's parent.
		JFrame frame = new JFrame("Username");
		String response = JOptionPane.showInputDialog(frame, "Please enter a username: -");
		// Cancel returns null and keeps the current username. An empty entry is stored as is.
		if(response != null) {
			FingerChatClient.username = response;
		}
		return frame;
	}
}
