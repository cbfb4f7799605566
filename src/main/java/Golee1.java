/**
 * A sprite that moves horizontally at a constant step while move recomputes y from elapsed time. y
 * follows an absolute parabola that starts at zero, not at the starting height. setTarget resets
 * time and then starts or resumes the thread. Once y passes ground (300) it is clamped and landed
 * is set, and the thread suspends after x passes tx.
 */
class Golee1 extends MyObject {
  boolean landed;
  int ground=300, jump = 200, time;

  public Golee1( DrawCanvas parent_p, int x_p, int y_p, int z_p ) {
      super(parent_p,x_p,y_p,z_p,"Golee","top.gif");
      landed = false;
  }

  public void move() {
    time++;
    x += dx;

    if( y > ground ) {
      y = ground;
      landed = true;
    } else {
      // parabolic height from the initial vertical speed and elapsed time
      y = ( -dy*0.70710678 + 0.049 * time ) * time;
    }

    parent.applet.network.movePartner("Golee",(int) x,(int)y,(int)z);
    parent.repaint();

    if( landed ) {
      if( dx > 0.0 ) {
        if( x > tx ) {
          thread.suspend();
        }
      } else if( dx < 0.0 ){
        if( x<tx ) {
          thread.suspend();
        }
      }
    }
  }

  public void setTarget(int px, int py) {
    time=0;
    jump = 200;

    landed = false;
    tx =px;
    ty =py;
    tz =0;


    dx = ( tx - x  )/60.0;
    dy = ( ty - y  )/60.0;
    dz = ( tz - z  )/60.0;

    if( dy > 0.0 ) {
      dy *= -1.0;
      jump = 250;
      dy = ( jump - y  )/60.0;

    }

    ds = (size -15.0)/60.0 ;
    dv = 0.15;

    // Only dx carries into the flight. Moving x from 100 toward tx 220 gives dx 2, so the
    // horizontal step is about 1.414 and dy is 2. Then y = (-1.414 + 0.049t)t first passes 300 at
    // t = 94.
    dv = dx;
    dx = dv * 0.70710678;
    dy = dv;
    if( dy < 0.0 ) dy *= -1.0 ;
    if(!started) {
      start(); //thread
      started = true;
    } else thread.resume();
  }

}
