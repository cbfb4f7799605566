import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The game server: it keeps every logged-in player's state and passes calls between the clients.
 */
public interface GameServerInterface extends Remote {
	void login(GameClientInterface client, playerstate ps) throws RemoteException;
	void logout(playerstate ps) throws RemoteException;
	void update(playerstate ps) throws RemoteException;
	boolean askPartnership(String asker, String name, String currentPartner) throws RemoteException;
	void movePartner(String partner, String what, int x, int y, int z) throws RemoteException;
}
