/*
 * Window for starting the chat server. It shows the local host address and the port text, lets the
 * user replace the port through an input dialog and starts a FingerChatServer on a background
 * thread. One ButtonHandler serves both buttons, choosing by action command, and any exception it
 * raises becomes the valid-port error dialog.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FingerChatServerConfig{

	private InetAddress address;
	private String err = "";
	/**
	 * Default matches the 49995 used by FingerChatClient and FingerChatServer.
	 */
	private String port = "49995";
	private JLabel portLabel;
	static JFrame frame = new JFrame("Finger-Chat Server v1.0");

	//------------------------------------------------------------------------------
	public static void main (String[] args) {
		new FingerChatServerConfig();
	}

	//------------------------------------------------------------------------------
	public FingerChatServerConfig() {

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;

		try {
			address = InetAddress.getLocalHost ();
		} catch (UnknownHostException e) {
			err = "Could not find this computer's address.";
		}

		// If the lookup failed, address is null and the label reads "Server IP: null" followed by
		// the err text.
		JLabel addressLabel = new JLabel ("Server IP: " + address + err);
		portLabel = new JLabel ("Server Port: " + port);
		JButton portButton = new JButton("Change port No.");
		JButton startButton = new JButton ("Start Server");
		ButtonHandler b = new ButtonHandler();	
		portButton.addActionListener(b);
		startButton.addActionListener(b);
		
		constraints.gridx = 0; constraints.gridy = 0; constraints.gridwidth = 2;
		panel.add(addressLabel, constraints);

		constraints.gridx = 0; constraints.gridy = 1; constraints.gridwidth = 2;
		panel.add(portLabel, constraints);

		constraints.gridx = 0; constraints.gridy = 2; constraints.gridwidth = 1;
		panel.add(portButton, constraints);
		
		constraints.gridx = 1; constraints.gridy = 2; constraints.gridwidth = 1;
		panel.add(startButton, constraints);		
		
		frame.getContentPane().add(panel);
		frame.setSize(400, 200);
		frame.setVisible(true);		
	}

	//------------------------------------------------------------------------------
	private class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
		try{
			if (ev.getActionCommand() == "Change port No.") {
				// Cancelling returns null and leaves the port unchanged; any other reply, even an
				// empty one, replaces it.
				String portnumber = JOptionPane.showInputDialog(new JFrame("Port Number"), "Please enter a port number: -");
				if(portnumber != null){
					// The port is kept as text and parsed only when the server starts; a
					// non-numeric entry makes parseInt throw, so nothing starts and an error
					// dialog says why.
					port = portnumber;
					portLabel.setText("Server Port: " + port);
				}
			}
			
			// Each click starts another server. A number outside 0 to 65535 passes parseInt but
			// makes ServerSocket throw inside go, where the error is only printed; a second start
			// on a port already bound fails the same way.
			if (ev.getActionCommand() == "Start Server") {
				FingerChatServer server = new FingerChatServer ();
				int portnumber = Integer.parseInt(port);
				// go loops on accept and does not return while the server runs, so it runs in a
				// thread of its own and the window keeps answering.
				new Thread(new Runnable(){ public void run(){ server.go (portnumber); } }).start();
			}
			
		}catch(Exception e){
			JOptionPane.showMessageDialog(frame, "Please enter a valid port number.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
}}
