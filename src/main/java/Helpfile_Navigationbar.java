import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/** 
* Displays a navigation bar with Contents and Exit buttons
*/

public class Helpfile_Navigationbar {

	JToolBar toolbar;
	
	public Helpfile_Navigationbar(){
		toolbar = new JToolBar();
		
		//Toolbar Buttons
		ButtonHandler handler = new ButtonHandler();
		
		// Buttons are dispatched by action command, which defaults to the button text, so renaming
		// a button also changes what ButtonHandler matches.
		JButton contents = new JButton("Contents");
		// Equal maximum and minimum sizes keep each button at 145x60 inside the toolbar.
		contents.setMaximumSize(new Dimension(145,60));
		contents.setMinimumSize(new Dimension(145,60));
		contents.setHorizontalAlignment(SwingConstants.LEFT);
		toolbar.add(contents);
		contents.addActionListener(handler);
		
		
		JButton exit = new JButton("Exit");
		exit.setMaximumSize(new Dimension(145,60));
		exit.setMinimumSize(new Dimension(145,60));
		exit.setHorizontalAlignment(SwingConstants.LEFT);
		toolbar.add(exit);
		exit.addActionListener(handler);
		
		//More Toolbar Stuff
		toolbar.setFloatable(false);
		toolbar.setRollover(false);
		toolbar.setVisible(true);
	}
	
	private class ButtonHandler implements ActionListener{

		/**
		 * One listener serves both buttons. Any failure, such as the page not loading, is silently
		 * ignored.
		 */
		public void actionPerformed(ActionEvent press) {
			try{
			if(press.getActionCommand() == "Contents"){
				Helpfile.jep.setPage("file:Help/index.html");
			}
			
			if(press.getActionCommand() == "Exit"){
				// Closes only the help window; the chat client keeps running.
				Helpfile.f.dispose();
			}
			}catch(Exception e){};
		}
		
	}
}
