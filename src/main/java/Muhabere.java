import java.rmi.Naming;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * Muhabere: GameBase's network. It finds the game server on the applet's code base host, at the
 * registryPort and serverName that the page gives, and exports itself as the callback that
 * forwards the server's calls to the GameBase.
 */
class Muhabere implements GameClientInterface {
	GameBase applet;
	GameServerInterface server;

	public Muhabere(GameBase applet) {
		this.applet = applet;
	}

	public void register() {
		try {
			UnicastRemoteObject.exportObject(this, 0);
			server = (GameServerInterface) Naming.lookup("//" + applet.getCodeBase().getHost() + ":"
				+ applet.getParameter("registryPort") + "/" + applet.getParameter("serverName"));
		} catch (Exception e) {
			System.out.println("Muhabere.register: no game server: " + e);
		}
	}

	public void login(playerstate ps) {
		try {
			server.login(this, ps);
		} catch (Exception e) {
			System.out.println("Muhabere.login: " + e);
		}
	}

	public void logout(playerstate ps) {
		if (ps == null) return;
		try {
			server.logout(ps);
		} catch (Exception e) {
			System.out.println("Muhabere.logout: " + e);
		}
	}

	public void update(playerstate ps) {
		try {
			server.update(ps);
		} catch (Exception e) {
			System.out.println("Muhabere.update: " + e);
		}
	}

	public boolean askPartnership(String name, String currentPartner) {
		try {
			return server.askPartnership(applet.mystate.name, name, currentPartner);
		} catch (Exception e) {
			System.out.println("Muhabere.askPartnership: " + e);
			return false;
		}
	}

	public void movePartner(String what, int x, int y, int z) {
		playerstate ps = applet.mystate;
		if (ps == null || ps.partner == null) return;
		try {
			server.movePartner(ps.partner, what, x, y, z);
		} catch (Exception e) {
			System.out.println("Muhabere.movePartner: " + e);
		}
	}

	// the server's calls, forwarded to the applet
	public void networkMessage(String m) {
		applet.networkMessage(m);
	}

	public void refreshPlayers(Hashtable h) {
		applet.refreshPlayers(h);
	}

	public void lostPartner() {
		applet.lostPartner();
	}

	public boolean setPartner(String s) {
		return applet.setPartner(s);
	}

	public void deselectPartner(String s) {
		applet.deselectPartner(s);
	}

	public void moveTo(String what, int x, int y, int z) {
		applet.moveTo(what, x, y, z);
	}
}
