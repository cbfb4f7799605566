/**
 * A sprite that moves at a constant step toward a target, covering the distance in 60 steps from
 * setTarget. move reverses dy above jump and clamps to ground (300), which marks landed; after
 * that it suspends the thread once x passes tx in the direction of dx. A target below the start is
 * replaced by an upward aim at y 250.
 */
class Golee0 extends MyObject {
  boolean landed;
  int ground=300, jump = 200;

  public Golee0( DrawCanvas parent_p, int x_p, int y_p, int z_p ) {
      super(parent_p,x_p,y_p,z_p,"Golee","top.gif");
      landed = false;
  }

  public void move() {
    x += dx;
    // A negative dy moves up the screen, toward a target above.
    y += dy;
    v += dv;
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
      if( y < jump ) {
        dy *= -1.0;
      } else if( y > ground ){
        y = ground;
        dy =0.0;
        landed = true;
      }
    System.out.print ( " y="+y);
  }

  public void setTarget(int px, int py) {
    jump = 200;

    landed = false;
    tx =px;
    ty =py;
    tz =0;


    // Sixty equal steps span the distance, so moving from (100,300) to (160,200) gives dx 1 and dy
    // about -1.67.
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
    if(!started) {
      start(); //thread
      started = true;
    } else thread.resume();
  }
}
