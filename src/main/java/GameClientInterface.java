import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The callback of a game client, which the game server calls.
 */
public interface GameClientInterface extends Remote {
	void networkMessage(String m) throws RemoteException;
	void refreshPlayers(Hashtable h) throws RemoteException;
	void lostPartner() throws RemoteException;
	boolean setPartner(String s) throws RemoteException;
	void deselectPartner(String s) throws RemoteException;
	void moveTo(String what, int x, int y, int z) throws RemoteException;
}
