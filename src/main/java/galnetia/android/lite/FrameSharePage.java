/*
 * Saves a snapshot of the layout held in GlobalData.globalfRl as a JPEG and shares it by email, an
 * MMS compose screen, a Facebook photo post or a TwitPic upload, depending on which image is
 * tapped. onCreate renders the snapshot once through convertBitmap, which fills the file, uri and
 * bytes fields that every share path reads. Twitter credentials live in the "twitter" preferences,
 * reached through the editor kept on GlobalData. Network calls run on new threads and report back
 * through alert builders that are shown on the UI thread. The Facebook login result only comes
 * back to its listener because onActivityResult forwards it to authorizeCallback.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.harrison.lee.twitpic4j.TwitPic;
import com.harrison.lee.twitpic4j.exception.TwitPicException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;

import galnetia.android.com.GlobalData;
import galnetia.android.com.facebook.android.DialogError;
import galnetia.android.com.facebook.android.Facebook;
import galnetia.android.com.facebook.android.FacebookError;

public class FrameSharePage extends Activity implements View.OnClickListener {
	/**
	 * Clickable share targets; each one is matched by identity in onClick.
	 */
	ImageView imgfsharebymms, imgfsharebyemail, imgShareback, imgsharebyfb,
			imgtwitter, imglogoutservice;
	EditText ed, eduser, edpwd;
	Button submit, cancel;
	Context cont;
	Dialog pd, dialog;
	/**
	 * JPEG written by convertBitmap; TwitPic uploads this file.
	 */
	File file;
	/**
	 * Content URI of the saved JPEG for the email and MMS intents; it stays null if convertBitmap
	 * fails before it is assigned.
	 */
	Uri uri = null;
	/**
	 * The same JPEG held in memory; postToWall sends it as the "picture" parameter.
	 */
	byte[] bytes = null;
	Facebook mfacebook = null;
	/**
	 * Application id passed to the Facebook client in onCreate.
	 */
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framesharepage);
		
		// The preferences and their editor are stored on the shared singleton before any click
		// handler reads spTwitter or e1; every alert helper also commits through this same editor.
		GlobalData.getInstance().spTwitter=getSharedPreferences("twitter", MODE_PRIVATE);
		GlobalData.getInstance().e1=GlobalData.getInstance().spTwitter.edit();
		mfacebook = new Facebook(APP_ID);
		// One credentials dialog is built per activity and reused, so eduser, edpwd, submit and
		// cancel are looked up in the dialog rather than in the activity layout.
		dialog = new Dialog(FrameSharePage.this);
		dialog.setContentView(R.layout.twitterdialog);
		ed = (EditText) findViewById(R.id.textshare);
		eduser = (EditText) dialog.findViewById(R.id.editText1);
		edpwd = (EditText) dialog.findViewById(R.id.editText2);

		submit = (Button) dialog.findViewById(R.id.btnsubmit);
		cancel = (Button) dialog.findViewById(R.id.btncancel);

		imgtwitter = (ImageView) findViewById(R.id.imgshareontwitter);
		imgsharebyfb = (ImageView) findViewById(R.id.imgshareonfb);
		imgsharebyfb.setOnClickListener(FrameSharePage.this);
		imgShareback = (ImageView) findViewById(R.id.imgshareback);
		imgfsharebyemail = (ImageView) findViewById(R.id.imgfsharebyemail);

		imgShareback.setOnClickListener(FrameSharePage.this);
		imgfsharebymms = (ImageView) findViewById(R.id.imgsharetumblr);
		imgfsharebyemail.setOnClickListener(FrameSharePage.this);
		imgfsharebymms.setOnClickListener(FrameSharePage.this);
		imgtwitter.setOnClickListener(FrameSharePage.this);
		imglogoutservice = (ImageView) findViewById(R.id.imgservicelogout);
		imglogoutservice.setOnClickListener(FrameSharePage.this);
		// The snapshot is taken once per activity creation; every share action afterwards reuses
		// its file, uri and bytes.
		convertBitmap(GlobalData.getInstance().globalfRl);
	}

	@Override
	public void onClick(View v) {
		// These are separate if tests, but the views are distinct objects, so a tap runs at most
		// one branch.
		if (v == imgShareback) {
			onBackPressed();
		}
		if (v == imgfsharebyemail) {
			// Sends the caption and the saved image to whichever app handles ACTION_SEND, with a
			// fixed subject.
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
			email.putExtra(android.content.Intent.EXTRA_TEXT, ed.getText()
					.toString());
			email.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Vintage Photo Sharing");
			email.setType("image/png");
			email.putExtra(android.content.Intent.EXTRA_STREAM, uri);
			startActivity(email);
		}
		if (v == imgfsharebymms) {
			// call mms app in intent and add image
			Intent intent = new Intent(Intent.ACTION_SEND);
			// Targets one named compose activity instead of letting the system choose an app.
			intent.setClassName("com.android.mms",
					"com.android.mms.ui.ComposeMessageActivity");
			intent.putExtra(Intent.EXTRA_TEXT, ed.getText().toString());
			intent.putExtra(Intent.EXTRA_STREAM, uri);

			intent.putExtra(Intent.EXTRA_SUBJECT, ed.getText().toString());

			intent.putExtra("address", " ");
			intent.setType("image/png");
			startActivity(intent);
		}
		if (v == imglogoutservice) {
			// Clearing and committing the editor removes the stored Twitter pair, so the next
			// Twitter tap gets the defaults "u" and "p" back and shows the login dialog again.
			GlobalData.getInstance().e1.clear();
			GlobalData.getInstance().e1.commit();
			// logout declares URL and I/O exceptions, so it runs on its own thread; any failure is
			// only printed.
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						mfacebook.logout(FrameSharePage.this);

					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			t.start();
		}
		if (v == imgsharebyfb) {

			// Asks for the publish_stream permission. Only onComplete acts: it passes the token to
			// postToWall. An error or a cancel shows the user nothing.
			mfacebook.authorize(this, new String[] { "publish_stream" },
					new Facebook.DialogListener() {

						@Override
						public void onFacebookError(FacebookError e) {
						}

						@Override
						public void onError(DialogError e) {
						}

						@Override
						public void onComplete(Bundle values) {
							String token = values.getString("access_token");

							postToWall(token);
						}

						@Override
						public void onCancel() {
						}
					});

		}

		if (v == imgtwitter) {

			// The fields are emptied on every tap so earlier typing never carries over.
			eduser.setText("");
			edpwd.setText("");
			dialog.setTitle("             Account Detail");
			String uname=GlobalData.getInstance().spTwitter.getString("keyuser", "u");
			String pwd=GlobalData.getInstance().spTwitter.getString("keypass", "p");
			// "u" and "p" are the getString defaults, so both equal them only when nothing is
			// stored (for example after a logout clear) or when the stored pair is literally "u"
			// and "p"; in either case the dialog is shown.
			if(uname.equals("u") && pwd.equals("p"))
			{
				dialog.show();
				// The listener is set again on every tap and replaces the previous one, so only
				// one submit handler is ever active.
				submit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both fields must be non-empty; otherwise an alert is shown and nothing
						// is stored.
						if (!(eduser.getText().toString().equals(""))
								&& !(edpwd.getText().toString().equals(""))) {
							// clear() before the puts leaves exactly this pair in the file. If the
							// upload fails, setAlertDialog's OK button clears it again, so only
							// credentials that led to a successful post survive.
							GlobalData.getInstance().e1.clear();
							GlobalData.getInstance().e1.putString("keyuser",eduser.getText().toString());
							GlobalData.getInstance().e1.putString("keypass",edpwd.getText().toString());
							GlobalData.getInstance().e1.commit();
							try
							{
							// Blocks the calling UI thread for one second before the upload
							// starts.
							Thread.sleep(1000);
							}catch(Exception e){}
							final TwitPic tpRequest = new TwitPic(eduser.getText().toString(),
									edpwd.getText().toString());
							// An indeterminate progress dialog; the finally block dismisses it
							// together with the credentials dialog whatever the upload outcome.
							pd = ProgressDialog.show(FrameSharePage.this,
									"Please wait...",
									"Processing data ...", true);
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										// Uploads the snapshot file with the caption text. Both
										// are read on the worker thread.
										tpRequest.uploadAndPost(file, ed.getText()
												.toString());
								
										setAlertDialog2("Successfully Posted");
									} catch (IOException e) {
										setAlertDialog("Either User name,password,storage or Network error");

									} catch (TwitPicException e) {

										setAlertDialog("Either User name,password,storage or Network error");

									} catch (Exception e) {

										setAlertDialog("Either User name,password,storage or Network error");

									} finally {
										pd.dismiss();
									dialog.dismiss();
									}
								}
							}).start();

						} else {
							setAlertDialog("field should not be blank");

						}

					}
				});

				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

			} 
			
			else
			{
			// Stored credentials skip the dialog and upload straight away, with no progress
			// dialog.
			final TwitPic tpRequest = new TwitPic(uname,
					pwd);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {

						tpRequest.uploadAndPost(file, ed.getText()
								.toString());
						setAlertDialog2("Successfully Posted");
				
				
					} catch (IOException e) {
						e.printStackTrace();
						// This failure alert also clears the stored pair when OK is pressed, so
						// the next Twitter tap asks for credentials again.
						setAlertDialog("Either User name,password,storage or Network error");
					} catch (TwitPicException e) {
				
						e.printStackTrace();
						setAlertDialog("Either User name,password,storage or Network error");
					} catch (Exception e) {
				
						setAlertDialog("Either User name,password,storage or Network error");
					} 
				}
			}).start();
		}
	}
}

	/**
	 * Draws the layout into a bitmap and scales it. It writes it as quality-100 JPEG to a folder
	 * on external storage, named by the current time in milliseconds. It keeps the same encoding
	 * in memory and records the file's Uri.
	 */
	private void convertBitmap(RelativeLayout rl) {
		String fname="Absolute";
		String mname="Vintage";
		String lname="Creations";
		// Evaluates to "/Absolute Vintage Creations/", appended to the external storage root.
		String dirName = "/" + fname + " " + mname + " " + lname + "/";
		// Uses the layout's current size, so the layout must already have been measured and laid
		// out.
		Bitmap b = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		rl.draw(c);
		// The output is always 380x570. A 480x720 layout scales evenly (0.79 on each axis); any
		// layout that is not 2:3 is stretched.
		Bitmap scaled = Bitmap.createScaledBitmap(b, 380, 570, true);
		file = null;
		String path = Environment.getExternalStorageDirectory()
				.toString();
		FileOutputStream fout = null;
		Date d = new Date();
		String fileName = String.valueOf(d.getTime()) + ".JPEG";
		try {
			File dir = new File(path + dirName);
			dir.mkdirs();
			file = new File(dir.getAbsolutePath(),
					fileName);
			file.createNewFile();
			fout = new FileOutputStream(file);
			// The image is compressed twice: once into memory for the Facebook upload and once
			// into the file for the email, MMS and TwitPic paths.
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			scaled.compress(Bitmap.CompressFormat.JPEG, 100, ba);

			scaled.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.close();
			bytes = ba.toByteArray();
			uri = Uri.fromFile(file);

			// Tell the media scanner about the new file so that it is
			// immediately available to the user.
			MediaScannerConnection.scanFile(FrameSharePage.this,
					new String[] { file.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						// Only logs the scanned path and URI; nothing waits for this callback.
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path + ":");
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});

		} catch (Exception e1) {
			// Any exception in the try block is reported as a full card. When it happens before
			// the assignments below, bytes and uri keep their null values.
			setAlertDialog("no space left in sdcard");
		}

	}

	/**
	 * Failure alert. Its OK button clears and commits the whole "twitter" preferences, which drops
	 * any stored credentials.
	 */
	private void setAlertDialog(String r) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(r);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				GlobalData.getInstance().e1.clear();
				GlobalData.getInstance().e1.commit();
				}
		});

		// The helpers are called from worker threads, so showing the alert is posted to the UI
		// thread.
		showOnUiThread(alert);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The Facebook login can return through an activity result. Forwarding it here is what
		// delivers onComplete to the listener in onClick.
		mfacebook.authorizeCallback(requestCode, resultCode, data);

	}

	/**
	 * Posts the in-memory JPEG to me/photos on a worker thread, with the caption as both message
	 * and description. Only failures raise an alert; a success shows nothing.
	 */
	private void postToWall(String accessToken) {
		final Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		params.putByteArray("picture", bytes);
		params.putString("message", ed.getText().toString());
		params.putString("description", ed.getText().toString());

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					mfacebook.request("me/photos", params, "POST");
				} catch (FileNotFoundException e) {
					setAlertDialog1("Either User name,password,storage or Network error");
				} catch (MalformedURLException e) {
					setAlertDialog1("Either User name,password,storage or Network error");
				} catch (IOException e) {
					setAlertDialog1("Either User name,password,storage or Network error");
				} catch (Exception e) {
					setAlertDialog1("Either User name,password,storage or Network error");
				}
			}
		}).start();

	}

	/**
	 * Failure alert for Facebook. OK only commits the editor without clearing it, so the stored
	 * Twitter credentials stay.
	 */
	private void setAlertDialog1(String r) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(r);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				GlobalData.getInstance().e1.commit();
			}
		});

		showOnUiThread(alert);
	}

	/**
	 * Success alert. OK commits without clearing, which keeps the credentials that just worked.
	 */
	private void setAlertDialog2(String r) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(r);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				GlobalData.getInstance().e1.commit();
				}
		});

		showOnUiThread(alert);
	}

	/**
	 * Builders may be made on any thread; show() has to run on the UI thread.
	 */
	private void showOnUiThread(final AlertDialog.Builder alert) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alert.show();
			}
		});
	}
}
