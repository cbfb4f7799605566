import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The game's window: the field of a player (player true) or of a goalie.
 */
class NetWindow extends Frame {
	boolean player;
	DrawCanvas kale;
	GameBase applet;

	public NetWindow(String title, boolean player) {
		super(title);
		this.player = player;
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				applet.deactivate();
			}
		});
	}

	public void setParent(GameBase applet) {
		this.applet = applet;
		kale = new DrawCanvas(applet, player);
		add(kale);
		setVisible(true);
	}
}
