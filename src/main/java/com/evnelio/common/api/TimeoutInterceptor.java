/*
 * Lets a single request override the client's connect, read and write timeouts by carrying special
 * headers. intercept starts from the timeouts already on the chain and replaces each one whose
 * header is present with that header's integer millisecond value. It then strips the three headers
 * so they are not sent to the server, and proceeds with the adjusted chain. The public string
 * constants are ready-made header lines that pair a header name with one of the millisecond values
 * below.
 */
package com.evnelio.common.api;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor{
  
	/**
	 * Durations in milliseconds, matching the TimeUnit.MILLISECONDS used when they are applied in
	 * intercept.
	 */
	private static final int THREE_SECONDS = 3000;
	  
	private static final int FIVE_SECONDS = 5000;
     
	private static final int TEN_SECONDS = 10000;
  
	private static final int FIFTEEN_SECONDS = 15000;
	
	private static final int TWELVE_SECONDS = 12000;
	
	private static final int THIRTY_SECONDS = 30000;
	
	private static final int TWO_SECONDS = 2000;
	
	private static final int ONE_SECOND = 1000;
	
	public static final int FIVE_MINUTES_IN_MILLIS = 300000;
 
    private static final int ONE_MINUTE_IN_MILLIS = 60000;
    
    private static final int TWO_MINUTES_IN_MILLIS = 120000;
    
	//HEADERS
    public final static String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public final static String READ_TIMEOUT = "READ_TIMEOUT";
    public final static String WRITE_TIMEOUT = "WRITE_TIMEOUT";
	
    //TIME VALUES
    public final static String CONNECT_TIMEOUT_1_SEC =CONNECT_TIMEOUT +":" +ONE_SECOND;
    public final static String CONNECT_TIMEOUT_2_SEC =CONNECT_TIMEOUT +":" +TWO_SECONDS;
    public final static String CONNECT_TIMEOUT_3_SEC =CONNECT_TIMEOUT +":" +THREE_SECONDS;
    public final static String CONNECT_TIMEOUT_5_SEC =CONNECT_TIMEOUT +":" +FIVE_SECONDS;
    public final static String CONNECT_TIMEOUT_10_SEC =CONNECT_TIMEOUT +":" +TEN_SECONDS;
    public final static String CONNECT_TIMEOUT_12_SEC =CONNECT_TIMEOUT +":" +TWELVE_SECONDS;
    public final static String CONNECT_TIMEOUT_15_SEC =CONNECT_TIMEOUT +":" +FIFTEEN_SECONDS;
    public final static String CONNECT_TIMEOUT_30_SEC =CONNECT_TIMEOUT +":" +THIRTY_SECONDS;
    public final static String CONNECT_TIMEOUT_1_MIN =CONNECT_TIMEOUT +":" +ONE_MINUTE_IN_MILLIS;
    public final static String CONNECT_TIMEOUT_2_MIN =CONNECT_TIMEOUT +":" +TWO_MINUTES_IN_MILLIS;
    public final static String CONNECT_TIMEOUT_5_MIN =CONNECT_TIMEOUT +":" +FIVE_MINUTES_IN_MILLIS;
    
    
    public final static String READ_TIMEOUT_1_SEC =READ_TIMEOUT +":" +ONE_SECOND;
    public final static String READ_TIMEOUT_2_SEC =READ_TIMEOUT +":" +TWO_SECONDS;
    public final static String READ_TIMEOUT_3_SEC =READ_TIMEOUT +":" +THREE_SECONDS;
    public final static String READ_TIMEOUT_5_SEC =READ_TIMEOUT +":" +FIVE_SECONDS;
    public final static String READ_TIMEOUT_10_SEC =READ_TIMEOUT +":" +TEN_SECONDS;
    public final static String READ_TIMEOUT_12_SEC =READ_TIMEOUT +":" +TWELVE_SECONDS;
    public final static String READ_TIMEOUT_15_SEC =READ_TIMEOUT +":" +FIFTEEN_SECONDS;
    public final static String READ_TIMEOUT_30_SEC =READ_TIMEOUT +":" +THIRTY_SECONDS;
    public final static String READ_TIMEOUT_1_MIN =READ_TIMEOUT +":" +ONE_MINUTE_IN_MILLIS;
    public final static String READ_TIMEOUT_2_MIN =READ_TIMEOUT +":" +TWO_MINUTES_IN_MILLIS;
    public final static String READ_TIMEOUT_5_MIN =READ_TIMEOUT +":" +FIVE_MINUTES_IN_MILLIS;
    
    public final static String WRITE_TIMEOUT_1_SEC =WRITE_TIMEOUT +":" +ONE_SECOND;
    public final static String WRITE_TIMEOUT_2_SEC =WRITE_TIMEOUT +":" +TWO_SECONDS;
    public final static String WRITE_TIMEOUT_3_SEC =WRITE_TIMEOUT +":" +THREE_SECONDS;
    public final static String WRITE_TIMEOUT_5_SEC =WRITE_TIMEOUT +":" +FIVE_SECONDS;
    public final static String WRITE_TIMEOUT_10_SEC =WRITE_TIMEOUT +":" +TEN_SECONDS;
    public final static String WRITE_TIMEOUT_12_SEC =WRITE_TIMEOUT +":" +TWELVE_SECONDS;
    public final static String WRITE_TIMEOUT_15_SEC =WRITE_TIMEOUT +":" +FIFTEEN_SECONDS;
    public final static String WRITE_TIMEOUT_30_SEC =WRITE_TIMEOUT +":" +THIRTY_SECONDS;
    public final static String WRITE_TIMEOUT_1_MIN =WRITE_TIMEOUT +":" +ONE_MINUTE_IN_MILLIS;
    public final static String WRITE_TIMEOUT_2_MIN =WRITE_TIMEOUT +":" +TWO_MINUTES_IN_MILLIS;
    public final static String WRITE_TIMEOUT_5_MIN =WRITE_TIMEOUT +":" +FIVE_MINUTES_IN_MILLIS;
    
    
    
    @Override
    public Response intercept(Chain chain) throws IOException {
    	
    	Request request = chain.request();     
        
        // Defaults come from the chain, so any timeout without a header keeps the client's
        // configured value.
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        
        // per-request timeouts in milliseconds, passed as headers
        String connectHeader = request.header(CONNECT_TIMEOUT);
        String readHeader = request.header(READ_TIMEOUT);
        String writeHeader = request.header(WRITE_TIMEOUT);
         
        // TextUtils.isEmpty is true for both a missing (null) header and an empty value, so either
        // keeps the default. A non-numeric value makes Integer.valueOf throw NumberFormatException
        // out of intercept.
        if (!TextUtils.isEmpty(connectHeader)) {
            connectTimeout = Integer.valueOf(connectHeader);
        }
         
        if (!TextUtils.isEmpty(readHeader)) {
            readTimeout = Integer.valueOf(readHeader);
        }
         
        if (!TextUtils.isEmpty(writeHeader)) {
            writeTimeout = Integer.valueOf(writeHeader);
        }
         
        // the timeout headers are stripped before the request goes out
        Request modifiedRequest = new Request.Builder(request).removeHeader(CONNECT_TIMEOUT).removeHeader(READ_TIMEOUT).removeHeader(WRITE_TIMEOUT).build();
                
        // Each with call returns a chain carrying the changed timeout for this call only. Example:
        // a request with only READ_TIMEOUT:30000 gets a 30000 ms read timeout, while connect and
        // write stay at the chain's values.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS).withReadTimeout(readTimeout, TimeUnit.MILLISECONDS).withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS).proceed(modifiedRequest);
    }
     
  
}
