/*
 * Builds a toolbar of display-mode, connection and name buttons and handles their clicks. The
 * three mode buttons set fonts on m's items, the outgoing pane and Send, and store selectedfont (1
 * Fingerspelling, 2 English, 0 Both), which the client's reader checks for each later line.
 * Connect and disconnect forward to the shared static client. Each click handled without an
 * exception ends by returning focus to the outgoing pane. As a FingerChatClient subclass it uses
 * the same static fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

//----------------------------------------------------------------------------------
// Class for creating the Font Selection and Networking ToolBar Buttons
//----------------------------------------------------------------------------------
public class FontSelector extends FingerChatClient{

//----------------------------------------------------------------------------------
//Initialization
//----------------------------------------------------------------------------------
static Icon f_both = new ImageIcon("f_both.gif");
/**
 * Paths are relative to the working directory; a missing file gives an ImageIcon with no image
 * rather than an exception.
 */
static Icon f_finger = new ImageIcon("f_finger.gif");
static Icon f_english = new ImageIcon("f_english.gif");
static Icon f_connect = new ImageIcon("connect.gif");
static Icon f_disconnect = new ImageIcon("disconnect.gif");
static Icon f_username = new ImageIcon("username.gif");

/**
 * The buttons are static, so every FontSelector constructed adds another handler to the same
 * buttons; go constructs one.
 */
static JButton fingerspell = new JButton("Fingerspelling", f_finger);
static JButton english = new JButton("English", f_english);
static JButton both = new JButton("Both", f_both);
/**
 * These three have empty text and so empty action commands, which is why the handler tells them
 * apart by source.
 */
static JButton connect = new JButton("", f_connect);
static JButton disconnect = new JButton("", f_disconnect);
static JButton user = new JButton("", f_username);
static JLabel statusCaption = new JLabel ("Status: ");

/**
 * Same values as FingerChatClient's fields of these names, which these hide within this class.
 */
static Font Default = new Font("SansSerif", Font.BOLD, 12);
static Font window = new Font("SansSerif", Font.PLAIN, 22);
JToolBar toolBar = new JToolBar();

//----------------------------------------------------------------------------------
//Construct and add buttons to the toolbar
//----------------------------------------------------------------------------------
public FontSelector()
	{
		fingerspell.setMaximumSize(new Dimension(145,60));
		fingerspell.setMinimumSize(new Dimension(145,60));
		fingerspell.setHorizontalAlignment(SwingConstants.LEFT);
		
		english.setMaximumSize(new Dimension(145,60));
		english.setMinimumSize(new Dimension(120,60));
		english.setHorizontalAlignment(SwingConstants.LEFT);
		
		both.setMaximumSize(new Dimension(145,60));
		both.setMinimumSize(new Dimension(120,60));
		both.setHorizontalAlignment(SwingConstants.LEFT);

		connect.setMaximumSize(new Dimension(60,60));
		connect.setMinimumSize(new Dimension(60,60));

		disconnect.setMaximumSize(new Dimension(60,60));
		disconnect.setMinimumSize(new Dimension(60,60));
		
		user.setMaximumSize(new Dimension(60,60));
		user.setMinimumSize(new Dimension(60,60));

		statusCaption.setForeground(Color.blue);

		toolBar.setFloatable(false);
		toolBar.setRollover(false);
		toolBar.add(fingerspell);
		toolBar.add(english);
		toolBar.add(both);
		toolBar.addSeparator();
		toolBar.add(connect);
		toolBar.add(disconnect);
		toolBar.addSeparator();
		toolBar.add(statusCaption);
		// statusLabel belongs to FingerChatClient, whose Networking and Disconnect update it.
		toolBar.add(statusLabel);
		toolBar.addSeparator();
		toolBar.add(user);
		
		// One handler serves all six buttons and works out which one fired inside actionPerformed.
		ButtonHandler b = new ButtonHandler();	
		fingerspell.addActionListener(b);
		english.addActionListener(b);
		both.addActionListener(b);
		connect.addActionListener(b);
		disconnect.addActionListener(b);
		user.addActionListener(b);
	}
	//------------------------------------------------------------------------------------------
	private class ButtonHandler implements ActionListener {
	public void actionPerformed(ActionEvent ev) {
	try{
		// A JButton's action command defaults to its text, so these tests match the labels given
		// above.
		if (ev.getActionCommand() == "Fingerspelling") {
			m.fileMenu.setFont(ff.finger());
			m.login.setFont(ff.finger());
			m.logout.setFont(ff.finger());
			m.name.setFont(ff.finger());
			m.exit.setFont(ff.finger());
			m.options.setFont(ff.finger());
			m.server.setFont(ff.finger());
			m.fontfile.setFont(ff.finger());
			m.helpMenu.setFont(ff.finger());
			m.help.setFont(ff.finger());
			m.about.setFont(ff.finger());
			
			// Lines already shown keep their style; only lines read after this change follow the
			// new mode.
			FingerChatClient.selectedfont = 1;
			outgoing.setFont(ff.fingerbig());
			sendButton.setFont(ff.finger());
		}
		
		if (ev.getActionCommand() == "English") {
			m.fileMenu.setFont(Default);
			m.login.setFont(Default);
			m.logout.setFont(Default);
			m.name.setFont(Default);
			m.exit.setFont(Default);
			m.options.setFont(Default);
			m.server.setFont(Default);
			m.fontfile.setFont(Default);
			m.helpMenu.setFont(Default);
			m.help.setFont(Default);
			m.about.setFont(Default);
			
			outgoing.setFont(window);
			sendButton.setFont(Default);
			FingerChatClient.selectedfont = 2;
		}
		
		if (ev.getActionCommand() == "Both") {
			m.fileMenu.setFont(ff.finger());
			m.login.setFont(ff.finger());
			m.logout.setFont(ff.finger());
			m.name.setFont(ff.finger());
			m.exit.setFont(ff.finger());
			m.options.setFont(ff.finger());
			m.server.setFont(ff.finger());
			m.fontfile.setFont(ff.finger());
			m.helpMenu.setFont(ff.finger());
			m.help.setFont(ff.finger());
			m.about.setFont(ff.finger());
			
			FingerChatClient.selectedfont = 0;
			outgoing.setFont(ff.fingerbig());
			sendButton.setFont(ff.finger());
		}
		
		// client is FingerChatClient's static instance, not this object, so connecting sets up the
		// writer that the send handlers built in go use.
		if (ev.getSource() == connect){
			client.Networking ();
		}
		if (ev.getSource() == disconnect){
			client.Disconnect();
		}
		if (ev.getSource() == user){
			new Username ().Username();
		}	
			outgoing.requestFocusInWindow();
	} catch(Exception e){
		// Any exception skips the focus request and shows its message in an error dialog.
		JOptionPane.showMessageDialog(frame, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}}
	//------------------------------------------------------------------------------------------
	public Dimension getPreferredSize(){
		return new Dimension(10, 15);
	}
}
