/*
 * Starts the real server on a port found free just before, in a daemon thread so it never keeps
 * the JVM alive after the tests. Clients connect in a retry loop, since the thread may not be
 * listening yet. join and the client tests learn that the server has taken a client in by
 * comparing copies of its writer list, made while holding the server object's monitor.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A FingerChatServer on a free loopback port, in a thread of its own, and plain clients of it.
 */
class TestServer {

	final FingerChatServer server = new FingerChatServer();
	final int port = freePort();

	TestServer() {
		Thread thread = new Thread(() -> server.go(port));
		thread.setDaemon(true);
		thread.start();
	}

	static int freePort() {
		// Port 0 lets the system choose one; the socket is closed again at once, so the port is
		// only likely to stay free.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The writers the server tells now, copied under its lock. */
	List<Object> writers() {
		synchronized (server) {
			// A null list counts as no clients.
			return server.clientOutputStreams == null ? List.of() : new ArrayList<Object>(server.clientOutputStreams);
		}
	}

	/** Waits until the server tells a client it did not tell before, whoever has left meanwhile. */
	void waitForNewClient(List<Object> before) throws InterruptedException {
		// True once the current list holds a writer missing from before, even if other writers
		// have left meanwhile.
		SwingTestHelper.waitFor(() -> !before.containsAll(writers()));
	}

	/** Connects a client and returns once the server has added it to the clients it tells. */
	Client join() throws Exception {
		List<Object> before = writers();
		Client client = Client.connect(port);
		waitForNewClient(before);
		return client;
	}

	/** A plain line client, as the chat client talks to the server. */
	static class Client implements AutoCloseable {
		final Socket socket;
		final BufferedReader in;
		final PrintWriter out;

		private Client(Socket socket) throws IOException {
			this.socket = socket;
			// Reads fail after ten seconds instead of hanging the test.
			socket.setSoTimeout(10000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush sends each println at once.
			out = new PrintWriter(socket.getOutputStream(), true);
		}

		/** Connects to the port, trying again while nothing listens there yet. */
		static Client connect(int port) throws Exception {
			for (int tries = 0;; tries++) {
				try {
					return new Client(new Socket("127.0.0.1", port));
				} catch (ConnectException e) {
					// Up to 100 retries, 100 ms apart, about ten seconds in all.
					if (tries == 100) throw e;
					Thread.sleep(100);
				}
			}
		}

		String read() throws IOException {
			return in.readLine();
		}

		public void close() throws IOException {
			socket.close();
		}
	}
}
