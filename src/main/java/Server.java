import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Server address GUI
 * 
 * Obtains the IP address & port number from the user.
 * sets them to the serveraddress & port variables.
 * 
 */

public class Server {
	
	private int port;
	/**
	 * Both fields start with the client's current address and port.
	 */
	private JTextField addr_in = new JTextField(FingerChatClient.serveraddress, 20);
	private JTextField port_in = new JTextField(Integer.toString(FingerChatClient.port), 20);
	private JLabel address = new JLabel("Server Address");
	private JLabel portno = new JLabel("Socket Number");
	JButton ok = new JButton("Enter Address");
	JButton cancel = new JButton("Cancel");
	JFrame serveraddress = new JFrame("Specify Server Address");
	
	/** 
	 * Constructor Method
	 * Adds the components in Grid Bag & their listeners
	 */
	public Server() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();

		//Rows
		c.gridx = 0;
		c.gridy = 0;
		panel.add(address, c);
		c.gridx = 1;
		c.gridy = 0;
		panel.add(addr_in, c);
		c.gridx = 0;
		c.gridy = 1;
		panel.add(portno, c);
		c.gridx = 1;
		c.gridy = 1;
		panel.add(port_in, c);
		
		JPanel p = new JPanel();
		ButtonHandler be = new ButtonHandler();
		ok.addActionListener(be);
		cancel.addActionListener(be);
	
		p.add(ok);
		p.add(cancel);
		
		// Buttons are placed south and the entry fields in the centre.
		serveraddress.getContentPane().add("South", p);
		serveraddress.getContentPane().add("Center", panel);
		serveraddress.setSize(400,150);
		serveraddress.setVisible(true);
	}
	
	/**
	 * Lets the dialog be run on its own.
	 */
	public static void main(String[] args) {
	
		new Server();
	
		}

	
	private class ButtonHandler implements ActionListener {
			
			public void actionPerformed(ActionEvent event) {
				// Both buttons share this handler and are told apart by their text.
				if(event.getActionCommand() == "Enter Address") {
					//Sets the server IP addresses and Port Numbers from TextFields.
					// The port is read first, so a port that is not a number stores neither value,
					// and the window stays open with a message.
					try{
						port = Integer.parseInt(port_in.getText());
					}catch(NumberFormatException e){
						JOptionPane.showMessageDialog(serveraddress, "Please enter a valid port number.", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					FingerChatClient.serveraddress =  addr_in.getText();
					FingerChatClient.port = port;
					// The window is closed only after both values are stored.
					serveraddress.dispose();
				}
				if(event.getActionCommand() == "Cancel") {
					serveraddress.dispose();
				}	
			}	
		}
	}
