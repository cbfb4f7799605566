import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * <code>ChatApplet_Stub</code> is a stub class used by
 * the ChatServer to make calls on a <code>ChatApplet</code>.
 */
public final class ChatApplet_Stub
extends RemoteStub
implements ChatAppletInterface
{
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void displayMessage(java.lang.String)"),
	new java.rmi.server.Operation("void displayMessage(long[])"),
	new java.rmi.server.Operation("void mouseDown(long, long)"),
	new java.rmi.server.Operation("void mouseDrag(long, long)"),
	new java.rmi.server.Operation("void updateUserList(java.util.Vector, java.util.Vector)")
    };
    
    private static final long interfaceHash = -4009443302453062909L;
    
    public ChatApplet_Stub() {
    }
    
    public ChatApplet_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
   /**
    * Display a message in the output area on the applet
    * @param str indicate a message
    * @exception RemoteException Remote exception
    */ 
    public void displayMessage(java.lang.String str)
        throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteCall theCall = ref.newCall(this, operations, 0, interfaceHash);
	    try {
		java.io.ObjectOutput out = theCall.getOutputStream();
		out.writeObject(str);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    
	    ref.invoke(theCall);
	    ref.done(theCall);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	 
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
    }
    
   /**
    * Display a multicast messages in the output area on the applet
    * @param msg1 indicate multicast message
    * @exception RemoteException Remote exception
    */ 
   public void displayMessage(long [] msg1)
        throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteCall theCall = ref.newCall(this, operations, 1, interfaceHash);
	    try {
		java.io.ObjectOutput out = theCall.getOutputStream();
		out.writeObject(msg1);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    
	    ref.invoke(theCall);
	    ref.done(theCall);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
    }

 /**
  * Based on the receiving position to display the mouse action on the applet
  * @param a the current event position in x direction
  * @param b the current event position in y direction
  * @exception RemoteException Remote exception
  */ 
   public void mouseDown(long a, long b)
        throws java.rmi.RemoteException
	{
		try{
            java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	    try {
		java.io.DataOutput  abc= call.getOutputStream();
	        abc.writeLong(a);
	        abc.writeLong(b);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    
	    ref.invoke(call);
	    ref.done(call);
	}
	catch (java.rmi.RemoteException e) {
	throw e;}
	catch (java.lang.Exception e) {
	throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	}

   /**
    * Based on the receiving position to display the mouse action on the applet
    * @param a2 the current event position in x direction
    * @param b2 the current event position in y direction
    * @exception RemoteException Remote exception
    */ 
   public void mouseDrag(long a2, long b2)
                          throws java.rmi.RemoteException
	{
		try{
            java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	    try {
		java.io.DataOutput abc = call.getOutputStream();
	        abc.writeLong(a2);
	        abc.writeLong(b2);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    
	    ref.invoke(call);
	    ref.done(call);
	}
	catch (java.rmi.RemoteException e) {
	throw e;}
	catch (java.lang.Exception e) {
	throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	}

   /**
    * Update user list displayed on client
    * @param nv names of the currently active users
    * @param pk public keys of the active users
    * @exception RemoteException Remote exception
    */ 
   public void updateUserList(Vector nv, Vector pk)
                       throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteCall theCall = ref.newCall(this, operations, 4, interfaceHash);
	    try {
		java.io.ObjectOutput out = theCall.getOutputStream();
		out.writeObject(nv);
		out.writeObject(pk);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    
	    ref.invoke(theCall);
	    ref.done(theCall);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
    }



    
  
}
