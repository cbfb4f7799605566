/**
 * A goalie sprite whose jump height depends on which band ty falls in, with jump, mid, knee and
 * ground as limits. setTarget sets a horizontal step of 2, or 1 within 10 pixels of tx, and an
 * upward dy. move applies these each step and damps dx near tx. It turns dy downward after dir
 * steps and, once landed, suspends the thread until setTarget resumes it.
 */
class Golee3 extends MyObject {
  boolean landed;
  int ground=300, jump = 200, knee = 300, mid =250, time, dir, aroundR, aroundL;

  public Golee3( DrawCanvas parent_p, int x_p, int y_p, int z_p ) {
      super(parent_p,x_p,y_p,z_p,"Golee","top.gif");
      ground=300;
      landed = true;
  }

  public void move() {
    time++;
    x += dx;
    y += dy;
    v += dv;
    parent.applet.network.movePartner("Golee",(int) x,(int)y,(int)z);
    parent.repaint();

    if(landed) {
      thread.suspend();
    }
    // Inside the ±10 band around tx, dx loses a tenth each step, so the goalie slows as it reaches
    // the target column.
    if( aroundL < x && x < aroundR )  {
        dx = dx*9.0/10.0;
      }
      if( time > dir && dy < 0.0) {
        dy *= -1.0;
      }
      if( y > ground  ){
        y = ground;
        dy =0.0;
        landed = true;
      }
    System.out.print ( " y="+y+" dx="+dx);
  }

  public void setTarget(int px, int py) {
    if( landed == false) return;
    v = 15.0;
    landed = false;
    time = 0;
    ty = py;
    dir = 60;
    tx =px;
    tz =0;
    aroundR = tx+10; aroundL = tx-10;

    dx = 2.0;
    if(  aroundL < x && x < aroundR ) {
      dx = 1.0;
      }
      if( tx < x ) dx = -1.0 * dx;
      dy = 2.0;
      if( ty < jump ) {
              dy = 2.0;
            }
      else if( ty < mid ) {
              dy = 1.0;
       }
      else if( ty < knee ) {
        // Knee-height targets stretch the run. From x 100 to tx 250, tx becomes 300, dy becomes
        // -0.5, and the descent starts after 45 steps.
        tx  = (int)( x + (tx -x) * 4.0 / 3.0 );
        dy = 0.5;
        dir= 45;
      }
      else if( ty < ground ){
              dir= 30;
              dy = 0.05;
      } else {
              dy = 0.03;
      }
      dy *= -1.0;
    dz = ( tz - z  )/60.0;

    ds = 0.0;
    if(!started) {
      start(); //thread
      started = true;
    } else thread.resume();
  }
}
