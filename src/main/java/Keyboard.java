/*
 * Builds an on-screen keyboard of 26 letter buttons in QWERTY rows plus a space button, each
 * letter button drawn in the ff.fingerbig() font under a white caption giving its plain letter.
 * Pressing a key appends its lowercase letter, or a space, to the end of docout and asks for focus
 * back on outgoing. The panel and letters array are static, so every instance shares them, and
 * redraw, which Fontfileupdate calls through client.k, reapplies the font to the buttons the
 * constructor last stored.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * GUI of the Keyboard that takes up the bottom half of the
 * application frame.
 *
 * Contains Buttons that are handled by appending the 
 * user input to the outgoing document
 * 
 */

public class Keyboard extends FingerChatClient{

	/**
	 * Static and shared by all instances; the constructor adds 54 components to it: 26 captions,
	 * the space caption, 26 letter buttons and the space button.
	 */
	static JPanel panel = new JPanel();
	/**
	 * Letter buttons in QWERTY order: indices 0–9 are Q to P, 10–18 A to L, 19–25 Z to M. The
	 * layout loops and redraw rely on these ranges, and the space button is kept out of the array.
	 */
	static JButton[] letters = new JButton[26];

	/**
	 * 
	 * Constructor Method.
	 * 
	 * Adds the keys to the panel in Grid Bag
	 * For 
	 * Q-P
	 * A-L
	 * Z-M
	 * 
	 * And appends the buttons characters to the outgoing document on action.
	 */
	
