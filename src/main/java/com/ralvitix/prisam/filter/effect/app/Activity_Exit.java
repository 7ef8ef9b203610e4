/*
 * Shows an exit screen that lists other apps fetched from a server. onCreate builds the
 * full-screen layout, wires the yes and no buttons, prepares the shared image loader and its
 * display options, then starts LoadRandomAppsTask when a network is up, or shows an alert that
 * cannot be cancelled when it is not. loadApps posts this app's package name and parses the
 * returned data array into AppInfo entries in appItems, leaving out the entry for this app itself.
 * showAppList binds a given list to the ListView through an adapter and a click listener. appItems
 * and itemList are one list object, joined in the constructor.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Activity_Exit extends Activity {

	ArrayList apps, itemList;
	ListView exitListView;
	Button yesButton;
	Button noButton;
	Context context;
	Button extraButton;
	TextView textView;
	String jsonResponse;
	ArrayList appItems;
	AppViewHolder appsHelper;
	String packageName;
	DisplayImageOptions displayOptions;
	String serverUrl = "https://www.apps-server.example/Apps/AppExit/appsexit.php";

	public Activity_Exit() {
		appItems = new ArrayList();
		// itemList is the same object as appItems, so entries added by loadApps show through both
		// fields.
		itemList = appItems;
	}

	Handler handler = new ExitHandler(this);
	/**
	 * Process-wide ImageLoader singleton; onCreate initialises it before any image is displayed.
	 */
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();

	void showAppList(ArrayList apps) {
		// The condition always holds, so the body runs exactly once
		for (int i = 0; i <= apps.size();) {
			exitListView = (ListView) findViewById(R.id.listView_exit);
			// Adapter and click listener receive the same list, so a row position maps to the same
			// AppInfo in both.
			AppListAdapter adapter = new AppListAdapter(this,this, R.layout.fun_guru_exit_listitem, apps);
			exitListView.setAdapter(adapter);
			exitListView.setOnItemClickListener(new ExitItemClickListener(this, apps));
			break;
		}
	}

	final void loadApps() {
		if (!serverUrl.equals("")) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// Permitting everything on this thread lets the blocking HTTP call below run even when
			// loadApps is called on the main thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpPost httppost = new HttpPost(serverUrl);
			try {
				List nameValuePairs = new ArrayList(3);
				// Only one form field is posted: packagename, set to this app's package.
				nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				try {
					HttpResponse resp = httpclient.execute(httppost);
					HttpEntity entity = resp.getEntity();
					jsonResponse = EntityUtils.toString(entity);
				} catch (Exception e) {
					// A failed request is not parsed: LoadRandomAppsTask gets the error and sends 99.
					throw new RuntimeException(e);
				}
				// A missing key in any entry throws JSONException and ends the loop, and entries
				// added before it stay in appItems.
				JSONObject json = new JSONObject(jsonResponse);
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject child = jsonArray.getJSONObject(i);
					String appName = child.getString("AppName");
					String pkgName = child.getString("PkgName");
					String description = child.getString("AppDescreption");
					String iconUrl = child.getString("AppIcon");
					// This app's own package, trimmed. Entries whose PkgName equals it exactly are
					// left out, so a response of three entries where one names this app adds two
					// AppInfo objects.
					packageName = getApplicationContext().getPackageName().trim();
					if (!pkgName.equals(packageName) ){
						AppInfo app = new AppInfo();
						app.setTitle(appName);
						app.setUrl(pkgName);
						app.setName(description);
						app.setIconUrl(iconUrl);
						appItems.add(app);
						// Publishes the same growing list to AppInfo after each added entry, so it
						// is current even if a later entry fails to parse.
						AppInfo.setSelectedApps(appItems);
					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				// Only building the form entity can throw here, on an unsupported encoding; errors
				// while reading the response are caught by the inner block.
				e.toString();
            }
		}
	}

	public void showAlert(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(Activity_Exit.this)
				.create();
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage(message);
		// Not cancelable, so neither back nor an outside touch closes it; only the OK button's
		// listener handles it.
		alertDialog.setCancelable(false);
		alertDialog.setButton("OK", new ExitDialogClickListener(this, alertDialog));
		alertDialog.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Needs an active network that is connected or connecting, and then also available and
		// fully connected; a network that is still connecting therefore gives false.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		return isConnected && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Empty body: the back key neither finishes nor leaves this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.fun_guru_exit_layout);
		// loadApps reads the package name through context, so it is set here before the task below
		// starts.
		context = this;
		this.yesButton = (Button) findViewById(R.id.btn_yes);
		this.yesButton.setOnClickListener(new YesClickListener(this));
		this.noButton = (Button) findViewById(R.id.btn_no);
		this.noButton.setOnClickListener(new ExitToMainClickListener(this));
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// One placeholder covers loading, empty and failed URIs; RGB_565 uses two bytes per pixel
		// instead of four and gives up alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.exit_sample_loading)
		.showImageForEmptyUri(R.drawable.exit_sample_loading)
		.showImageOnFail(R.drawable.exit_sample_loading)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		if (isNetworkAvailable() == true)
			new LoadRandomAppsTask(Activity_Exit.this).execute();
		else
			showAlert("Please Connect Internet !!!!");
	}
}
