/*
 * Creates an RMI registry and binds one server object in it, keeping player states and client
 * callbacks in two tables keyed by player name; login, logout and update of a logged-in player
 * change those tables and send the state table to every client, while partnership and move calls
 * reach only the named clients.
 */
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for the game's server, which is not among the sources: it keeps every logged-in
 * player's playerstate and passes calls between the GameBase clients.
 *
 * Use: java GameServer [registryPort]   (default 2005, bound as GameServer)
 */
public class GameServer extends UnicastRemoteObject implements GameServerInterface {
	private final Hashtable states = new Hashtable();	// playerstate by name
	private final Hashtable clients = new Hashtable();	// GameClientInterface by name

	public GameServer() throws RemoteException {
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2005;
		LocateRegistry.createRegistry(port).rebind("GameServer", new GameServer());
		System.out.println("GameServer bound on port " + port);
	}

	public void login(GameClientInterface client, playerstate ps) {
		states.put(ps.name, ps);
		clients.put(ps.name, client);
		for (GameClientInterface c : all()) {
			try {
				c.networkMessage(ps.name + " join");
				c.refreshPlayers(states);
			} catch (RemoteException e) {
				System.out.println("GameServer.login: " + e);
			}
		}
	}

	public void logout(playerstate ps) {
		playerstate old = (playerstate) states.remove(ps.name);
		if (old == null) return;
		clients.remove(ps.name);
		GameClientInterface partner = old.partner == null ? null : (GameClientInterface) clients.get(old.partner);
		for (GameClientInterface c : all()) {
			try {
				c.networkMessage(ps.name + " leave");
				if (c == partner) c.lostPartner();
				c.refreshPlayers(states);
			} catch (RemoteException e) {
				System.out.println("GameServer.logout: " + e);
			}
		}
	}

	public void update(playerstate ps) {
		if (!clients.containsKey(ps.name)) return;
		states.put(ps.name, ps);
		for (GameClientInterface c : all()) {
			try {
				c.refreshPlayers(states);
			} catch (RemoteException e) {
				System.out.println("GameServer.update: " + e);
			}
		}
	}

	public boolean askPartnership(String asker, String name, String currentPartner) throws RemoteException {
		if (currentPartner != null && !currentPartner.equals(name) && clients.containsKey(currentPartner))
			((GameClientInterface) clients.get(currentPartner)).deselectPartner(asker);
		GameClientInterface asked = (GameClientInterface) clients.get(name);
		return asked != null && asked.setPartner(asker);
	}

	public void movePartner(String partner, String what, int x, int y, int z) throws RemoteException {
		GameClientInterface c = (GameClientInterface) clients.get(partner);
		if (c != null) c.moveTo(what, x, y, z);
	}

	private List<GameClientInterface> all() {
		return new ArrayList<GameClientInterface>(clients.values());
	}
}
