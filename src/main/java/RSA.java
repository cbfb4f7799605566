import java.math.BigDecimal;

/* 1. encryption, decryption
	Program Flow:
	2. Find encryption key
	3. Calculate characters in max encryption number	
	4. convert characters into numbers
	5. convert numbers into characters (using encryption characters).
	6. encrypt all characters.
	7. decrypt all characters.
*/

public class RSA {

	/* 0.Needed Algorithms. GCD find algorithm.
	*/ 
    public long  GCD(long a, long b) {
        if (b == 0)    return a;
        return GCD(b, a % b);
    }

	// ****** 1. ENCRIPTION AND DECRIPTION******** 
	public int findE(long p, long q) {
		int e= 2;
		long phiN= (p-1)*(q-1);
		long gcd=0;
		// try the next e until e and phiN are coprime
		while(gcd!=1) {
			e++;
			gcd=GCD(e,phiN);
		}
		return e;
	}
	
	//* 2. Find decryption key (inverse of a modulo b, extended Euclid)
	public long extend(long a,long b){
		long x,c,q;
		long m, n, i, j, r;
		x = 1L;
		c = 0L;
		m = b;
		n = 0L;
		j = 1L;
		r = a;
		for(i=1L; r!=0;i++ ){
		    q = m / r;
		    long temp = x;
		    x = c;
		    c = temp - q * c;
		    temp = n;
		    n = j;
		    j = temp - q * j;
		    temp = m;
		    m = r;
		    r = temp - q * r;
		}
		long result = n < 0L ? n + b : n;
		return result;
	}
	
	//* 3. Find maximum encryption character allowed. 
	public int getNumEncrypChars(long num, long numOfChar) {
		return (int)(Math.log(num)/Math.log(numOfChar));
	}
	
	//* 4. Convert strings into numbers
	public long strToNum(String str){
		long result = 0L;
		long base = 128L;
		
    	for (int i = str.length()-1; i >= 0; i--)
    		result += (long)str.charAt(i)*Math.pow(base,i);
    	return result;
	}
	
	//* 5. Convert numbers into strings
	public String numToStr(long value, long numOfChars){
		long bits = 7L; // bits representation of each char is 7 that means 2^7=128
		// create a buffer to display result
		StringBuffer result = new StringBuffer();
		
		for (int i = 0; i < numOfChars; i++)
        	result.append((char)(value >> bits*i & 127L));
			
		return result.toString();
	}
	
	//* 6. encrypt a single long number
	public long encript(long value, long n, long encK) {
		return descript(value,n,encK);
	}
	
	//* 7. decrypt a single long number: value^n mod encK
	public long descript(long value, long n, long encK) {
    	BigDecimal evalue = new BigDecimal((double)encK);
    	BigDecimal result = new BigDecimal((double)value);
    	BigDecimal nvalue;
    	int i=0;
    	// square-and-multiply over the exponent bits below the highest one
    	for (i=(int)Math.ceil(Math.log(n)/Math.log(2.0)); i>1; i--) 
    	{
    		if ( ((n>>(i-2))%2L) == 0 ) {
    			nvalue = result.multiply(result);
    			result = nvalue.subtract(nvalue.divide(evalue, BigDecimal.ROUND_DOWN).multiply(evalue));
    		} 
    		else {
    			nvalue = result.multiply(result).multiply(new BigDecimal((double) value));
    			result = nvalue.subtract(nvalue.divide(evalue, BigDecimal.ROUND_DOWN).multiply(evalue));
    		}
    	}
    	return (long)result.doubleValue();	
     }

	//* 8. Encrypt whole message. 
	public long[] encryptMsg(StringBuffer mesg, long n, long encK){
    	int totalBits = getNumEncrypChars(encK,128L);		//	Number of characters per encrypted block.
    	int length	= (int)Math.floor(mesg.length()/totalBits);	// 	Length of the encrypted message
    	long encryption[];
    	int j,k;
    	  	
		if ((mesg.length() % totalBits) != 0) 
			length = (int)Math.floor(mesg.length()/totalBits)+1;
    	else 
			length = (int)Math.floor(mesg.length()/totalBits);
	    	
	    // create memory for the new long array
	  	encryption = new long[length];	    	
		// load the strings into encryption
		mesg.setLength(totalBits*length);		
		for ( j=0, k=0; j<mesg.length(); j+=totalBits, k++) {
			encryption[k] = encript(strToNum(mesg.toString().substring(j,j+totalBits)),n,encK);
		}
		return encryption;
	}
   	
   	//* 9. Decrypt whole message. 
	public String decryptMsg(long encryption[], long n, long encK){
    	int totalBits = getNumEncrypChars(encK,128L);		//	Number of characters per encrypted block.
    	int i;
    	StringBuffer mesg = new StringBuffer();
		System.out.print("Before decrypting  : ");
    	for(i=0; i< encryption.length;i++) {
			System.out.print(numToStr(encryption[i],totalBits));
    		mesg.append(numToStr(descript(encryption[i],n,encK),totalBits) );
		}
		System.out.println();
		System.out.println("After decrypting : "+ mesg.toString());
		return mesg.toString();
	}
	
	public static void main(String args[]) {
		// 0. Get Two Prime Numbers. Create n (modulus)
		long  p = 17569L, q=18401L;
		long  n = p*q, encK =(p-1)*(q-1);
		long  charBits = 128L; // char representation uses 7 bits used 2^7 = 128. This will determine number of charcategory.
				
   		RSA rsa = new RSA();		
		long encD=rsa.findE(p,q);
		long decD=rsa.extend(encD,encK);
		int countEncChars =rsa.getNumEncrypChars(n,charBits);

		System.out.println(encD + " " + decD + " " + countEncChars + " " + n);

		long sourceArray[] = rsa.encryptMsg(new StringBuffer(args[0]), encD, n);		
		System.out.println(rsa.decryptMsg(sourceArray,decD,n));		
		
   	}
}
