/*
 * Relays chat lines between clients. go accepts connections on one port without end, adds each
 * client's writer to a shared list and starts a ClientHandler thread for it. Each handler reads
 * lines and passes every line but QUIT to tellEveryone, which writes it to all listed writers, the
 * sender's included. The list is guarded by the server object's monitor.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

public class FingerChatServer{

	/**
	 * Raw list of PrintWriters, one per open connection; go creates it before accepting, so it
	 * exists before any handler runs.
	 */
	ArrayList clientOutputStreams;
	static int port = 49995;
	
	public class ClientHandler implements Runnable{
		BufferedReader reader;
		Socket sock;
		PrintWriter writer;
	
		/**
		 * If the input stream cannot be obtained, reader stays null, so run fails at once and goes
		 * straight to removing the writer and closing the socket.
		 */
		public ClientHandler(Socket clientSocket, PrintWriter clientWriter){
			try{
				sock = clientSocket;
				writer = clientWriter;
				InputStreamReader isReader = new InputStreamReader(sock.getInputStream());
				reader = new BufferedReader(isReader);
			}catch(Exception ex){ ex.printStackTrace(); }
		}

		public void run(){
			String message;
			try{
				while((message = reader.readLine())!= null){
					// QUIT ends the loop without being relayed; any other line, e.g. "Unknown>hi",
					// goes out unchanged.
					if(message.equals("QUIT")){
						reader.close();
						sock.close();
						System.out.println("Client Disconnected");
						break;
					}else{
					System.out.println("read " + message);
					tellEveryone(message);
				}}
			}catch(Exception ex){ex.printStackTrace();}
			// After QUIT, or when the client drops, its writer leaves the broadcast list and its
			// socket is closed.
			synchronized(FingerChatServer.this){ clientOutputStreams.remove(writer); }
			try{ sock.close(); }catch(Exception ex){}
		}
	}
	//---------------------------------------------------------------------------------
	public static void main(String[] args){ new FingerChatServer().go(port); }
	
	//---------------------------------------------------------------------------------
	public void go(int port){
		
		clientOutputStreams = new ArrayList();
		
		try{
			// If the port cannot be bound, the constructor throws and go returns after printing
			// the error.
			ServerSocket serverSock = new ServerSocket(port);
			
			while(true){
			Socket clientSocket = serverSock.accept();
			PrintWriter writer = new PrintWriter(clientSocket.getOutputStream());
			// Adding and removing writers and broadcasting lock the server, so a connection never
			// changes the list while a handler goes through it.
			synchronized(this){ clientOutputStreams.add(writer); }
			
			Thread t = new Thread(new ClientHandler(clientSocket, writer));
			t.start();
			System.out.println("Got a connection");
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	//---------------------------------------------------------------------------------
	public synchronized void tellEveryone(String message){
		
		Iterator it = clientOutputStreams.iterator();
		
		while(it.hasNext()){
			try{
				PrintWriter writer = (PrintWriter) it.next();
				// PrintWriter sets an error flag instead of throwing on a failed write, so a dead
				// client's writer stays listed until its own handler removes it.
				writer.println(message);
				writer.flush();
			}catch(Exception ex){ ex.printStackTrace(); }
		}
	}
}
