/*
 * Drives the one client window through its buttons, menus and keys against a TestServer that is
 * started once for the whole class, checking what the server relays and what the window shows. All
 * tests share the static state of FingerChatClient, so each test that needs a connection calls
 * connected() first, and tests that change the port or address set them back. Work on components
 * runs on the event thread through SwingTestHelper, while clicks that open modal dialogs are
 * posted with invokeLater so the test thread stays free to answer them. A second plain client
 * joined to the same server watches what a chat line becomes on the wire.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The chat client's window, built once by FingerChatClient.client.go() as main does, talking to a
 * FingerChatServer on a test port.
 */
class FingerChatClientTest {

	/**
	 * Folder the font files are taken from; the chooser test also checks that the filter accepts
	 * it as a directory.
	 */
	static final String FONTS = "/usr/share/fonts/truetype/dejavu/";
	/**
	 * Shared by all tests; its port is the one FingerChatClient connects to unless a test changes
	 * it for a while.
	 */
	static TestServer server;
	/**
	 * How long go() took, measured once so the first test can check that it took at least four
	 * seconds.
	 */
	static long startMillis;

	/**
	 * The font file and port are set before go(), which builds and shows the window and returns
	 * only after that; timing the call gives startMillis.
	 */
	@BeforeAll
	static void start() {
		// A DejaVu font stands where bda.ttf, the fingerspelling font, would be.
		Fontfile.filename = FONTS + "DejaVuSans.ttf";
		server = new TestServer();
		FingerChatClient.port = server.port;
		long start = System.currentTimeMillis();
		FingerChatClient.client.go();
		startMillis = System.currentTimeMillis() - start;
	}

	/** Presses a connect button and waits until the server has taken the client in. */
	static void connectWith(AbstractButton button) throws Exception {
		// Snapshot of the server's writers taken before the click, so the wait below can tell a
		// new client from ones already there.
		List<Object> before = server.writers();
		SwingTestHelper.onEdt(button::doClick);
		server.waitForNewClient(before);
	}

	/**
	 * Connects only when not connected already, so tests can run in any order, including after the
	 * test that disconnects.
	 */
	static void connected() throws Exception {
		if (!FingerChatClient.connected) connectWith(FontSelector.connect);
	}

	static void send(String text) throws Exception {
		// Both steps run in one event-thread task, so the click sees the text just set.
		SwingTestHelper.onEdt(() -> {
			FingerChatClient.outgoing.setText(text);
			FingerChatClient.sendButton.doClick();
		});
	}

	@Test
	void startShowsTheSplashThenTheWholeWindow() {
		// The splash is checked only through the time go() took and the width of its image; the
		// rest checks the menu order and that every control sits inside the frame.
		assertTrue(startMillis >= 4000);
		assertEquals(400, new ImageIcon("splash.gif").getIconWidth());
		assertTrue(FingerChatClient.frame.isShowing());
		List<String> menus = new ArrayList<>();
		for (Component menu : FingerChatClient.m.bar.getComponents()) menus.add(((JMenu) menu).getText());
		assertEquals(List.of("File", "Options", "Help"), menus);
		for (Component part : List.of(FingerChatClient.m.bar, FontSelector.fingerspell, FontSelector.english,
				FontSelector.both, FontSelector.connect, FontSelector.disconnect, FontSelector.statusCaption,
				FingerChatClient.statusLabel, FontSelector.user, FingerChatClient.incoming, FingerChatClient.outgoing,
				FingerChatClient.sendButton, Keyboard.panel))
			assertTrue(SwingUtilities.isDescendingFrom(part, FingerChatClient.frame));
		// The connect icon must have finished loading, neither failed nor still loading.
		assertEquals(MediaTracker.COMPLETE, ((ImageIcon) FontSelector.f_connect).getImageLoadStatus());
	}

	@Test
	void connectsAndReportsItsErrors() throws Exception {
		// Starts disconnected, because the connect attempts below must fail first.
		if (FingerChatClient.connected) FingerChatClient.client.Disconnect();
		// A port that was free a moment ago has nobody listening, so the attempt is refused.
		FingerChatClient.port = TestServer.freePort();
		// invokeLater, not invokeAndWait: the click opens a modal dialog and would block this
		// thread until someone answered it.
		SwingUtilities.invokeLater(Menubar.login::doClick);
		assertTrue(SwingTestHelper.answer(null, true).startsWith("Connection Attempt Failed!"));
		assertEquals("Not Connected", FingerChatClient.statusLabel.getText());

		// 70000 is above the highest TCP port, 65535, so the socket rejects it before connecting,
		// and the dialog shows the socket's message as it is.
		FingerChatClient.port = 70000;
		SwingUtilities.invokeLater(Menubar.login::doClick);
		assertEquals("port out of range:70000", SwingTestHelper.answer(null, true));

		FingerChatClient.port = server.port;
		connectWith(Menubar.login);
		assertTrue(FingerChatClient.connected);
		assertEquals("Connected", FingerChatClient.statusLabel.getText());

		// A second connect while connected is refused with a dialog.
		SwingUtilities.invokeLater(FontSelector.connect::doClick);
		assertEquals("Client already logged into a server!", SwingTestHelper.answer(null, true));
	}

