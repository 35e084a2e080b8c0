/* Stand-in for the Facebook SDK's dialog error: Facebook's sign-in can't be had here. */
package galnetia.android.com.facebook.android;

public class DialogError extends Exception {
}
