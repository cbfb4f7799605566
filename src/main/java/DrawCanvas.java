import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * DrawCanvas: the game field of a NetWindow, with the goal, one Goalie and one Ball. In the
 * player's window a click shoots the ball at that point; in the goalie's window a click makes
 * the goalie jump there. The partner's moves arrive through moveTo.
 */
class DrawCanvas extends Canvas {
	static final int SPOT_X = 260, SPOT_Y = 450, SPOT_Z = 100;

	GameBase applet;
	boolean player;
	Goalie goalie;
	Ball ball;
	Image field, goal;

	public DrawCanvas(GameBase applet, boolean player) {
		this.applet = applet;
		this.player = player;
		field = applet.getImage(applet.getDocumentBase(), "kaleBig.gif");
		goal = applet.getImage(applet.getDocumentBase(), "kale.gif");
		goalie = new Goalie(this, 255, 140, 0);
		ball = new Ball(this, SPOT_X, SPOT_Y, SPOT_Z);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				click(e.getX(), e.getY());
			}
		});
	}

	void click(int x, int y) {
		if (!player) {
			goalie.setTarget(x, y);
		} else if (ball.thread == null) {
			goalie.waiting();
			ball = new Ball(this, SPOT_X, SPOT_Y, SPOT_Z);
			ball.setTarget(x, y);
			applet.inAction();
			ball.start();
		}
	}

	/** Shows a move of the partner's. */
	public void moveTo(String what, int x, int y, int z) {
		if (what.equals("Ball")) {
			if (z > ball.z) goalie.waiting();	// a new shot starts from the spot
			ball.x = x;
			ball.y = y;
			ball.z = z;
			ball.size = ball.s * (1 - (100 - z) / 150.0);
			if (!player) goalie.tryToCatch(x, y, z);
		} else if (what.equals("Goalie")) {
			goalie.x = x;
			goalie.y = y;
		} else if (what.startsWith("Zipla>")) {
			goalie.zipla(what.substring(6));
		} else if (what.equals("Together")) {
			goalie.together();
			ballgone();
		}
		repaint();
	}

	/** Ends the shot: the ball stops and the next one can start from the spot. */
	public void ballgone() {
		if (ball.thread != null && player) applet.actionEnd();
		ball.thread = null;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		g.drawImage(field, 0, 0, getWidth(), getHeight(), this);
		g.drawImage(goal, 145, 120, this);
		goalie.draw(g);
		ball.draw(g);
	}
}
