/*
 * Unpacks remote calls made through the matching stub and runs them on a ChatApplet. dispatch
 * first checks the interface hash, then uses the operation number to pick a case that reads that
 * method's arguments, releases the input stream, calls the applet, and opens a result stream to
 * report a normal void return.
 */
import java.util.Vector;

/**
 * <code>ChatApplet_Skel</code> is a skeleton class which dispatches
 * calls from the ChatServer to a <code>ChatApplet</code>
 */
public final class ChatApplet_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The index in this array is the operation number used by dispatch and by the stub, so entries
     * must keep the same order as the switch cases below.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void displayMessage(java.lang.String)"),
	new java.rmi.server.Operation("void displayMessage(long[])"),
	new java.rmi.server.Operation("void mouseDown(long, long)"),
	new java.rmi.server.Operation("void mouseDrag(long, long)"),
	new java.rmi.server.Operation("void updateUserList(java.util.Vector, java.util.Vector)")
    };
    
    /**
     * Must equal the value the caller sends; dispatch rejects any call whose hash differs.
     */
    private static final long interfaceHash = -4009443302453062909L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.rmi.RemoteException, java.lang.Exception
    {
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// The cast assumes the exported object is a ChatApplet; any other Remote fails here with
	// ClassCastException.
	ChatApplet server = (ChatApplet) obj;
	
	switch (opnum) {
	case 0:			// displayMessage(java.lang.String)
	{
	    String str;
	    
	    // unmarshal arguments
	    try {
		java.io.ObjectInput abc = theCall.getInputStream();
		// readObject can also throw ClassNotFoundException, which is not caught here and leaves
		// dispatch through its throws Exception clause.
		str = (String) abc.readObject();
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    }
	    finally {
		// Released in finally so it happens even when unmarshaling fails, and always before the
		// applet call and the result stream.
		theCall.releaseInputStream();
	    }
	    
	    // make invocation
	    server.displayMessage(str);
	    
	    // marshal return value
	    try {
		// Passing true reports success; nothing follows because the method is void.
		java.io.ObjectOutput out = theCall.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    
	    break;
	}
	    
	case 1:			// displayMessage(long[])
	{
	    long[] msg1;
	    
	    // unmarshal arguments
	    try {
		java.io.ObjectInput abc = theCall.getInputStream();
		// The long array arrives as a serialized object, unlike the coordinate pairs below.
		msg1 = (long []) abc.readObject();
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    }
	    finally {
		theCall.releaseInputStream();
	    }
	    
	    // make invocation
	    server.displayMessage(msg1);
	    
	    // marshal return value
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    
	    break;
	}
	
	case 2:			// mouseDown(long, long)
	{
	    long a, b;
	    
	    // unmarshal arguments
	    try {
		// Coordinates are read as two raw longs, x then y, in the order the stub writes them.
		java.io.DataInput in = theCall.getInputStream();
		a = in.readLong();
		b = in.readLong();
	    } 
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    }
	    finally {
		theCall.releaseInputStream();
	    }
	    
	    // make invocation
	    server.mouseDown(a, b);
	    
	    // marshal return value
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    
	    break;
	}

	case 3:			// mouseDrag(long, long)
	{
	    long a, b;
	    // unmarshal arguments
	    try {
		java.io.DataInput in = theCall.getInputStream();
		a = in.readLong();
		b = in.readLong();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    }
	    finally {
		theCall.releaseInputStream();
	    }
	    
	    // make invocation
	    server.mouseDrag(a, b);
	    
	    // marshal return value
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    
	    break;
	}

	case 4:			// updateUserList(java.util.Vector, java.util.Vector)
	{
	    Vector nv;
	    Vector pk;
	    
	    // unmarshal arguments
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		// Names come first, then keys; the applet pairs them by position, so this order must match
		// the stub's writes.
		nv = (java.util.Vector) in.readObject();
		pk = (java.util.Vector) in.readObject();
	    } 
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    }
	    finally {
		theCall.releaseInputStream();
	    }
	    
	    // make invocation
	    server.updateUserList(nv, pk);
	    
	    // marshal return value
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    
	    break;
	}
	
        default:
		
	  // An operation number outside 0 to 4 has no case and fails here.
	  throw new java.rmi.RemoteException("Method number out of range");
	}
	return;
    }
}