	@Test
	void sendButtonSendsTheLineAndIgnoresAnEmptyPane() throws Exception {
		connected();
		// The watcher is a second client of the server; the sender's line reaches it as name>text.
		try (TestServer.Client watcher = server.join()) {
			// The empty send must produce no line, or the first line read would not be the hello
			// line.
			send("");
			send("hello");
			assertEquals(FingerChatClient.username + ">hello", watcher.read());
			assertEquals("", FingerChatClient.outgoing.getText());
		}
	}

	@Test
	void enterSendsTheLineAndLeavesThePaneEmpty() throws Exception {
		connected();
		try (TestServer.Client watcher = server.join()) {
			SwingTestHelper.onEdt(() -> {
				FingerChatClient.outgoing.setText("hello");
				// Dispatched to the field itself, so its key handling runs as it would for a typed
				// Enter.
				FingerChatClient.outgoing.dispatchEvent(new KeyEvent(FingerChatClient.outgoing, KeyEvent.KEY_PRESSED,
						System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
			});
			assertEquals(FingerChatClient.username + ">hello", watcher.read());
			assertEquals("", FingerChatClient.outgoing.getText());
		}
	}

	/** The attributes of each copy of the line in the incoming pane. */
	static List<AttributeSet> shown(String line) {
		// Every occurrence of the whole line plus its newline counts, so a line shown twice in
		// both mode gives two entries, in the order they appear.
		List<AttributeSet> copies = new ArrayList<>();
		// Read under the document's lock: the reader thread inserts from outside the event thread,
		// and an insert's text shows before its attributes do.
		FingerChatClient.docin.render(() -> {
			String text = FingerChatClient.incoming.getText();
			// Searching again from at + 1 finds every later copy; the attributes taken are those
			// of the first character of each copy.
			for (int at = text.indexOf(line + "\n"); at >= 0; at = text.indexOf(line + "\n", at + 1))
				copies.add(FingerChatClient.docin.getCharacterElement(at).getAttributes());
		});
		return copies;
	}

	/** Picks the mode, sends the text with Send and waits until the given copies of it came back. */
	static String showIn(JButton mode, String text, int copies) throws Exception {
		// Mode first, then the send, each on the event thread; the wait then polls the pane,
		// because lines come back from the server asynchronously.
		SwingTestHelper.onEdt(mode::doClick);
		send(text);
		String line = FingerChatClient.username + ">" + text;
		// At least, not exactly, the given number of copies, so the wait also passes if more
		// copies are already there.
		SwingTestHelper.waitFor(() -> shown(line).size() >= copies);
		return line;
	}

	@Test
	void showsIncomingLinesInTheChosenMode() throws Exception {
		connected();
		// Gives the fonts the window is expected to use in the finger and both modes.
		Fontfile fontfile = new Fontfile();
		// English mode puts the default font on menus and buttons and the window font on the
		// typing field.
		String english = showIn(FontSelector.english, "in english", 1);
		assertEquals(FontSelector.Default, Menubar.fileMenu.getFont());
		assertEquals(FontSelector.Default, FingerChatClient.sendButton.getFont());
		assertEquals(FingerChatClient.window, FingerChatClient.outgoing.getFont());

		String fingers = showIn(FontSelector.fingerspell, "in fingers", 1);
		assertEquals(fontfile.finger(), Menubar.fileMenu.getFont());
		assertEquals(fontfile.finger(), FingerChatClient.sendButton.getFont());
		assertEquals(fontfile.fingerbig(), FingerChatClient.outgoing.getFont());
		assertEquals(fontfile.fingerbig(), FingerChatClient.incoming.getFont());

		// Both mode shows each line twice, so the wait is for two copies.
		String both = showIn(FontSelector.both, "in both", 2);
		assertEquals(fontfile.finger(), Menubar.help.getFont());

		// Lines already shown keep the style of the mode they arrived in: the English copy is
		// black at size 22, the finger copy has no size set, and in both mode the first copy is
		// the finger one and the second is blue at 22.
		List<AttributeSet> englishCopies = shown(english);
		assertEquals(1, englishCopies.size());
		assertEquals(22, StyleConstants.getFontSize(englishCopies.get(0)));
		assertEquals(Color.black, StyleConstants.getForeground(englishCopies.get(0)));
		assertEquals(1, shown(fingers).size());
		assertFalse(shown(fingers).get(0).isDefined(StyleConstants.FontSize));
		List<AttributeSet> bothCopies = shown(both);
		assertEquals(2, bothCopies.size());
		assertFalse(bothCopies.get(0).isDefined(StyleConstants.FontSize));
		assertEquals(22, StyleConstants.getFontSize(bothCopies.get(1)));
		assertEquals(Color.blue, StyleConstants.getForeground(bothCopies.get(1)));
	}

	@Test
	void disconnectsAndReportsWhenNotConnected() throws Exception {
		connected();
		// Disconnect opens no dialog, so it can run with invokeAndWait and its state can be
		// checked right after.
		SwingTestHelper.onEdt(FontSelector.disconnect::doClick);
		assertFalse(FingerChatClient.connected);
		assertNull(FingerChatClient.client.sock);
		assertEquals("Not Connected", FingerChatClient.statusLabel.getText());

		// Logout has nothing to end now, so it answers with a dialog instead.
		SwingUtilities.invokeLater(Menubar.logout::doClick);
		assertEquals("You are not logged into a server!", SwingTestHelper.answer(null, true));
	}

	@Test
	void usernameStartsLaterMessagesAndCancelKeepsIt() throws Exception {
		connected();
		// The name set from the menu is accepted; the second name is cancelled, so the first one
		// stays the prefix of what is sent.
		SwingUtilities.invokeLater(Menubar.name::doClick);
		SwingTestHelper.answer("alice", true);
		SwingUtilities.invokeLater(FontSelector.user::doClick);
		SwingTestHelper.answer("bob", false);
		// Joined after the names were set, so the only line it reads is the new one.
		try (TestServer.Client watcher = server.join()) {
			send("hi");
			assertEquals("alice>hi", watcher.read());
		}
	}

	/** Opens Options > Specify Server, types the address and port and presses the button. */
	static JFrame specifyServer(String address, String port, String button) throws Exception {
		// The window is found by its title once it shows, and its two fields must start with the
		// current address and port.
		SwingTestHelper.onEdt(Menubar.server::doClick);
		JFrame window = (JFrame) SwingTestHelper.showing(
				w -> w instanceof JFrame && ((JFrame) w).getTitle().equals("Specify Server Address"));
		List<JTextField> fields = SwingTestHelper.find(window.getContentPane(), JTextField.class);
		assertEquals(FingerChatClient.serveraddress, fields.get(0).getText());
		assertEquals(Integer.toString(FingerChatClient.port), fields.get(1).getText());
		SwingTestHelper.onEdt(() -> {
			fields.get(0).setText(address);
			fields.get(1).setText(port);
		});
		// invokeLater, because a port that isn't a number makes the press open a modal dialog,
		// which would block invokeAndWait.
		SwingUtilities.invokeLater(SwingTestHelper.button(window.getContentPane(), button)::doClick);
		SwingTestHelper.onEdt(() -> {}); // returns once the press is done or shows its dialog
		return window;
	}

	@Test
	void specifyServerStoresWhatIsTypedAndCancelDoesNot() throws Exception {
		try {
			// Three presses in turn: a valid entry is stored, Cancel stores nothing, and a port
			// that isn't a number is refused with a dialog while the window stays open for another
			// try.
			JFrame window = specifyServer("localhost", "50001", "Enter Address");
			assertFalse(window.isShowing());
			assertEquals("localhost", FingerChatClient.serveraddress);
			assertEquals(50001, FingerChatClient.port);

			window = specifyServer("example", "50002", "Cancel");
			assertFalse(window.isShowing());
			assertEquals("localhost", FingerChatClient.serveraddress);
			assertEquals(50001, FingerChatClient.port);

			window = specifyServer("example", "port", "Enter Address");
			assertEquals("Please enter a valid port number.", SwingTestHelper.answer(null, true));
			assertTrue(window.isShowing());
			assertEquals("localhost", FingerChatClient.serveraddress);
			// Disposed by hand, because the refused entry left it open.
			SwingTestHelper.onEdt(window::dispose);
		} finally {
			// Put back whatever happened, since later tests connect to the test server at this
			// address and port.
			FingerChatClient.serveraddress = "127.0.0.1";
			FingerChatClient.port = server.port;
		}
	}

	@Test
	void fontChooserListsFoldersAndTtfAndTheChosenFontReachesTheWindow() throws Exception {
		// The filter takes directories and names ending in .ttf in any case; a name that is only
		// ttf, with no dot, is refused.
		OpenDialogFilter filter = new OpenDialogFilter();
		assertTrue(filter.accept(new File(FONTS)));
		assertTrue(filter.accept(new File("finger.ttf")));
		assertTrue(filter.accept(new File("FINGER.TTF")));
		assertFalse(filter.accept(new File("finger.otf")));
		assertFalse(filter.accept(new File("ttf")));

		// invokeLater, because the open dialog is modal; the chooser is then found inside whatever
		// dialog is showing.
		SwingUtilities.invokeLater(Menubar.fontfile::doClick);
		JFileChooser chooser = SwingTestHelper.find(SwingTestHelper.showingDialog(), JFileChooser.class).get(0);
		assertFalse(chooser.isAcceptAllFileFilterUsed());
		assertTrue(chooser.getFileFilter() instanceof OpenDialogFilter);
		File serif = new File(FONTS + "DejaVuSerif.ttf");
		SwingTestHelper.onEdt(() -> {
			chooser.setSelectedFile(serif);
			chooser.approveSelection();
		});
		// Waits for the chooser to close, then for the event thread to finish the work the choice
		// started.
		SwingTestHelper.waitFor(() -> !chooser.isShowing());
		SwingTestHelper.onEdt(() -> {});
		// The chosen path is stored as an absolute path, and its font reaches the menus, the
		// typing field, the send button and the first and last letter keys.
		assertEquals(serif.getAbsolutePath(), Fontfile.filename);
		for (Component part : List.of(Menubar.fileMenu, Menubar.about, FingerChatClient.outgoing,
				FingerChatClient.sendButton, Keyboard.letters[0], Keyboard.letters[25]))
			assertEquals("DejaVu Serif", part.getFont().getFamily());
	}

	@Test
	void keysAddLowerCaseLettersAndSpaceAtTheEnd() throws Exception {
		// The space key is found by its label.
		JButton space = SwingTestHelper.button(Keyboard.panel, " ");
		// Keys append to the text that is there rather than replacing it: letters[0] adds q, space
		// adds a blank and letters[25] adds m, so x becomes xq m.
		SwingTestHelper.onEdt(() -> {
			FingerChatClient.outgoing.setText("x");
			Keyboard.letters[0].doClick();
			space.doClick();
			Keyboard.letters[25].doClick();
		});
		assertEquals("xq m", FingerChatClient.outgoing.getText());
	}

	@Test
	void helpFollowsALinkAndContentsReturnsToTheIndex() throws Exception {
		// Help opens its window and loads the index; the wait holds until the page is an HTML
		// document with at least one link.
		SwingTestHelper.onEdt(Menubar.help::doClick);
		JEditorPane pane = Helpfile.jep;
		SwingTestHelper.waitFor(() -> pane.getDocument() instanceof HTMLDocument
				&& ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A).isValid());
		HTMLDocument.Iterator links = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A);
		// The first link's href, resolved against the page's own URL, is the page that the
		// activated event should load.
		URL link = new URL(pane.getPage(), (String) links.getAttributes().getAttribute(HTML.Attribute.HREF));
		// Firing the event on the pane runs its hyperlink listeners as a click would.
		SwingTestHelper.onEdt(() -> pane.fireHyperlinkUpdate(
				new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
		assertEquals(link, pane.getPage());

		// The first toolbar button goes back to the index and the second closes the help window;
		// the wait ends once the page URL has no fragment, as the index has none.
		List<JButton> buttons = SwingTestHelper.find(Helpfile.nav.toolbar, JButton.class);
		SwingTestHelper.onEdt(buttons.get(0)::doClick);
		SwingTestHelper.waitFor(() -> pane.getPage().getRef() == null);
		assertTrue(pane.getPage().getPath().endsWith("Help/index.html"));
		SwingTestHelper.onEdt(buttons.get(1)::doClick);
		assertFalse(Helpfile.f.isShowing());
	}

	@Test
	void aboutShowsItsText() throws Exception {
		// About opens a modal message, so it is clicked with invokeLater and answered from this
		// thread.
		SwingUtilities.invokeLater(Menubar.about::doClick);
		assertTrue(SwingTestHelper.answer(null, true).startsWith("Finger Chat Version 1.0"));
	}
}
