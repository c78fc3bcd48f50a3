/*
 * Shows splash.gif from the working directory in a borderless window centred on screen, blocks the
 * calling thread for splashDuration milliseconds, then disposes the window.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Splash Screen
 */

public class Splash extends JWindow {

	private JPanel main = new JPanel(new BorderLayout());

	public Splash(int splashDuration){
		ImageIcon splash = new ImageIcon ("splash.gif");
		main.add(new JLabel(splash, JLabel.CENTER));
		
		getContentPane().add(main);
		pack();
		
		centerScreen();
		
		show();
		try {
			Thread.sleep(splashDuration);
			dispose();
		}catch (InterruptedException e){}
	}
	
	private void centerScreen() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// E.g. a 1920x1080 screen and a 400x300 window give the location (760, 390).
		setLocation((int)((screen.getWidth() - getWidth())/2), (int) ((screen.getHeight() - getHeight())/2));
	
	}

	
}
