/*
 * Adds a fixed CLIENT-VERSION header with value 3.12 to every request passing through it.
 */
package com.evnelio.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VersionCodeInterceptor implements Interceptor{
	  
	    @Override
	    public Response intercept(Interceptor.Chain chain) throws IOException {
	    	
	        Request request = chain.request();
	        
	        // addHeader appends rather than replaces, so a request already carrying CLIENT-VERSION
	        // would send both values.
	        Request modifiedRequest = new Request.Builder(request).addHeader("CLIENT-VERSION", "3.12").build();
	        
	        return chain.proceed(modifiedRequest);
	    }
	     
	  
	}
