import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Broadcast server: each line a client sends is written to every connected client, the sender
 * included.
 */
public class FingerChatServer{

	ArrayList clientOutputStreams;
	static int port = 49995;
	
	public class ClientHandler implements Runnable{
		BufferedReader reader;
		Socket sock;
	
		public ClientHandler(Socket clientSocket){
			try{
				sock = clientSocket;
				InputStreamReader isReader = new InputStreamReader(sock.getInputStream());
				reader = new BufferedReader(isReader);
			}catch(Exception ex){ ex.printStackTrace(); }
		}

		public void run(){
			String message;
			try{
				while((message = reader.readLine())!= null){
					// QUIT is the client's disconnect signal, sent by Disconnect, and is never
					// broadcast.
					if(message.equals("QUIT")){
						reader.close();
						sock.close();
						System.out.println("Client Disconnected");
					}else{
					System.out.println("read " + message);
					tellEveryone(message);
				}}
			}catch(Exception ex){ex.printStackTrace();}
		}
	}
	//---------------------------------------------------------------------------------
	public static void main(String[] args){ new FingerChatServer().go(port); }
	
	//---------------------------------------------------------------------------------
	public void go(int port){
		
		clientOutputStreams = new ArrayList();
		
		try{
			ServerSocket serverSock = new ServerSocket(port);
			
			while(true){
			// The writer is added to the broadcast list before the handler starts, so a client
			// receives its own messages back.
			Socket clientSocket = serverSock.accept();
			PrintWriter writer = new PrintWriter(clientSocket.getOutputStream());
			clientOutputStreams.add(writer);
			
			Thread t = new Thread(new ClientHandler(clientSocket));
			t.start();
			System.out.println("Got a connection");
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	//---------------------------------------------------------------------------------
	public void tellEveryone(String message){
		
		Iterator it = clientOutputStreams.iterator();
		
		while(it.hasNext()){
			try{
				PrintWriter writer = (PrintWriter) it.next();
				writer.println(message);
				writer.flush();
			}catch(Exception ex){ ex.printStackTrace(); }
		}
	}
}
