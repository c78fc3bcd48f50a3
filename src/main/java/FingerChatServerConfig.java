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

/**
 * Small window showing this machine's address and the listening port, with buttons to change the
 * port and start the server.
 */
public class FingerChatServerConfig{

	private InetAddress address;
	/**
	 * Stays empty unless the address lookup fails; the label then shows the address as null,
	 * followed by this message.
	 */
	private String err = "";
	private String port = "49995";
	private JLabel label2;
	static JFrame frame = new JFrame("Finger-Chat Server v1.0");

	//------------------------------------------------------------------------------
	public static void main (String[] args) {
		new FingerChatServerConfig();
	}

	//------------------------------------------------------------------------------
	public FingerChatServerConfig() {

		JPanel incomingpanel = new JPanel();
		incomingpanel.setLayout(new GridBagLayout());
		GridBagConstraints incomingconstraints = new GridBagConstraints();
		incomingconstraints.fill = GridBagConstraints.HORIZONTAL;

		try {
			address = InetAddress.getLocalHost ();
		} catch (UnknownHostException e) {
			err = "Could not find this computer's address.";
		}

		JLabel label1 = new JLabel ("Server IP: " + address + err);
		label2 = new JLabel ("Server Port: " + port);
		JButton Port = new JButton("Change port No.");
		JButton StartServer = new JButton ("Start Server");
		ButtonHandler b = new ButtonHandler();	
		Port.addActionListener(b);
		StartServer.addActionListener(b);
		
		incomingconstraints.gridx = 0; incomingconstraints.gridy = 0; incomingconstraints.gridwidth = 2;
		incomingpanel.add(label1, incomingconstraints);

		incomingconstraints.gridx = 0; incomingconstraints.gridy = 1; incomingconstraints.gridwidth = 2;
		incomingpanel.add(label2, incomingconstraints);

		incomingconstraints.gridx = 0; incomingconstraints.gridy = 2; incomingconstraints.gridwidth = 1;
		incomingpanel.add(Port, incomingconstraints);
		
		incomingconstraints.gridx = 1; incomingconstraints.gridy = 2; incomingconstraints.gridwidth = 1;
		incomingpanel.add(StartServer, incomingconstraints);		
		
		frame.getContentPane().add(incomingpanel);
		frame.setSize(400, 200);
		frame.setVisible(true);		
	}

	//------------------------------------------------------------------------------
	private class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
		try{
			if (ev.getActionCommand() == "Change port No.") {
				String portnumber = JOptionPane.showInputDialog(new JFrame("Port Number"), "Please enter a port number: -");
				if(portnumber != null){
					// The port is kept as text and parsed only when the server starts; a
					// non-numeric entry makes parseInt throw, so nothing starts and an error
					// dialog says why.
					port = portnumber;
					label2.setText("Server Port: " + port);
				}
			}
			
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
