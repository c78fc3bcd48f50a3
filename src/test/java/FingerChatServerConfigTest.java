/*
 * Opens the server settings window once and drives it through its buttons, reading the port it
 * shows from the second label of its content pane. Changing the port goes through an input dialog
 * that SwingTestHelper answers, and starting the server is then checked with a plain line client.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FingerChatServerConfigTest {

	@BeforeAll
	static void openWindow() {
		new FingerChatServerConfig();
	}

	static JButton button(String text) {
		return SwingTestHelper.button(FingerChatServerConfig.frame.getContentPane(), text);
	}

	static String portLabel() {
		return SwingTestHelper.find(FingerChatServerConfig.frame.getContentPane(), JLabel.class).get(1).getText();
	}

	static void changePort(String typed, boolean ok) throws Exception {
		// The click opens a modal input dialog, so it is posted with invokeLater and answered from
		// here.
		SwingUtilities.invokeLater(() -> button("Change port No.").doClick());
		SwingTestHelper.answer(typed, ok);
	}

	@Test
	void showsTheChangedPort() throws Exception {
		String port = Integer.toString(TestServer.freePort());
		changePort(port, true);
		assertEquals("Server Port: " + port, portLabel());

		// Cancelling a new entry keeps the port shown before.
		changePort("1", false);
		assertEquals("Server Port: " + port, portLabel());
	}

	@Test
	void startServerListensOnTheChosenPort() throws Exception {
		int port = TestServer.freePort();
		changePort(Integer.toString(port), true);
		// The timeout fails the test if pressing Start Server keeps the event thread busy.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> SwingTestHelper.onEdt(button("Start Server")::doClick));

		try (TestServer.Client client = TestServer.Client.connect(port)) {
			// The line comes straight back to the client that sent it, since the server relays
			// each line to every client, the sender included.
			client.out.println("Unknown>hi");
			assertEquals("Unknown>hi", client.read());
		}
	}
}
