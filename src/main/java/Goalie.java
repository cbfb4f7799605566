/*
 * A goalie sprite that jumps toward a target and tries to catch the ball. setTarget computes a
 * fixed per-step velocity, then starts the object's thread on first use or calls notify()
 * afterwards. move adds a growing downward term each step until the goalie drops back to ground,
 * then blocks in wait() until the next setTarget. A catch sets yakalandi, which makes setTarget
 * ignore new targets until waiting() clears it. Every position and picture change is also sent to
 * the partner through parent.applet.network.
 */
import java.awt.Graphics;

class Goalie extends MyObject {
  boolean landed,yakalandi;
  double speed,time;
  int jump = 200, knee = 300, mid =250, dir, aroundR, aroundL;

  public Goalie(DrawCanvas parent_p, int x_p, int y_p, int z_p ) {
      super(parent_p,x_p,y_p,z_p,"Goalie","kaleci.gif");
      landed = true;
      yakalandi = false;
  }

  public boolean tryToCatch(int bx,int by,int bz) {
    if(yakalandi)
       return true;
    // Absolute distances are used, and a catch needs |dx| < 40 and |dy| < 80. For example, a
    // goalie at (100,200) and a ball at (130,260) give 30 and 60, which is a catch.
    int dx= (int)x -bx, dy= (int)y-by;
    if(dx < 0)  dx *= -1;
    if(dy < 0)  dy *= -1;
    // A ball at depth zero or below is reported gone whether or not the catch test below succeeds.
    if(bz<= 0) parent.ballgone();
    if(dx <40 && dy <80 ) {  // yakaladi
				 pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaladi.gif");
                 yakalandi = true;
                 parent.ballgone();
                 parent.applet.network.movePartner("Together",(int) x,(int)y,(int)z);
                 parent.repaint();
                 return true;
        } else
            return false;
  }
    public void zipla(String tur) {
        pic = parent.applet.getImage(parent.applet.getDocumentBase(), tur);
        parent.repaint();
    }

  public void together() {
    yakalandi = true;
    pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaladi.gif");
    parent.repaint();
  }

  public void waiting() {
    // No repaint happens here, so the standing picture shows on the next repaint.
    yakalandi = false;
    pic = parent.applet.getImage(parent.applet.getDocumentBase(), "kaleci.gif");
  }

  public void draw(Graphics g) {
    g.drawImage(pic,(int)x, (int)y,parent.applet);
  }

  public void move() {
    time++;
    x += dx;
    // The step grows by 0.09 per tick, so an upward dy turns downward. With dy = -2, tick 1 moves
    // -1.91, tick 20 moves -4, and tick 23 moves +1.61.
    y += (dy+0.09*time)*time;
//  target e geldi..
    if( y>  ground+5 ) {
      y = ground;
      dy = 0.0;
      landed = true;
      parent.applet.actionEnd();
    }
    parent.applet.network.movePartner("Goalie",(int) x,(int)y,(int)z);

    parent.repaint();
    if(landed) {
      if(!yakalandi)
          {
             pic = parent.applet.getImage(parent.applet.getDocumentBase(), "kaleci.gif");
             parent.applet.network.movePartner("Zipla>kaleci.gif",(int) x,(int)y,(int)z);
          }
      y = ground;
        // Waits until the next setTarget clears landed and wakes the thread.
        synchronized(this) {
          // The loop waits again on a spurious wakeup, and an interrupt ends move instead.
          while(landed) try { wait(); } catch(InterruptedException e) { return; }
        }
    }
  }

  public void setTarget(int px, int py) {
    // Calls made mid-jump or while holding the ball are ignored.
    if( !landed || yakalandi ) return;
    parent.applet.inAction();
    v = 10.0;
    landed = false;
    time =0;
    ty =py;
    tx =px;
    tz =0;
    aroundR = tx+10; aroundL = tx-10;
    speed = 3.0;
    double edx, edy, length;
    edx= tx- x; edy=ty-y;
    length = Math.sqrt( edy*edy + edx*edx );
    if(length == 0.0) length = 1.0;   // a target at the goalie itself: a jump in place
    // longer jumps get a higher speed
    if(length < 100.0) speed = 3.0;
    else if(length < 150.0) speed = 4.0;
    else if(length < 200.0) speed = 5.0;
    else speed = 6.0;
    // For example, from (100,270) to (220,180) the offsets are edx 120 and edy -90, and the length
    // 150 selects speed 5. That gives dx 4 and dy -3, which the clamp below raises to -2.
    dx = edx*speed/length;
    dy = edy*speed/length;

         // A dx of exactly zero shows the left-facing picture.
         if(dx>0) { pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaliyorR.gif");
                          parent.applet.network.movePartner("Zipla>yakaliyorR.gif",(int) x,(int)y,(int)z);
                        }
        else { pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaliyorL.gif");
         parent.applet.network.movePartner("Zipla>yakaliyorL.gif",(int) x,(int)y,(int)z);
                            }

    // dy is forced into the range [-2.0, -1.5], so every jump starts upward, even toward a target
    // below.
    if( dy < -2.0 ) dy   = -2.0;
    else if( dy > -1.5 ) dy   = -1.5;
    if(!started) {
      start(); //thread
      started = true;
    } else synchronized(this) { notify(); }
  }
}
