/*
 * Drives the game through several applets opened in the applet viewer against a game server
 * started in this JVM. Players log in as goalie or player, invite partners from AWT lists, start a
 * match and click on their canvases. Because server updates reach the applets on other threads,
 * most checks poll with Forked.waitFor. The test also checks switching partners, logging out
 * mid-game and closing the goalie's window.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The game: three GameBase applets in the applet viewer against the game server stand-in. */
class GameTest {
	static GameBase login(String name, boolean goalie) throws Exception {
		GameBase g = (GameBase) AppletViewer.open("src/main/applets/GameBase.html");
		g.loginTxtField.setText(name);
		(goalie ? g.gRB : g.pRB).setState(true);
		AppletsTest.click(g.loginButton);
		return g;
	}

	static void pick(List list, int row) {
		// List.select does not fire an ItemEvent, so the event is dispatched by hand to reach the
		// applet's listener.
		list.select(row);
		list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, row, ItemEvent.SELECTED));
	}

	static boolean shows(List list, String... items) throws InterruptedException {
		return Forked.waitFor(() -> Arrays.asList(list.getItems()).equals(Arrays.asList(items)));
	}

	@Test
	void aGameBetweenAGoalieAndAPlayer() throws Exception {
		// Opened before the server is started, so it is expected to report a failed connection.
		GameBase unconnected = (GameBase) AppletViewer.open("src/main/applets/GameBase.html");
		assertTrue(unconnected.statusLabel.getText().startsWith("Need unrestricted network and class access."));
		GameServer.main(new String[] {"2005"});

		GameBase gina = login("gina", true), pete = login("pete", false);
		assertTrue(shows(pete.gList, "gina"));
		assertTrue(shows(gina.pList, "pete"));
		assertEquals("pete join", gina.statusLabel.getText());

		pick(pete.gList, 0);
		assertEquals("pete invites you to play", gina.statusLabel.getText());
		assertEquals("gina", pete.mystate.partner);
		// Once paired, the goalie is expected to appear with a tilde in the goalie list.
		assertTrue(shows(gina.gList, "~gina"));
		pick(pete.pList, 0);
		// A player picking another player is rejected.
		assertEquals("Illegal selection", pete.statusLabel.getText());

		GameBase paul = login("paul", false);
		// The order of the list entries is not fixed, so either order is accepted.
		assertTrue(shows(gina.pList, "~pete", "paul") || shows(gina.pList, "paul", "~pete"));
		pick(gina.pList, Arrays.asList(gina.pList.getItems()).indexOf("paul"));
		assertEquals("gina says bye bye to you.", pete.statusLabel.getText());
		assertNull(pete.mystate.partner);
		// Choosing the first player again drops the second player with the same goodbye message.
		pick(gina.pList, Arrays.asList(gina.pList.getItems()).indexOf("pete"));
		assertEquals("gina says bye bye to you.", paul.statusLabel.getText());
		assertEquals("pete", gina.mystate.partner);

		AppletsTest.click(gina.startButton);
		AppletsTest.click(pete.startButton);
		// After both players press start, a "!" is expected after the goalie's name.
		assertTrue(shows(pete.gList, "~gina !"));
		DrawCanvas goal = gina.net.kale, field = pete.net.kale;
		// A click on the player's canvas shoots; the ball is expected to rise more than 100 pixels
		// above the spot on the goalie's canvas.
		field.click(400, 150);
		assertEquals("P E N A L T Y", pete.statusLabel.getText());
		assertTrue(Forked.waitFor(() -> goal.ball.y < DrawCanvas.SPOT_Y - 100));
		assertTrue(Forked.waitFor(() -> "....".equals(pete.statusLabel.getText())));
		// Neither canvas's goalie has yakalandi set yet after the first shot.
		assertTrue(!goal.goalie.yakalandi && !field.goalie.yakalandi);

		goal.click(255, 140);
		assertTrue(Forked.waitFor(() -> goal.goalie.landed));
		goal.click(100, 60);
		// The goalie's move must show up on the player's canvas too, which needs the server to
		// relay it.
		assertTrue(Forked.waitFor(() -> field.goalie.x < 200));
		assertTrue(Forked.waitFor(() -> goal.goalie.landed && "....".equals(gina.statusLabel.getText())));

		// Shooting 20 pixels below the goalie's position is expected to set yakalandi on both
		// canvases.
		field.click((int) goal.goalie.x, (int) goal.goalie.y + 20);
		assertTrue(Forked.waitFor(() -> goal.goalie.yakalandi && field.goalie.yakalandi));

		// Golee0 and Golee1 are built directly on the field canvas to check that each moves toward
		// a target above its start.
		Golee0 high = new Golee0(field, 100, 300, 0);
		high.setTarget(130, 100);
		assertTrue(Forked.waitFor(() -> high.y < 250));
		Golee1 arc = new Golee1(field, 100, 300, 0);
		arc.setTarget(160, 100);
		assertTrue(Forked.waitFor(() -> arc.landed));

		AppletsTest.click(pete.logoutButton);
		assertEquals("pete leave", gina.statusLabel.getText());
		// After logging out, the start button only reports leaving, and the partner is cleared on
		// the goalie's side.
		AppletsTest.click(pete.startButton);
		assertEquals("Leaving active play", pete.statusLabel.getText());
		assertTrue(Forked.waitFor(() -> gina.mystate.partner == null));
		assertTrue(shows(gina.pList, "paul"));

		// Closing the goalie's window is expected to return the goalie to the list the remaining
		// player sees.
		gina.net.dispatchEvent(new WindowEvent(gina.net, WindowEvent.WINDOW_CLOSING));
		assertTrue(shows(paul.gList, "gina"));
	}
}