	public Keyboard(){
	
		
			panel.setBackground(Color.darkGray);
			panel.setLayout(new GridBagLayout());
			
			GridBagConstraints c = new GridBagConstraints();
			// HORIZONTAL fill stretches each component to its column's width, so a caption and the
			// key below it line up.
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridx = 0;
			c.gridy = 0;
			
			//Buttons for the letters
			
			JButton q = new JButton("Q");
			JButton w = new JButton("W");
			JButton e = new JButton("E");
			JButton r = new JButton("R");
			JButton t = new JButton("T");
			JButton y = new JButton("Y");
			JButton u = new JButton("U");
			JButton i = new JButton("I");
			JButton o = new JButton("O");
			JButton p = new JButton("P");
			JButton a = new JButton("A");
			JButton s = new JButton("S");
			JButton d = new JButton("D");
			JButton f = new JButton("F");
			JButton g = new JButton("G");
			JButton h = new JButton("H");
			JButton j = new JButton("J");
			JButton k = new JButton("K");
			JButton l = new JButton("L");
			JButton z = new JButton("Z");
			JButton x = new JButton("X");
			JButton cl = new JButton("C");
			JButton v = new JButton("V");
			JButton b = new JButton("B");
			JButton n = new JButton("N");
			JButton m = new JButton("M");
			JButton sp = new JButton(" "); //Single space button
			
			//Array for resizing the fonts
			letters[0] = q;
			letters[1] = w;
			letters[2] = e;
			letters[3] = r;
			letters[4] = t;
			letters[5] = y;
			letters[6] = u;
			letters[7] = i;
			letters[8] = o;
			letters[9] = p;
			letters[10] = a;
			letters[11] = s;
			letters[12] = d;				
			letters[13] = f;
			letters[14] = g;
			letters[15] = h;
			letters[16] = j;
			letters[17] = k;
			letters[18] = l;
			letters[19] = z;
			letters[20] = x;
			letters[21] = cl;
			letters[22] = v;
			letters[23] = b;
			letters[24] = n;
			letters[25] = m;
			
			//Labels to act as delimiting letters for the buttons
			JLabel []but = new JLabel[26];
			// but[i] carries the same letter as letters[i] and is placed in the row directly above
			// it.
			JLabel A = new JLabel("Q",JLabel.CENTER);
			JLabel B = new JLabel("W",JLabel.CENTER);
			JLabel C = new JLabel("E",JLabel.CENTER);
			JLabel D = new JLabel("R",JLabel.CENTER);
			JLabel E = new JLabel("T",JLabel.CENTER);
			JLabel F = new JLabel("Y",JLabel.CENTER);
			JLabel G = new JLabel("U",JLabel.CENTER);
			JLabel H = new JLabel("I",JLabel.CENTER);
			JLabel I = new JLabel("O",JLabel.CENTER);
			JLabel J = new JLabel("P",JLabel.CENTER);
			JLabel K = new JLabel("A",JLabel.CENTER);
			JLabel L = new JLabel("S",JLabel.CENTER);
			JLabel M = new JLabel("D",JLabel.CENTER);
			JLabel N = new JLabel("F",JLabel.CENTER);
			JLabel O = new JLabel("G",JLabel.CENTER);
			JLabel P = new JLabel("H",JLabel.CENTER);
			JLabel Q = new JLabel("J",JLabel.CENTER);
			JLabel R = new JLabel("K",JLabel.CENTER);
			JLabel S = new JLabel("L",JLabel.CENTER);
			JLabel T = new JLabel("Z",JLabel.CENTER);
			JLabel U = new JLabel("X",JLabel.CENTER);
			JLabel V = new JLabel("C",JLabel.CENTER);
			JLabel W = new JLabel("V",JLabel.CENTER);
			JLabel X = new JLabel("B",JLabel.CENTER);
			JLabel Y = new JLabel("N",JLabel.CENTER);
			JLabel Z = new JLabel("M",JLabel.CENTER);
			JLabel j1 = new JLabel("[Space]",JLabel.CENTER);
			
			//Setting the array of labels
			but[0] = A;
			but[1] = B;
			but[2] = C;
			but[3] = D;
			but[4] = E;
			but[5] = F;				
			but[6] = G;
			but[7] = H;
			but[8] = I;
			but[9] = J;
			but[10] = K;
			but[11] = L;
			but[12] = M;				
			but[13] = N;
			but[14] = O;
			but[15] = P;
			but[16] = Q;
			but[17] = R;
			but[18] = S;
			but[19] = T;
			but[20] = U;
			but[21] = V;
			but[22] = W;
			but[23] = X;
			but[24] = Y;
			but[25] = Z;
			
			// Captions get white text to stand out on the dark grey panel and keep their default
			// font, so they show the ordinary letter while the keys below use the ff.fingerbig()
			// font.
			for(int lab=0;lab<26;lab++){
				but[lab].setForeground(Color.white);
			}
			
			for(int lab=0;lab<26;lab++){
				letters[lab].setFont(ff.fingerbig());
			}
			
			//First Row of Q-P
			for(int each=0;each<10;each++){	
				panel.add(but[each], c);
				c.gridx++;
			}
			// Each row restarts gridx at 0 and moves gridy down one, so a caption and its key
			// share a column; e.g. but[3] and letters[3], both R, sit at gridx 3 on gridy 0 and 1.
			c.gridy = 1;
			c.gridx = 0;
			
			for (int each=0; each<10; each++){ 	
				panel.add(letters[each], c);
				c.gridx++;
			}
			c.gridy = 2;
			c.gridx = 0;
			
			//Second row of A-L
			for(int each=10;each<19;each++){
				// The middle row has nine keys, A at index 10 to L at 18, so it fills columns 0–8
				// and leaves column 9 empty.
				panel.add(but[each], c);
				c.gridx++;
			}
			c.gridy = 3;
			c.gridx = 0;
			
			for (int each=10; each<19; each++){ 	
				panel.add(letters[each], c);
				c.gridx++;
			}
			
			//Third row of Z-M
			c.gridy = 4;
			c.gridx = 0;
			
			// Seven captions, Z at 19 to M at 25, take columns 0–6; column 7 stays empty and the
			// space caption goes at columns 8–9.
			for(int each=19;each<26;each++){
				panel.add(but[each], c);
				c.gridx++;
			}
			j1.setForeground(Color.white);
			c.gridy = 4;
			c.gridx = 8;
			// gridwidth 2 makes the caption span columns 8 and 9, matching the space key below it.
			// It is set back to 1 straight after, because the same constraints object is reused
			// and each add takes a copy of its current values.
			c.gridwidth = 2;
			panel.add(j1, c);
			c.gridwidth = 1;
			
			c.gridy = 5;
			c.gridx = 0;
			
			
			for (int each=19; each<26; each++){ 	
				panel.add(letters[each], c);
				c.gridx++;
			}
			c.gridy = 5;
			c.gridx = 8;
			c.gridwidth = 2;
			// BOTH also stretches the space key vertically in its two-column cell; it is the last
			// component added, so the changed fill affects nothing else.
			c.fill=GridBagConstraints.BOTH;
			panel.add(sp, c);
			c.gridwidth = 1;
			
				//Action listeners for key presses for each button
				/** Appends the user input(button pressed) to the outgoing document 
				 *  & refocuses the outgoing field 
				 */
				
				ButtonHandler handler = new ButtonHandler();
				// One handler serves all 27 keys and tells them apart by action command, which
				// defaults to each button's text.
				for (int y1=0; y1<26; y1++){
				letters[y1].addActionListener(handler);}
				sp.addActionListener(handler);
	}

