/*
 * Keeps the output streams of connected chat clients in two parallel arrays, each paired with an
 * id from addStream, and broadcasts messages to them. All methods are synchronized, so worker
 * threads can add, send and remove concurrently.
 */
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

class streamManager
{
    
    public streamManager(	)
    {
    }

	private DataOutputStream streamList[]= new DataOutputStream[30];
	private int NumberA[]= new int[30];

	private int cursor=0;
	private int GeneratorA=0;




	public synchronized void messageSend(String message, int senderStream)
	{
		if (cursor==0) return;

		for(int i=0;i<cursor;i++) 
		{
			try
			{
				// Every stream but the one whose id equals senderStream gets the message; an id no
				// stream holds, such as a negative one, reaches all.
				if (NumberA[i]!=senderStream) streamList[i].writeUTF(message);
			}
			catch(IOException e2) {
				System.out.println("error message : Can not write to the network");	
			}
		}
		return;
	}

	public synchronized int addStream(DataOutputStream outstream)
	{
		if (cursor==streamList.length)
		{
			// Both arrays double together, e.g. 30 slots become 60, so indices stay aligned.
			streamList= Arrays.copyOf(streamList, streamList.length*2);
			NumberA= Arrays.copyOf(NumberA, NumberA.length*2);
		}

		streamList[cursor]=(outstream);
		NumberA[cursor++]=GeneratorA;
		// Ids rise from zero and are not reused.
		return GeneratorA++;
	}

	public synchronized void removeStream(int stream)
	{
		int location=-1,i;	
		
		System.out.println("Remove Stream "+stream);
		for(i=0;i<cursor;i++) {
			System.out.print(NumberA[i]);
			System.out.print(" ");
		}
		System.out.println("");
			
		if (cursor==0) return;
		// is it the only one (cursor=1)
		if (cursor==1)
		{
			cursor=0;
			return;
		}

		// find out which one is it
		for(i=0;i<cursor-1 && location==-1;i++)
		{
			// Only slots up to cursor-2 are searched; with no match there, the decrement below
			// drops the last entry.
			if (NumberA[i]==stream) location=i;
		}	
			
		if (location!=-1)
		{
			for(i=location;i<cursor-1;i++)
			{
				// rearrange list
				System.out.println("Remove Stream -- "+i);
				streamList[i]=streamList[i+1];
				NumberA[i]=NumberA[i+1];
			}
		}
		cursor--;

		for(i=0;i<cursor;i++) {
			System.out.print(NumberA[i]);
			System.out.print(" ");
		}
		System.out.println("");
	
		return;
	}
}
