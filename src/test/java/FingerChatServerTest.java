/*
 * Runs two clients on one server: every line reaches every client, the sender included, and a QUIT
 * line is not relayed but ends the sender's stream while the other client is still served.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FingerChatServerTest {

	@Test
	void passesEachLineToEveryClientButNeverQuit() throws Exception {
		TestServer server = new TestServer();
		try (TestServer.Client alice = server.join(); TestServer.Client bob = server.join()) {
			alice.out.println("alice>hello");
			assertEquals("alice>hello", alice.read());
			assertEquals("alice>hello", bob.read());

			alice.out.println("QUIT");
			assertNull(alice.read());
			bob.out.println("bob>still here");
			assertEquals("bob>still here", bob.read());
		}
	}
}
