import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Displays a JFrame GUI containing information on how to use the application
 * loads a html file containing the help information in link form
 */


public class Helpfile{

	/**
	 * These fields are static, so every Helpfile shares one frame, one pane and one navigation
	 * bar.
	 */
	static Helpfile_Navigationbar nav = new Helpfile_Navigationbar();
	static JEditorPane jep = new JEditorPane();
	static JFrame f = new JFrame("Finger-Chat Helpfile");
	/**
	 * This relative file URL is resolved against the working directory, not the class path.
	 */
	static String initialPage = "file:./Help/index.html";
	static Helpfile_LinkFollower hl = new Helpfile_LinkFollower(jep);
	
	/** Constructor- initially loads the index.html file **/
	public Helpfile(){
	
	
		jep.setEditable(false);
		// The pane is shared, so the listener is taken off first and added only once.
		jep.removeHyperlinkListener(hl);
		jep.addHyperlinkListener(hl);
		// If the page fails to load, the frame still opens with an empty pane.
		try{jep.setPage(initialPage);}catch(IOException e){}
		JScrollPane sp = new JScrollPane(jep);
		f.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
		// Strings like "North" are BorderLayout constraints on the frame's default content pane.
		f.getContentPane().add("North", nav.toolbar);
		f.getContentPane().add("Center", sp);
		f.setSize(600,600);
		
		f.setVisible(true);
		f.show();
		
		
	}

	
	
}
