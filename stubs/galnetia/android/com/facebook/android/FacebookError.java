/* Stand-in for the Facebook SDK's service error: the Graph service can't be had here. */
package galnetia.android.com.facebook.android;

public class FacebookError extends RuntimeException {
}
