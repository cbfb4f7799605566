/**
 * Receives each remote call for the chat server, checks that the caller's interface hash matches,
 * reads that method's arguments from the call's input stream, invokes the matching method on the
 * target object and signals a normal void return. Operation numbers 0 to 5 index the operations
 * table and pick the switch case, so they must line up with the numbers the calling side sends.
 * Arguments are read in exactly the order and with the types the caller wrote them.
 */
public final class ChatServer_Skel implements java.rmi.server.Skeleton {

    /**
     * Signatures are sorted by method name, and an entry's position is its operation number, so
     * reordering the array means renumbering every case below and the calling side too.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void broadcastMessage(java.lang.String, java.lang.String, long[])"),
	new java.rmi.server.Operation("void connect(ChatAppletInterface)"),
	new java.rmi.server.Operation("void login(ChatAppletInterface, java.lang.String, java.awt.Point)"),
	new java.rmi.server.Operation("void logoff(java.lang.String)"),
	new java.rmi.server.Operation("void mouseDown(java.lang.String, long, long)"),
	new java.rmi.server.Operation("void mouseDrag(java.lang.String, long, long)")
    };
    
    /**
     * Must equal the value the calling side sends with each call; dispatch rejects any call whose
     * hash differs.
     */
    private static final long interfaceHash = 8413363441406565450L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A different hash means the caller knows a different method set, so its operation numbers
	// could select the wrong method.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// Throws ClassCastException if the exported object is not a ChatServer.
	ChatServer server = (ChatServer) obj;
	switch (opnum) {
	case 0: // broadcastMessage(java.lang.String, java.lang.String, long[])
	    {
		String $param_String_1;
		String $param_String_2;
		long[] $param_arr_long_3;
		// Only IOException is wrapped here; a ClassNotFoundException from readObject or a
		// ClassCastException from a cast leaves dispatch unchanged.
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		    $param_String_2 = (java.lang.String) in.readObject();
		    $param_arr_long_3 = (long[]) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    // Runs even when reading fails, so the input stream is handed back before the server
		    // method runs or the error propagates.
		    call.releaseInputStream();
		}
	
		// An exception from the server method leaves dispatch before any result stream is opened.
		server.broadcastMessage($param_String_1, $param_String_2, $param_arr_long_3);
		try {
		    // Passing true marks a normal return; the methods are void, so nothing is written to
		    // the stream.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	case 1: // connect(ChatAppletInterface)
	    {
		ChatAppletInterface $param_ChatAppletInterface_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_ChatAppletInterface_1 = (ChatAppletInterface) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
	
		server.connect($param_ChatAppletInterface_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	case 2: // login(ChatAppletInterface, java.lang.String, java.awt.Point)
	    {
		ChatAppletInterface $param_ChatAppletInterface_1;
		String $param_String_2;
		java.awt.Point $param_Point_3;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_ChatAppletInterface_1 = (ChatAppletInterface) in.readObject();
		    $param_String_2 = (java.lang.String) in.readObject();
		    $param_Point_3 = (java.awt.Point) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
	
		server.login($param_ChatAppletInterface_1, $param_String_2, $param_Point_3);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	case 3: // logoff(java.lang.String)
	    {
		String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
	
		server.logoff($param_String_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	case 4: // mouseDown(java.lang.String, long, long)
	    {
		String $param_String_1;
		long $param_long_2;
		long $param_long_3;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		    // The coordinates are primitives, read with readLong rather than readObject to match
		    // how the caller writes them.
		    $param_long_2 = in.readLong();
		    $param_long_3 = in.readLong();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
	
		server.mouseDown($param_String_1, $param_long_2, $param_long_3);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	case 5: // mouseDrag(java.lang.String, long, long)
	    {
		String $param_String_1;
		long $param_long_2;
		long $param_long_3;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		    $param_long_2 = in.readLong();
		    $param_long_3 = in.readLong();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
	
		server.mouseDrag($param_String_1, $param_long_2, $param_long_3);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	    
	default:
	    // Reached for any opnum outside 0 to 5.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
	
    }

}