	/**
	 * Redraws the GUI
	 * 
	 * used for when the font is resized
	 */
	public void redraw(){
		
		// Only the 26 letter buttons get the new font; the space button and the captions keep
		// theirs.
		for(int x=0;x<26;x++){
			letters[x].setFont(ff.fingerbig());
		}
	}
	
	/** 
	 * 
	 * Appends the user input(button pressed) to the outgoing document 
	 * 
	 */
	private class ButtonHandler implements ActionListener{
	
		/**
		 * Every branch is tested on each press, but the commands are distinct, so at most one
		 * matches. Text always goes at docout.getLength(), the end: pressing H with docout holding
		 * "hi" gives "hih".
		 */
		public void actionPerformed(ActionEvent e) {
			try{
			// Captions are uppercase but the inserted text is lowercase: the Q button adds "q".
			if (e.getActionCommand() == "Q") {
				docout.insertString(docout.getLength(), "q", null);
			}
			if (e.getActionCommand() == "W") {
				docout.insertString(docout.getLength(), "w", null);
			}
			if (e.getActionCommand() == "E") {
				docout.insertString(docout.getLength(), "e", null);
			}
			if (e.getActionCommand() == "R") {
				docout.insertString(docout.getLength(), "r", null);
			}
			if (e.getActionCommand() == "T") {
				docout.insertString(docout.getLength(), "t", null);
			}
			if (e.getActionCommand() == "Y") {
				docout.insertString(docout.getLength(), "y", null);
			}
			if (e.getActionCommand() == "U") {
				docout.insertString(docout.getLength(), "u", null);
			}
			if (e.getActionCommand() == "I") {
				docout.insertString(docout.getLength(), "i", null);
			}
			if (e.getActionCommand() == "O") {
				docout.insertString(docout.getLength(), "o", null);
			}
			if (e.getActionCommand() == "P") {
				docout.insertString(docout.getLength(), "p", null);
			}
			if (e.getActionCommand() == "A") {
				docout.insertString(docout.getLength(), "a", null);
			}
			if (e.getActionCommand() == "S") {
				docout.insertString(docout.getLength(), "s", null);
			}
			if (e.getActionCommand() == "D") {
				docout.insertString(docout.getLength(), "d", null);
			}
			if (e.getActionCommand() == "F") {
				docout.insertString(docout.getLength(), "f", null);
			}
			if (e.getActionCommand() == "G") {
				docout.insertString(docout.getLength(), "g", null);
			}
			if (e.getActionCommand() == "H") {
				docout.insertString(docout.getLength(), "h", null);
			}
			if (e.getActionCommand() == "J") {
				docout.insertString(docout.getLength(), "j", null);
			}
			if (e.getActionCommand() == "K") {
				docout.insertString(docout.getLength(), "k", null);
			}
			if (e.getActionCommand() == "L") {
				docout.insertString(docout.getLength(), "l", null);
			}
			if (e.getActionCommand() == "Z") {
				docout.insertString(docout.getLength(), "z", null);
			}
			if (e.getActionCommand() == "X") {
				docout.insertString(docout.getLength(), "x", null);
			}
			if (e.getActionCommand() == "C") {
				docout.insertString(docout.getLength(), "c", null);
			}
			if (e.getActionCommand() == "V") {
				docout.insertString(docout.getLength(), "v", null);
			}
			if (e.getActionCommand() == "B") {
				docout.insertString(docout.getLength(), "b", null);
			}
			if (e.getActionCommand() == "N") {
				docout.insertString(docout.getLength(), "n", null);
			}
			if (e.getActionCommand() == "M") {
				docout.insertString(docout.getLength(), "m", null);
			}
			if (e.getActionCommand() == " ") {
				docout.insertString(docout.getLength(), " ", null);
			}
			
			// Runs after any matching branch, and for a press that matches none; if an insert
			// throws, the catch skips it.
			outgoing.requestFocusInWindow();
			} catch (Exception exc) {};
		}
	
	}
}
