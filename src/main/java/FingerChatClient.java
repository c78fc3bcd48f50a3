/*
 * Builds the chat client window and moves text between it and a line-based server socket. go lays
 * out a read-only received pane, an editable outgoing pane and a Send button. Enter or Send writes
 * "name>text" through writer, which exists only after Networking opens the socket. Networking also
 * starts an IncomingReader thread that appends each received line to docin in the form
 * selectedfont picks. Most state is static, so FontSelector, a subclass, and the shared client
 * instance see the same panes, status label and connection flag; Disconnect sends QUIT, closes the
 * socket and clears writer.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class FingerChatClient{

	/**
	 * Null until Networking succeeds on this instance; the toolbar's connect and disconnect
	 * buttons and the Enter and Send handlers all work through the static client instance.
	 */
	InputStreamReader streamReader;
	BufferedReader reader;
	PrintWriter writer;
	Socket sock;
	
	static Menubar m = new Menubar();
	static StyledDocument docin;
	static StyledDocument docout;
	static JTextPane incoming;
	static JTextPane outgoing;
	/**
	 * Read by Networking at each connect and by both send paths for the name prefix, so a new
	 * value takes effect on the next connect or message.
	 */
	static String username = "Unknown";
	static String serveraddress = "127.0.0.1";
	static int port = 49995;
	/**
	 * Keeps Networking from opening a second connection and Disconnect from acting with none; it
	 * turns true only after the socket, streams and reader thread are set up.
	 */
	static boolean connected = false;
	static JLabel statusLabel = new JLabel ("Not Connected");
	static Keyboard k = new Keyboard ();
	
	/**
	 * Each instance has its own Fontfile, whose getters reread the font file on every call.
	 */
	Fontfile ff = new Fontfile();
	static JFrame frame = new JFrame("Finger-Chat v1.0");
	static JButton sendButton = new JButton("Send");
	
	/**
	 * Read by IncomingReader for each received line: 0 inserts the line twice, first with
	 * attrsfinger and then in blue 22-point Window style; 1 inserts only the first form, and 2
	 * only the second, in black.
	 */
	static int selectedfont = 0;
	static Font Default = new Font("SansSerif", Font.BOLD, 12);
	static Font window = new Font("SansSerif", Font.PLAIN, 22);
	/**
	 * attrs is changed before each insert that uses it; attrsfinger is never given attributes, so
	 * text inserted with it carries no style of its own.
	 */
	SimpleAttributeSet attrs = new SimpleAttributeSet();
	SimpleAttributeSet attrsfinger = new SimpleAttributeSet();
	
	/**
	 * Created during class initialization, before main runs, and shared: main calls its go, and
	 * FontSelector's connect and disconnect buttons call its Networking and Disconnect.
	 */
	static FingerChatClient client = new FingerChatClient();
	
	//---------------------------------------------------------------------------------
	public static void main(String[] args){
		statusLabel.setForeground(Color.blue);
		client.go();
	}
	
	//---------------------------------------------------------------------------------
	public void go(){
		
		new Splash(4000);
		sendButton.setFont(Default);
		
		JPanel incomingpanel = new JPanel();
		incomingpanel.setLayout(new GridBagLayout());
		GridBagConstraints incomingconstraints = new GridBagConstraints();
		incomingconstraints.fill = GridBagConstraints.BOTH;

		docin = new DefaultStyledDocument();
		incoming = new JTextPane(docin);
		incoming.setEditable(false);
		JScrollPane sp = new JScrollPane(incoming);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setPreferredSize(new Dimension(590, 175));
		sp.setMinimumSize(new Dimension(380, 160));
		
		docout = new DefaultStyledDocument();
		outgoing = new JTextPane(docout);
		outgoing.setEditable(true);
		outgoing.setFont(ff.fingerbig());

		JScrollPane sp2 = new JScrollPane(outgoing);
		sp2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp2.setPreferredSize(new Dimension(520, 100));
		sp2.setMinimumSize(new Dimension(310, 70));

		sendButton.setPreferredSize(new Dimension(120, 104));
		sendButton.setMinimumSize(new Dimension(120, 74));
		sendButton.addActionListener(new SendButtonListener());
		sendButton.setFont(ff.finger());
		frame.getRootPane().setDefaultButton(sendButton);
		frame.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				outgoing.requestFocusInWindow();
			}
		});
		
		// Unlike the Send button, Enter sends the pane's text even when it is empty, giving a line
		// such as "Unknown>".
		outgoing.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					try{
						// writer stays null until Networking connects; the resulting exception keeps
						// the text and shows an error. The wire format is name, '>', text, e.g.
						// "Unknown>hi".
						writer.println(username+">"+outgoing.getText());
						writer.flush();
					}catch(Exception ex){
						ex.printStackTrace();
						JOptionPane.showMessageDialog(frame, "You are not logged into a server!", "Error", JOptionPane.ERROR_MESSAGE);
						e.consume();
						return;
					}
					outgoing.setText("");
					outgoing.requestFocusInWindow();
					// Consumed, so the pane's own Enter action adds no newline to the emptied pane.
					e.consume();
		        }
		    }
		});

		// The grid has three columns: the received pane spans row 0, the outgoing pane takes
		// columns 0 and 1 of row 1, and Send takes column 2. No weights are set, so extra frame
		// space is not given to these cells.
		incomingconstraints.gridx = 0; incomingconstraints.gridy = 0; incomingconstraints.gridwidth = 3; 
		incomingconstraints.fill = GridBagConstraints.BOTH;
		incomingpanel.add(sp, incomingconstraints);
		
		incomingconstraints.gridx = 0; incomingconstraints.gridy = 1; incomingconstraints.gridwidth = 2; 
		incomingconstraints.fill = GridBagConstraints.BOTH; 
		incomingpanel.add(sp2, incomingconstraints);
		
		incomingconstraints.gridx = 2; incomingconstraints.gridy = 1; incomingconstraints.gridwidth = 1; 
		incomingconstraints.fill = GridBagConstraints.BOTH;
		incomingpanel.add(sendButton, incomingconstraints);

		JPanel menubarParentPanel = new JPanel();
		menubarParentPanel.setLayout(new BorderLayout());
		FontSelector selector = new FontSelector ();
		menubarParentPanel.add("North", m.bar);
		menubarParentPanel.add("Center", selector.toolBar);
		
		frame.getContentPane().add("North", menubarParentPanel);
		frame.getContentPane().add("Center", incomingpanel);
		frame.getContentPane().add("South", k.panel);
		incomingpanel.setBackground(Color.darkGray);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}
	
	//---------------------------------------------------------------------------------
	public class SendButtonListener implements ActionListener{
		public void actionPerformed(ActionEvent ev){
			
			// Empty text is not sent; when the write fails, the text stays in the pane for another
			// try.
			if (!outgoing.getText().equals("")){
				try{
					writer.println(username+">"+outgoing.getText());
					writer.flush();
				}catch(Exception ex){
					ex.printStackTrace();
					JOptionPane.showMessageDialog(frame, "You are not logged into a server!", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				outgoing.setText("");
				outgoing.requestFocusInWindow();
			}			
		}
	}
	//---------------------------------------------------------------------------------
	public void Networking(){
		// A second call while connected opens nothing and shows an error; on a failed connect,
		// connected stays false and the status label reads Not Connected.
		if(connected == false){
			try{
				sock = new Socket(serveraddress, port);
				streamReader = new InputStreamReader(sock.getInputStream());
				reader = new BufferedReader(streamReader);
				writer = new PrintWriter(sock.getOutputStream());
				System.out.println("networking established");
				
				// The reader thread ends when readLine returns null or throws, for example once
				// Disconnect closes the socket.
				new Thread(new IncomingReader()).start();
				connected = true;
				statusLabel.setText("Connected");
				statusLabel.validate();
				
			} catch (IOException ex) {
				ex.printStackTrace();
				connected = false;
				JOptionPane.showMessageDialog(frame, "Connection Attempt Failed!\n Please verify that you are connected to the Network\n and that the server address is correct.", "Connection Error", JOptionPane.ERROR_MESSAGE);
				statusLabel.setText("Not Connected");
				statusLabel.validate();
			}			
		}else{
			JOptionPane.showMessageDialog(frame, "Client already logged into a server!", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	//---------------------------------------------------------------------------------
	public void Disconnect(){
		if(connected == true){
			try{
				// QUIT makes the server's handler close its side. writer is then nulled, so later
				// sends throw, are caught and show the not-logged-in error. An IOException from
				// close skips the rest and leaves connected true.
				writer.println("QUIT");
				writer.flush();
				sock.close();
				sock = null;
				writer = null;
				statusLabel.setText("Not Connected");
				statusLabel.validate();
				connected = false;
			} catch (IOException ex){}
		}else{
			JOptionPane.showMessageDialog(frame, "You are not logged into a server!", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	//---------------------------------------------------------------------------------
	private class IncomingReader implements Runnable{
		public void run(){
			String message;
			try{
				// Each branch ends by moving the caret to the end, so the pane scrolls to the
				// newest line; a selectedfont other than 0, 1 or 2 means the line is read but not
				// shown.
				while((message = reader.readLine())!= null){
					if(selectedfont == 0){
						System.out.println("read " + message);
						incoming.setFont(ff.fingerbig());
						StyleConstants.setForeground(attrs, Color.black);
						docin.insertString(docin.getLength(), message+"\n", attrsfinger);
						StyleConstants.setForeground(attrs, Color.blue);
						StyleConstants.setFontFamily(attrs, "Window");
						StyleConstants.setFontSize(attrs, 22);
						docin.insertString(docin.getLength(), message+"\n", attrs);
						incoming.setCaretPosition(incoming.getDocument().getLength());
					}
					if(selectedfont == 1){
						System.out.println("read " + message);
						incoming.setFont(ff.fingerbig());
						StyleConstants.setForeground(attrs, Color.black);
						docin.insertString(docin.getLength(), message+"\n", attrsfinger);
						incoming.setCaretPosition(incoming.getDocument().getLength());						
					}
					if(selectedfont == 2){
						StyleConstants.setForeground(attrs, Color.black);
						StyleConstants.setFontFamily(attrs, "Window");
						StyleConstants.setFontSize(attrs, 22);
						docin.insertString(docin.getLength(), message+"\n", attrs);
						incoming.setCaretPosition(incoming.getDocument().getLength());						
					}
				}
			}catch(Exception ex){ex.printStackTrace();}
		}
		public void stop() {}
	}
	//------------------------------------------------------------------------------------------
	public Dimension getPreferredSize(){
		return new Dimension(10, 15);
	}
}
