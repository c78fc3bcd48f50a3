public class Fontfileupdate extends FingerChatClient{

/**
 * Constructor for fontfileupdate - sets the
 * font of the GUI to the fingerspelling font as read
 * from the font file when the user has
 * input a new font file location
 */
	
public Fontfileupdate(){
	// Menu fonts are reapplied here because Menubar only sets them once, when it is built; a new
	// font file would otherwise leave them unchanged.
	Menubar.fileMenu.setFont(ff.finger());
	Menubar.login.setFont(ff.finger());
	Menubar.logout.setFont(ff.finger());
	Menubar.name.setFont(ff.finger());
	Menubar.exit.setFont(ff.finger());
	Menubar.options.setFont(ff.finger());
	Menubar.server.setFont(ff.finger());
	Menubar.fontfile.setFont(ff.finger());
	Menubar.helpMenu.setFont(ff.finger());
	Menubar.help.setFont(ff.finger());
	Menubar.about.setFont(ff.finger());
	// The outgoing text field takes fingerbig() rather than finger(), matching the keyboard keys.
	FingerChatClient.outgoing.setFont(ff.fingerbig());
	FingerChatClient.sendButton.setFont(ff.finger());
	FingerChatClient.selectedfont=0;
	// Runs after the fields above are updated, so the redraw picks up the newly read font.
	FingerChatClient.client.k.redraw();
	
}
}
