/*
 * Servlet filter that redirects any request outside the login page to that page with a
 * sessionExpired flag when the session holds no last username attribute; all other requests
 * continue down the chain. Because getSession() creates a session when none exists, a first-time
 * visitor also lacks the name and is redirected.
 */
package lansatro.dst.bss.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Request filter that redirects to the login page when the session
 * holds no logged in user name
 */
public class SessionExpiredFilter implements Filter {

	private static final Logger logger=
                        Logger.getLogger(SessionExpiredFilter.class);
	 
	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest httpServletRequest=(HttpServletRequest) request;
		
		HttpServletResponse httpServletResponse=(HttpServletResponse) response;
		HttpSession session=httpServletRequest.getSession();
		// Requested URL from the Request Object
		StringBuffer requestURL=httpServletRequest.getRequestURL();
		String requestpath=requestURL.toString();
			// Any URL containing "login.jsp" passes straight through, so the redirect target
			// itself never loops back into a redirect.
			if(requestpath.indexOf("login.jsp")==-1){
				String userName= (String) session.getAttribute("ACEGI_SECURITY_LAST_USERNAME");
				if(userName==null){	
					String targetUrl=
					httpServletRequest.getContextPath()+"/login.jsp?sessionExpired=true";				
					logger.info("Session has been expired  ........");
					// encodeRedirectURL lets the container add the session id when cookies are
					// unavailable.
					httpServletResponse.sendRedirect(httpServletResponse.encodeRedirectURL(targetUrl));
				}else{
					chain.doFilter(request, response);
				}
			}else{
				chain.doFilter(request, response);
			}
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		
	}
	
	/**
	 * Compares milliseconds since last access with timeOut, so timeOut is in milliseconds; last
	 * access 1000, now 4000, timeOut 2000 gives 3000 > 2000, true, while equality gives false.
	 */
	private boolean isSessionTimedOut(HttpSession httpSession,int timeOut){
		long lastAccessedTime=httpSession.getLastAccessedTime();
        long currentTime=System.currentTimeMillis();
        boolean sessionTimedOut=false;
        
        if((currentTime- lastAccessedTime) > timeOut){
        	sessionTimedOut=true;
        }

		return sessionTimedOut;
		
	}

}
