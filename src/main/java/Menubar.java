import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * JMenu and JMenuBar
 * containing the File, Options and Help menus
 *
 * Contains listeners for each application function called 
 * in the main FingerChatClient class
 */
 
public class Menubar extends FingerChatClient{

	
	/**
	 * The bar belongs to each instance, but the menus and items are static so Fontfileupdate can
	 * restyle them.
	 */
	JMenuBar bar=new JMenuBar();
	
	static JMenu
		fileMenu=new JMenu("File"),
		options=new JMenu("Options"),
		helpMenu=new JMenu("Help");
		
	/**
	 * Each item's text is also its action command; Menulistener matches on these strings, so a
	 * text change must be made in both places.
	 */
	static JMenuItem
		login = new JMenuItem("Login"),	//Connect to the server
		logout = new JMenuItem("Logout"), //Disconnect from the server
		name = new JMenuItem("Username"), //User enters a name
		exit = new JMenuItem("Exit"), //Exit the chat client
		server = new JMenuItem("Specify Server"), //GUI to enter the server address and port no
		fontfile = new JMenuItem("Fingerspelling Font"), //GUI to enter the fontfile
		help = new JMenuItem("Help"), //Help Page
		about = new JMenuItem("About");	//Common About Page

public Menubar(){
	
	fileMenu.setMnemonic('F');
	//File Menu
	fileMenu.add(login);
	fileMenu.add(logout);
	fileMenu.add(name);
	fileMenu.add(exit);
	exit.setMnemonic('E');
	login.setMnemonic('L');
	bar.add(fileMenu);
	//Options Menu
	options.add(server);
	options.add(fontfile);
	bar.add(options);
	//Help Menu
	helpMenu.setMnemonic('H');
	helpMenu.add(help);
	helpMenu.add(about);
	bar.add(helpMenu);
	
	//Set FingerSpelling font
	fileMenu.setFont(ff.finger());
	login.setFont(ff.finger());
	logout.setFont(ff.finger());
	name.setFont(ff.finger());
	exit.setFont(ff.finger());
	options.setFont(ff.finger());
	server.setFont(ff.finger());
	fontfile.setFont(ff.finger());
	helpMenu.setFont(ff.finger());
	help.setFont(ff.finger());
	about.setFont(ff.finger());
	
	Menulistener menulis = new Menulistener();
	login.addActionListener(menulis);
	logout.addActionListener(menulis);
	name.addActionListener(menulis);
	exit.addActionListener(menulis);
	server.addActionListener(menulis);
	fontfile.addActionListener(menulis);
	help.addActionListener(menulis);
	about.addActionListener(menulis);
	
}

private class Menulistener implements ActionListener{

	/**
	 * Every branch is tested on each event. An exception from any of them is shown in an error
	 * dialog.
	 */
	public void actionPerformed(ActionEvent press) {
	
		
		try{
			if(press.getActionCommand()=="Login"){
				client.Networking(); 
			}
			
			if(press.getActionCommand()=="Logout"){
				client.Disconnect(); 
			}
			
			if(press.getActionCommand()=="Username"){
				// Username opens its dialog from the Username() method, not from its constructor.
				new Username().Username();		//Enter in a username
			}
			
			if(press.getActionCommand()=="Exit"){
				// Disconnects first when a connection is open, then ends the JVM.
				if(connected){
					client.Disconnect();
					connected=false;
				}
				System.exit(0);
			}
			
			if(press.getActionCommand()=="Specify Server"){
				// Server, OpenDialog, Helpfile and About do all their work in their constructors.
				new Server();	//Server Address Entry
			}
			
			if(press.getActionCommand()=="Fingerspelling Font"){
			 new OpenDialog();	//Open Font File
			}
			
			if(press.getActionCommand()=="Help"){
			 new Helpfile();	//Help File
			}
			
			if(press.getActionCommand()=="About"){
				new About();		//About Page
			}
		}catch(Exception f){
			JOptionPane.showMessageDialog(frame, f.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}

}
