/*
 * Stand-in for the Facebook SDK: its sign-in and Graph service can't be had
 * here. authorize signs in at once with a token made here, request logs what
 * it would post, and logout ends that session.
 */
package galnetia.android.com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String path, Bundle params, String method) throws IOException {
		if (accessToken == null || !accessToken.equals(params.getString("access_token"))) {
			throw new IOException("not signed in");
		}
		byte[] picture = params.getByteArray("picture");
		Log.i("Facebook", method + " " + path + ": " + params.getString("message") + ", "
				+ (picture == null ? 0 : picture.length) + " bytes");
		return "{\"id\":\"" + UUID.randomUUID() + "\"}";
	}

	public String logout(Context context) throws IOException {
		accessToken = null;
		Log.i("Facebook", "logged out");
		return "true";
	}
}
