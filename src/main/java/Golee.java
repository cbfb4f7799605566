/*
 * A goalie sprite with a simpler jump than Goalie: the speed is always 3 and there is no held-ball
 * flag. setTarget sets a clamped velocity and starts or resumes the thread. move applies a growing
 * downward term, clamps to ground (270), and suspends the thread on landing, printing a trace each
 * step. A catch only changes the picture and tells the partner.
 */
import java.awt.Graphics;

class Golee extends MyObject {
  boolean landed;
  double speed,time;
  int ground=270, jump = 200, knee = 300, mid =250, dir, aroundR, aroundL;

  public Golee(DrawCanvas parent_p, int x_p, int y_p, int z_p ) {
      super(parent_p,x_p,y_p,z_p,"Golee","kaleci.gif");
      landed = true;
  }

  public boolean tryToCatch(int bx,int by,int bz) {
    int dx= (int)x -bx, dy= (int)y-by;
    if(dx < 0)  dx *= -1;
    if(dy < 0)  dy *= -1;
    // The catch box is 20 pixels each way, so a ball at (x+15, y-10) is caught.
    if(dx <20 && dy <20 ) {  // yakaladi
        pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaladi.gif");
        parent.applet.network.movePartner("Together",(int) x,(int)y,(int)z);
        parent.repaint();
        return true;
        } else
            return false;
  }

  public void together() {
    pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaladi.gif");
    parent.repaint();
  }

  public void draw(Graphics g) {
    g.drawImage(pic,(int)x, (int)y,parent.applet);
  }

  public void move() {
    time++;
    x += dx;
    y += (dy+0.09*time)*time;
    System.out.print ( "t="+time+" y="+y+" dx="+dx+" dy="+dy);
//  target e geldi..
    if( y>  ground+5 ) {
      y = ground;
      dy = 0.0;
      landed = true;
    }
    parent.applet.network.movePartner("Golee",(int) x,(int)y,(int)z);
    parent.repaint();
    if(landed) {
        pic = parent.applet.getImage(parent.applet.getDocumentBase(), "kaleci.gif");
        // This suspend pairs with thread.resume() in setTarget; the thread stays stopped until the
        // next target.
        thread.suspend();
    }
  }

  public void setTarget(int px, int py) {
    if( landed == false) return;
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
    dx = edx*speed/length;
    dy = edy*speed/length;

           if(dx>0) {   pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaliyorR.gif");
           }                  else {   pic = parent.applet.getImage(parent.applet.getDocumentBase(), "yakaliyorL.gif");
           }

    // Speed 3 keeps |dx| at or below 3, so only nearly horizontal targets exceed 2.7. A target
    // straight to the right gives dx 3, which is raised to 4.
    if( dx > 2.7 ) dx   = 4.0;
    else if( dx < -2.7 ) dx   = -3.5;

    // dy is forced into the range [-2.17, -1.5], so each jump starts upward.
    if( dy < -2.17 ) dy   = -2.17;
    else if( dy > -1.5 ) dy   = -1.5;
    if(!started) {
      start(); //thread
      started = true;
    } else thread.resume();
  }
}
